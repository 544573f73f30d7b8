/*
 * Sends one Command's fields as a form POST off the main thread and returns the reply text.
 * Network failures are turned into BaseVo JSON carrying a RequestCommand error code, so receivers
 * always parse one shape.
 */
package com.jalnetor.pay.sdk.net;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnetor.pay.sdk.constant.Constants;
import com.jalnetor.pay.sdk.controller.Command;
import com.jalnetor.pay.sdk.controller.RequestCommand;
import com.jalnetor.pay.sdk.data.vo.BaseVo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts a command's form fields to Constants.URL and hands the answer text to the command's
 * Handler on the main thread, under the command's key.
 */
public class RequestAsynTask extends AsyncTask<Void, Void, String> {

	/** Connect and read time-out in milliseconds, set by PayHelper.settimeout. */
	public static int timeout = 10000;

	private Command _cmd;

	public RequestAsynTask(Context context, Command cmd) {
		_cmd = cmd;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			StringBuilder body = new StringBuilder();
			// Keys are written as they are and only values are encoded; HashMap order is not
			// fixed. For example, orderId "a b" becomes orderId=a+b.
			for (Map.Entry<String, String> entry : _cmd._param.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(Constants.URL).openConnection();
			// The static timeout is read when the task runs, so settimeout affects only requests
			// started later.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// The \A delimiter makes the whole body one token; an empty body gives the empty
			// string.
			Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			String answer = in.hasNext() ? in.next() : "";
			in.close();
			return answer;
		} catch (SocketTimeoutException e) {
			return failure(RequestCommand.CONNECTION_TIME_OUT_CODE, "连接超时");
		} catch (IOException e) {
			return failure(RequestCommand.CONNECTION_FAIL_CODE, "网络连接失败");
		}
	}

	private String failure(String code, String msg) {
		BaseVo vo = new BaseVo();
		vo.setResultCode(code);
		vo.setResultMsg(msg);
		return new Gson().toJson(vo);
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread: what is _cmdKey, and obj is the reply or the failure JSON.
		_cmd._handler.obtainMessage(_cmd._cmdKey, result).sendToTarget();
	}
}
