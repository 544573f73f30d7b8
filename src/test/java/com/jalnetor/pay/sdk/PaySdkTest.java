/*
 * Robolectric tests of the SDK layer against a local SmsPayGateway. Each RequestCommand call must
 * come back on the test Handler under its own request id with the expected result code. Network
 * failures must map to the connection codes. DeviceInfo must read the carrier, phone number and
 * screen. Answers are kept as copied Messages and taken in order by answer(), which waits through
 * idleUntil.
 */
package com.jalnetor.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.jalnetor.pay.sdk.api.DeviceInfo;
import com.jalnetor.pay.sdk.constant.Constants;
import com.jalnetor.pay.sdk.controller.RequestCommand;
import com.jalnetor.pay.sdk.data.param.ApplyCmccOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyTelOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyUnicomPayOrderParam;
import com.jalnetor.pay.sdk.data.param.CheckUnicomPayOrderResultParam;
import com.jalnetor.pay.sdk.data.param.GetTelSmsCodeParam;
import com.jalnetor.pay.sdk.data.param.QueryOrderStateParam;
import com.jalnetor.pay.sdk.data.vo.BaseVo;
import com.jalnetor.pay.sdk.data.vo.GetTelSmsCodeVo;
import com.jalnetor.pay.sdk.net.RequestAsynTask;

