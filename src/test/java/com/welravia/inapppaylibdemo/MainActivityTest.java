/*
 * End-to-end tests of the demo activity driving PayHelper against a local SmsPayGateway: one test
 * per carrier flow, plus failure, styling and teardown cases. setUp swaps the demo's private
 * handler by reflection so every merchant Message is kept. pay sets the SIM and presses a demo
 * button. click presses a dialog button and waits until the code button is enabled again, which
 * answerHandler does after each finished step. tearDown calls quitPay so the next test gets a
 * fresh PayHelper singleton.
 */
package com.welravia.inapppaylibdemo;

import static com.jalnetor.pay.sdk.PaySdkTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetor.pay.sdk.R;
import com.jalnetor.pay.sdk.constant.Constants;
import com.jalnetor.pay.sdk.controller.RequestCommand;
import com.jalnetor.pay.sdk.data.vo.BaseVo;
import com.jalnetor.pay.sdk.net.RequestAsynTask;
import com.welravia.inapppaylib.PayHelper;

import gateway.SmsPayGateway;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final List<Message> merchant = new ArrayList<>();
	private SmsPayGateway gateway;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowTelephonyManager sim;

	@Before
	public void setUp() throws Exception {
		gateway = new SmsPayGateway("YOUR_APP_SECRET");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The demo's own Handler drops the answers; this one keeps them for the checks.
		Field handler = MainActivity.class.getDeclaredField("handler");
		handler.setAccessible(true);
		handler.set(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				merchant.add(Message.obtain(msg));
			}
		});
	}

	@After
	public void tearDown() {
		// PayHelper is process-wide, so without quitPay its dialog and state would carry into the
		// next test.
		PayHelper.getInstance(activity).quitPay();
		gateway.stop();
	}

	/**
	 * Returns the newest dialog, or null when none was shown.
	 */
	private Dialog pay(String simOperator, int button) {
		sim.setSimOperator(simOperator);
		buttons().getChildAt(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private ViewGroup buttons() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Clicks a dialog button and waits for the answer; returns the message that the dialog shows. */
	private String click(Dialog dialog, int id) throws InterruptedException {
		dialog.findViewById(id).performClick();
		// send disables btn_code and only answerHandler enables it again. This waits for the whole
		// step, including the China Mobile query chained after the order.
		idleUntil(() -> dialog.findViewById(R.id.btn_code).isEnabled());
		return text(dialog, R.id.tv_res_info);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * obj is a BaseVo because answerHandler parses the reply before forwarding it.
	 */
	private void assertLastAnswer(int what, String code) {
		Message last = merchant.get(merchant.size() - 1);
		assertEquals(what, last.what);
		assertEquals(code, ((BaseVo) last.obj).getResultCode());
	}

	@Test
	public void startShowsPayButtonsAndSetsUpHelper() {
		assertEquals("支付", ((Button) buttons().getChildAt(0)).getText().toString());
		assertEquals("包月支付", ((Button) buttons().getChildAt(1)).getText().toString());
		assertEquals("YOUR_APP_ID", Constants.appKey);
		assertEquals("YOUR_APP_SECRET", Constants.appSecret);
		assertEquals(10000, RequestAsynTask.timeout);
	}

	@Test
	public void chinaMobilePayIsUnpaidUntilGatewaySaysPaid() throws Exception {
		Dialog dialog = pay("46000", 0);
		assertEquals(Constants.TITLE, text(dialog, R.id.tv_title));
		// The first click orders and then queries; a new order is unpaid, so the merchant gets
		// PAY_FAIL.
		assertEquals("订单未支付", click(dialog, R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_FAIL, SmsPayGateway.UNPAID);

		// Once this pay code is marked paid, the next click places a new order whose query reports
		// success.
		gateway.setPaid("90006468");
		assertEquals("支付成功", click(dialog, R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_SUCCESS, RequestCommand.SUCCESS_CODE);

		// The second demo button opens a new dialog, and its flow gives the third merchant
		// message.
		assertEquals("订单未支付", click(pay("46000", 1), R.id.btn_pay));
		assertEquals(3, merchant.size());
	}

	@Test
	public void unicomPayNeedsPhoneThenSmsCode() throws Exception {
		Dialog dialog = pay("46001", 0);
		assertEquals(Constants.TITLE2, text(dialog, R.id.tv_title));
		// With no phone entered, the Unicom order fails, and that ends the flow with PAY_FAIL.
		assertEquals("请输入手机号码", click(dialog, R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_FAIL, SmsPayGateway.ERROR);

		((TextView) dialog.findViewById(R.id.et_phone)).setText("13000000000");
		assertEquals(View.GONE, dialog.findViewById(R.id.et_code).getVisibility());
		// A good order answer shows the code field and SEND_TIP but tells the merchant nothing, so
		// the count stays at 1.
		assertEquals("订单已创建", click(dialog, R.id.btn_pay));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_code).getVisibility());
		assertEquals(Constants.SEND_TIP, text(dialog, R.id.tv_content));
		assertEquals(1, merchant.size());

		((TextView) dialog.findViewById(R.id.et_code)).setText("123456");
		// Confirm now sends the code check for the stored orderId.
		assertEquals("订单未支付", click(dialog, R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_FAIL, SmsPayGateway.UNPAID);
	}

	@Test
	public void telecomPayGetsSmsCodeThenApplies() throws Exception {
		// The prefilled phone must come out without the +86 prefix.
		sim.setLine1Number("+8613300000000");
		Dialog dialog = pay("46003", 0);
		assertEquals("13300000000", text(dialog, R.id.et_phone));
		// Telecom confirm stays disabled until a code answer gives an smsCodeId.
		assertFalse(dialog.findViewById(R.id.btn_pay).isEnabled());
		assertEquals("验证码已发送", click(dialog, R.id.btn_code));
		assertTrue(dialog.findViewById(R.id.btn_pay).isEnabled());
		// A good code answer is a middle step and is not reported to the merchant.
		assertTrue(merchant.isEmpty());

		((TextView) dialog.findViewById(R.id.et_code)).setText("123456");
		assertEquals("订单未支付", click(dialog, R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_FAIL, SmsPayGateway.UNPAID);
	}

	@Test
	public void unlistedCarrierFailsAtOnceWithoutDialogOrRequest() throws Exception {
		// pay returns without a dialog and the PAY_FAIL message is posted, so the test idles until
		// it arrives; the gateway must have counted no request.
		assertNull(pay("31026", 0));
		idleUntil(() -> !merchant.isEmpty());
		assertEquals(PayHelper.PAY_FAIL, merchant.get(0).what);
		assertEquals(0, gateway.requests);
	}

	@Test
	public void gatewayDownReachesDialogAndHandler() throws Exception {
		gateway.stop();
		// The connection failure message shows in the dialog and reaches the merchant as PAY_FAIL.
		assertEquals("网络连接失败", click(pay("46000", 0), R.id.btn_pay));
		assertLastAnswer(PayHelper.PAY_FAIL, RequestCommand.CONNECTION_FAIL_CODE);
	}

	@Test
	public void dialogButtonsColourByState() {
		// The confirm button's selector must pick a different colour for the pressed, enabled and
		// disabled states.
		StateListDrawable selector = (StateListDrawable) pay("46000", 0).findViewById(R.id.btn_pay).getBackground();
		selector.setState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled });
		assertEquals(Color.parseColor("#ee7621"), ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor());
		selector.setState(new int[] { android.R.attr.state_enabled });
		assertEquals(Color.parseColor("#ff8d26"), ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor());
		selector.setState(new int[] {});
		assertEquals(Color.GRAY, ((GradientDrawable) selector.getCurrent()).getColor().getDefaultColor());
	}

	@Test
	public void destroyQuitsPayAndDismissesDialog() {
		PayHelper helper = PayHelper.getInstance(activity);
		Dialog dialog = pay("46000", 0);
		assertTrue(dialog.isShowing());
		// Destroying the activity must dismiss the dialog and drop the singleton, so getInstance
		// returns a new helper.
		controller.pause().stop().destroy();
		assertFalse(dialog.isShowing());
		assertNotSame(helper, PayHelper.getInstance(activity));
	}
}
