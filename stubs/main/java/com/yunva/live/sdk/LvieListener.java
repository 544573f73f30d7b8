/*
 * Stand-in for the Yunva live SDK's listener interface (the SDK's jar can't be had here): only the
 * callbacks that com.rendabex.java.LvieListenerImpl implements.
 */
package com.yunva.live.sdk;

import android.os.Handler;

import com.yunva.live.sdk.interfaces.logic.model.UserGiveGiftResp;

public interface LvieListener {

	void initComplete();

	void onBindingResp(int code, String message);

	void onUserGiveGiftResp(int code, String message, UserGiveGiftResp resp);

	void onDisconnectedNotify();

	/** The SDK asks for the game's currency; the answer is a BalanceInfo sent to mHandler under what. */
	void onGetCurrencyBalanceInfo(Handler mHandler, int what);
}
