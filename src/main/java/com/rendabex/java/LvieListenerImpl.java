/*
 * Receives the live SDK's callbacks and forwards most of them to TestCpp.handler as messages. Init
 * completion sends what 20. Binding sends 0, or 1 with the failure text. A gift charge sends 5
 * with the response, or 6 with the code and text. Disconnect calls straight into Cocos2dxActivity.
 * Balance requests are answered on the SDK's own Handler with the diamond count held in
 * TestCpp.yTool.
 */
package com.rendabex.java;

import android.os.Handler;
import android.os.Message;

import com.yunva.live.sdk.LvieListener;
import com.yunva.live.sdk.interfaces.logic.model.BalanceInfo;
import com.yunva.live.sdk.interfaces.logic.model.UserGiveGiftResp;

import kingdian.netgame.dalian4tai.activity.TestCpp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LvieListenerImpl implements LvieListener{
	private final String TAG = "LvieListenerImpl";
	
	public LvieListenerImpl() {
	}

	@Override
	public void initComplete() {
		System.out.println("回调initComplete");
		TestCpp.handler.sendEmptyMessage(20);
	}

	@Override
	public void onBindingResp(final int code, String message) {
		System.out.println("回调");	
		if (code == 0) {
			System.out.println("绑定成功");
			TestCpp.handler.sendEmptyMessage(0);
		}
		else {
			System.out.println("绑定失败 : " + message);
			// obtainMessage ties the message to TestCpp.handler, so sendToTarget delivers it
			// there.
			Message msg = TestCpp.handler.obtainMessage(1);
            msg.obj = message;
            msg.sendToTarget();
		}
	}

	@Override
	public void onUserGiveGiftResp(int code, String message, UserGiveGiftResp resp) {
		if (code == 0) { // 扣費成功
			Message msg1 = TestCpp.handler.obtainMessage(5);
			msg1.obj = resp;
			msg1.sendToTarget();
		} else { // 扣費失敗
			Message msg2 = TestCpp.handler.obtainMessage(6);
			// arg1 carries the nonzero code and obj the message text, so the receiver gets both.
			msg2.arg1 = code;
			msg2.obj = message;
			msg2.sendToTarget();
		}
	}

	@Override
	public void onDisconnectedNotify() {
		System.out.println("需要重新登录、绑定账号");
		Cocos2dxActivity.test.onSetMeiNv(0);
	}

	@Override
	public void onGetCurrencyBalanceInfo(Handler mHandler, int what) {
		System.out.println("sdk索要钻石数量：" + TestCpp.yTool.m_iZuanShiMoney);
		BalanceInfo info = new BalanceInfo();
		info.setBalance(TestCpp.yTool.m_iZuanShiMoney);
		info.setName("钻石");
		Message msg = mHandler.obtainMessage(what);
		msg.obj = info;
		msg.sendToTarget();
	}

}
