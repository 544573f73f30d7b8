/*
 * Prints the demo's visible view tree before and after pressing its first button, so the pay
 * dialog that the chosen SIM leads to can be read on the console.
 */
package com.welravia.inapppaylibdemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gateway.SmsPayGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of README's demo start, not a test (the test run leaves it out): starts the
 * gateway stand-in, sets the SIM (-Dsim=46000 by default), builds MainActivity, presses "支付" and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

	/**
	 * Depth-first dump: a hidden view is skipped with all its children, and TextViews (Buttons and
	 * EditTexts included) also print their text in quotes. Each level adds two spaces.
	 */
	public static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}

	@Test
	public void start() throws Exception {
		// The gateway's secret matches the one MainActivity passes to init, as MainActivityTest
		// checks.
		SmsPayGateway gateway = new SmsPayGateway("YOUR_APP_SECRET");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(System.getProperty("sim", "46000"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View content = activity.findViewById(android.R.id.content);
		print(content, "");
		((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0).performClick();
		// An unlisted SIM opens no dialog, so there may be nothing more to print.
		if (ShadowDialog.getLatestDialog() != null) {
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
		}
		gateway.stop();
	}
}
