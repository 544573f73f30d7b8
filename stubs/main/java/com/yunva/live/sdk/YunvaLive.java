/*
 * Stand-in for the Yunva live SDK's entry point (a live-video and sign-in service, not rebuilt
 * here): it keeps the logged-in user and the nickname, and answers binding through the listener.
 */
package com.yunva.live.sdk;

import android.content.Context;

public class YunvaLive {

	private static YunvaLive instance;
	private LvieListener listener;
	private long userId;
	private String nickname;

	/** One instance; every call hands it the listener and tells it that init is complete. */
	public static YunvaLive getInstance(Context context, String appId, int width, int height,
			LvieListener listener, boolean option1, boolean option2) {
		if (instance == null) {
			instance = new YunvaLive();
		}
		instance.listener = listener;
		listener.initComplete();
		return instance;
	}

	public void login(long userId, String password) {
		this.userId = userId;
	}

	public void binding(String account) {
		if (userId == 0) {
			listener.onBindingResp(1, "未登录，无法绑定账号 " + account);
		} else {
			listener.onBindingResp(0, null);
		}
	}

	public void setNickname(String nickname, boolean notify) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}
}
