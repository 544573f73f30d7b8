/*
 * Demo screen for PayHelper: onCreate takes the shared instance, initialises it with an app id and
 * secret and sets a 10000 timeout; two click handlers start payments with different codes, and
 * onDestroy calls quitPay.
 */
package com.welravia.inapppaylibdemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welravia.inapppaylib.PayHelper;
import com.jalnetor.pay.sdk.R;

public class MainActivity extends Activity {

	private PayHelper payHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		payHelper = PayHelper.getInstance(this);
		payHelper.init("YOUR_APP_ID","YOUR_APP_SECRET");
		payHelper.settimeout(10000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayHelper.getInstance(this).quitPay();
	}

	
	public void onPay(View v) {
		payHelper.pay(this, "90006468", handler, "hkajsd");
	}
	
	public void onMonthPay(View v) {
		payHelper.pay(this, "90006469", handler, "hkajsd");
	}
	
	/**
	 * Passed to every pay call to receive the result; handleMessage ignores every message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		
		}
	};
	
}
