/*
 * Writes info-level lines to the Android log under one fixed tag.
 */
package com.jalnetor.pay.sdk.util;

import android.util.Log;

public class HCLog {

	private static final String TAG = "HCLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
