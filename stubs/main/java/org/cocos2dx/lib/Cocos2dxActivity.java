/*
 * Stand-in for the Cocos2d-x engine's Java activity (the engine is not rebuilt): its game view is
 * a plain solid-colour FrameLayout.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import kingdian.netgame.dalian4tai.activity.TestCpp;

public class Cocos2dxActivity extends Activity {

	public static FrameLayout framelayout;
	/** The running game activity. */
	public static TestCpp test;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		framelayout = new FrameLayout(this);
		framelayout.setBackgroundColor(Color.rgb(0, 100, 0));
		setContentView(framelayout);
	}
}
