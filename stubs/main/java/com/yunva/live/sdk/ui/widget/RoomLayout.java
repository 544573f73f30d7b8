/*
 * Stand-in for the Yunva live SDK's room view (the video renderer is not rebuilt): a placeholder
 * video area and the full-screen and recharge buttons that report to OnVideoStateListener.
 */
package com.yunva.live.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * showRoomView rebuilds the children as a 240-pixel grey area with two buttons. onClick sends any
 * click other than the full-screen button to onClickRecharge and toggles full screen otherwise, so
 * a listener must be set before any click.
 */
public class RoomLayout extends LinearLayout implements View.OnClickListener {

	public interface OnVideoStateListener {
		void onCloseFullScreen();

		void onOpenFullScreen();

		void onClickRecharge();
	}

	private OnVideoStateListener listener;
	private Button fullScreenButton;
	private boolean fullScreen;

	public RoomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setParams(LinearLayout otherContent, Display display) {
	}

	public void setZOrderMediaOverlay(boolean isMediaOverlay) {
	}

	public void setZOrderOnTop(boolean onTop) {
	}

	public void setCloseLoginRoomSucceedToast(boolean close) {
	}

	public void setOnVideoStateListener(OnVideoStateListener listener) {
		this.listener = listener;
	}

	public void showRoomView() {
		removeAllViews();
		fullScreen = false;
		View video = new View(getContext());
		video.setBackgroundColor(Color.DKGRAY);
		addView(video, LayoutParams.MATCH_PARENT, 240);
		fullScreenButton = new Button(getContext());
		fullScreenButton.setText("全屏");
		fullScreenButton.setOnClickListener(this);
		addView(fullScreenButton);
		Button recharge = new Button(getContext());
		recharge.setText("充值");
		recharge.setOnClickListener(this);
		addView(recharge);
	}

	public void destoryRoomView() {
		removeAllViews();
	}

	@Override
	public void onClick(View v) {
		if (v != fullScreenButton) {
			listener.onClickRecharge();
			return;
		}
		fullScreen = !fullScreen;
		if (fullScreen) {
			listener.onOpenFullScreen();
		} else {
			listener.onCloseFullScreen();
		}
	}
}
