/*
 * Sends the payment SDK's server calls. Each public method pairs a server-side method name with a
 * numeric command id and passes its parameter object to request. request builds a map of that
 * method name, the JSON input and an MD5 sign over the input plus Constants.appSecret. It wraps
 * the map in a Command together with the id and the caller's Handler, then runs it on a new
 * RequestAsynTask.
 */
package com.jalnetor.pay.sdk.controller;

import android.content.Context;
import android.os.Handler;

import com.jalnetor.pay.sdk.constant.Constants;
import com.jalnetor.pay.sdk.data.param.ApplyCmccOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyTelOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyUnicomPayOrderParam;
import com.jalnetor.pay.sdk.data.param.BaseParam;
import com.jalnetor.pay.sdk.data.param.CheckUnicomPayOrderResultParam;
import com.jalnetor.pay.sdk.data.param.GetTelSmsCodeParam;
import com.jalnetor.pay.sdk.data.param.QueryOrderStateParam;
import com.jalnetor.pay.sdk.net.RequestAsynTask;
import com.jalnetor.pay.sdk.util.MD5Util;

import java.util.HashMap;

public class RequestCommand {

	/**
	 * Used only during static initialization: each id below pre-increments it in declaration
	 * order, giving 101 through 106. Inserting a new id in the middle shifts every later value.
	 */
	private static int BASE_REQUEST_ID = 100;
	public static final String SESSION_TIMEOUT = "999999";
	public static final String SUCCESS_CODE = "000000";
	public static final String CONNECTION_TIME_OUT_CODE = "000100";
	public static final String CONNECTION_FAIL_CODE = "-000001";
	public static final int APPLY_UNICOM_PAY_ORDER = ++BASE_REQUEST_ID;
	public static final int CHECK_UNICOM_PAY_ORDER = ++BASE_REQUEST_ID;
	public static final int APPLY_CMCC_ORDER = ++BASE_REQUEST_ID;
	public static final int APPLY_TEL_ORDER = ++BASE_REQUEST_ID;
	public static final int GET_TEL_SMS = ++BASE_REQUEST_ID;
	public static final int QUERY_ORDER_STATE = ++BASE_REQUEST_ID;

	public void applyUnicomRecvive(Context context,
			ApplyUnicomPayOrderParam param, Handler handler) {
		request(context, "smsSdkUnicomRecvive", APPLY_UNICOM_PAY_ORDER,
				handler, param);
	}

	public void checkUnicomPayRecvive(Context context,
			CheckUnicomPayOrderResultParam param, Handler handler) {
		request(context, "smsSdkUnicomPayRecvive", CHECK_UNICOM_PAY_ORDER,
				handler, param);
	}

	public void applyCMCCPayOrder(Context context, ApplyCmccOrderParam param,
			Handler handler) {
		request(context, "smsSdkMobileRecvive", APPLY_CMCC_ORDER, handler,
				param);
	}

	public void applyTelcomPayOrder(Context context,
			ApplyTelOrderParam param, Handler handler) {
		request(context, "smsSdkTelecomRecvive", APPLY_TEL_ORDER, handler,
				param);
	}

	public void getTelSMSCode(Context context, GetTelSmsCodeParam param,
			Handler handler) {
		request(context, "smsCodeReceive", GET_TEL_SMS, handler, param);
	}

	public void queryOrderState(Context context,
			QueryOrderStateParam param, Handler handler) {
		request(context, "smsSdkResultQuery", QUERY_ORDER_STATE, handler, param);
	}

	/**
	 * The key is spelled "meathod" as shown and goes out verbatim, so renaming it changes the
	 * request. A null param throws NullPointerException at toJsonString before anything is sent.
	 */
	private void request(Context context, String meathod, int cmdKey,
			Handler handler, BaseParam param) {
		Command cmd = new Command(cmdKey, handler);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("meathod", meathod);
		map.put("input", param.toJsonString());
		// The sign hashes the JSON text concatenated with appSecret, and toJsonString is called a
		// second time here. Sign and input therefore match only while toJsonString returns the
		// same string on both calls.
		map.put("sign",
				MD5Util.getMD5Str(param.toJsonString() + Constants.appSecret));
		cmd._context = context;
		cmd._param = map;
		cmd._hidenable = true;
		// request returns as soon as the task is started and reports nothing back itself.
		new RequestAsynTask(context, cmd).execute();
	}
}