import gateway.SmsPayGateway;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final RequestCommand command = new RequestCommand();
	private final List<Message> answers = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The copy is needed because the looper recycles the original Message after
			// handleMessage returns.
			answers.add(Message.obtain(msg));
		}
	};
	private SmsPayGateway gateway;

	/** Lets background requests finish and runs what they post to the main thread. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Before
	public void setUp() throws Exception {
		// Gateway and client start with the same secret; the last check of the first test changes
		// only the client's to get a signature error.
		gateway = new SmsPayGateway("secret");
		Constants.appKey = "app";
		Constants.appSecret = "secret";
		// Reset because the timeout test lowers this static value.
		RequestAsynTask.timeout = 10000;
	}

	@After
	public void tearDown() {
		gateway.stop();
	}

	/**
	 * Takes the oldest answer, checks its what and result code, and returns the parsed body so the
	 * next step can use its ids.
	 */
	private <T extends BaseVo> T answer(int requestId, String code, Class<T> type) throws InterruptedException {
		idleUntil(() -> !answers.isEmpty());
		Message msg = answers.remove(0);
		assertEquals(requestId, msg.what);
		T vo = new Gson().fromJson((String) msg.obj, type);
		assertEquals(code, vo.getResultCode());
		return vo;
	}

	@Test
	public void eachRequestIsSignedAndAnsweredUnderItsId() throws Exception {
		ApplyCmccOrderParam cmcc = new ApplyCmccOrderParam();
		cmcc.payCode = "90006468";
		command.applyCMCCPayOrder(context, cmcc, handler);
		QueryOrderStateParam query = new QueryOrderStateParam();
		// The orderId of the order answer feeds the query; a new order is expected to be UNPAID.
		query.orderId = answer(RequestCommand.APPLY_CMCC_ORDER, SmsPayGateway.SUCCESS, BaseVo.class).getOrderId();
		command.queryOrderState(context, query, handler);
		answer(RequestCommand.QUERY_ORDER_STATE, SmsPayGateway.UNPAID, BaseVo.class);

		ApplyUnicomPayOrderParam unicom = new ApplyUnicomPayOrderParam();
		unicom.phone = "13000000000";
		command.applyUnicomRecvive(context, unicom, handler);
		CheckUnicomPayOrderResultParam check = new CheckUnicomPayOrderResultParam();
		check.orderId = answer(RequestCommand.APPLY_UNICOM_PAY_ORDER, SmsPayGateway.SUCCESS, BaseVo.class).getOrderId();
		command.checkUnicomPayRecvive(context, check, handler);
		answer(RequestCommand.CHECK_UNICOM_PAY_ORDER, SmsPayGateway.UNPAID, BaseVo.class);

		GetTelSmsCodeParam telCode = new GetTelSmsCodeParam();
		telCode.phone = "13300000000";
		command.getTelSMSCode(context, telCode, handler);
		ApplyTelOrderParam tel = new ApplyTelOrderParam();
		// smsCodeId exists only on GetTelSmsCodeVo, hence that type.
		tel.smsCodeId = answer(RequestCommand.GET_TEL_SMS, SmsPayGateway.SUCCESS, GetTelSmsCodeVo.class).getSmsCodeId();
		command.applyTelcomPayOrder(context, tel, handler);
		answer(RequestCommand.APPLY_TEL_ORDER, SmsPayGateway.UNPAID, BaseVo.class);

		// Only the client's secret changes, so the gateway must answer ERROR with its signature
		// message; query still holds the same orderId.
		Constants.appSecret = "another secret";
		command.queryOrderState(context, query, handler);
		assertEquals("签名错误", answer(RequestCommand.QUERY_ORDER_STATE, SmsPayGateway.ERROR, BaseVo.class).getResultMsg());
	}

	@Test
	public void gatewayDownFailsAndSilentGatewayTimesOut() throws Exception {
		// With the gateway stopped, the request cannot connect and RequestAsynTask reports
		// CONNECTION_FAIL_CODE.
		gateway.stop();
		command.queryOrderState(context, new QueryOrderStateParam(), handler);
		answer(RequestCommand.QUERY_ORDER_STATE, RequestCommand.CONNECTION_FAIL_CODE, BaseVo.class);

		// Sets http.proxyPort to a socket that accepts but never replies and lowers the time-out
		// to 300 ms; the answer must carry CONNECTION_TIME_OUT_CODE, not CONNECTION_FAIL_CODE.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			RequestAsynTask.timeout = 300;
			command.queryOrderState(context, new QueryOrderStateParam(), handler);
			answer(RequestCommand.QUERY_ORDER_STATE, RequestCommand.CONNECTION_TIME_OUT_CODE, BaseVo.class);
		}
	}

	@Test
	public void deviceInfoReadsCarrierNumberAndScreen() {
		// Granted before DeviceInfo reads the SIM.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowTelephonyManager sim = shadowOf(activity.getSystemService(TelephonyManager.class));
		// Each row holds a SIM operator code, the expected operatorType and the expected
		// operatorName; the last row expects type 0 and no name.
		String[][] carriers = { { "46007", "1", DeviceInfo.OPERATOR_NAME_CHINA_MOBILE },
				{ "46006", "2", DeviceInfo.OPERATOR_NAME_CHINA_UNICOM },
				{ "46011", "3", DeviceInfo.OPERATOR_NAME_CHINA_TELCOM }, { "46009", "0", null } };
		for (String[] carrier : carriers) {
			sim.setSimOperator(carrier[0]);
			DeviceInfo info = new DeviceInfo(activity);
			assertEquals(Integer.parseInt(carrier[1]), info.operatorType);
			assertEquals(carrier[2], info.operatorName);
		}

		// Expected: +86 followed by 11 digits gives those 11 digits, while the shorter
		// +86138001380 is kept whole.
		sim.setLine1Number("+8613800138000");
		DeviceInfo info = new DeviceInfo(activity);
		assertEquals("13800138000", info.mobile);
		assertEquals(info.displayWidth + "*" + info.displayHeight, info.resolution);
		assertTrue(info.displayWidth > 0 && info.displayHeight > 0);
		// uuid must be the same for every instance on one device.
		assertEquals(info.uuid, new DeviceInfo(activity).uuid);
		sim.setLine1Number("+86138001380");
		assertEquals("+86138001380", new DeviceInfo(activity).mobile);
		// Built from the application context, DeviceInfo has no resolution.
		assertNull(new DeviceInfo(context).resolution);
	}
}
