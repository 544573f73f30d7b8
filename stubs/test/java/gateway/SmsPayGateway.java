/*
 * Stand-in for the SMS pay gateway behind Constants.URL (a carrier-billing server that can't be
 * had here; test class path only, no part of the app). It serves /smsPay/ on 127.0.0.1 and points
 * the JVM's HTTP proxy at itself, so the fixed URL reaches it. Orders and SMS codes are handed out,
 * never paid, unless a test calls setPaid for their pay code.
 */
package gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each POST form is checked first: the MD5 hex of its input field plus appSecret must equal sign.
 * It is then routed by its meathod field. Order and SMS-code requests take the next number from
 * one shared counter, stored with the request's payCode. Pay and query requests look that number
 * up: an unknown number gives ERROR, and a known one gives SUCCESS or UNPAID according to setPaid.
 * handle is synchronized, and requests counts every call, including those with a bad signature.
 */
public class SmsPayGateway {

	public static final String SUCCESS = "000000";
	public static final String UNPAID = "200001";
	public static final String ERROR = "100001";

	private final String appSecret;
	private final HttpServer server;
	private final Map<String, String> payCodes = new HashMap<>();
	private final Set<String> paidCodes = new HashSet<>();
	private int lastId;
	public int requests;

	public SmsPayGateway(String appSecret) throws IOException {
		this.appSecret = appSecret;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/smsPay/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** A test's own call: orders of this pay code are paid from now on. */
	public synchronized void setPaid(String payCode) {
		paidCodes.add(payCode);
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		requests++;
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body = answer(form).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject answer(Map<String, String> form) {
		String input = form.getOrDefault("input", "");
		if (!md5(input + appSecret).equals(form.get("sign"))) {
			return result(ERROR, "签名错误");
		}
		JsonObject in = JsonParser.parseString(input).getAsJsonObject();
		String method = String.valueOf(form.get("meathod"));
		switch (method) {
		case "smsSdkMobileRecvive":
			return newId(in, "orderId");
		case "smsSdkUnicomRecvive":
		case "smsCodeReceive":
			if (text(in, "phone").isEmpty()) {
				return result(ERROR, "请输入手机号码");
			}
			return newId(in, method.equals("smsCodeReceive") ? "smsCodeId" : "orderId");
		case "smsSdkUnicomPayRecvive":
		case "smsSdkResultQuery":
			return payment(text(in, "orderId"));
		case "smsSdkTelecomRecvive":
			return payment(text(in, "smsCodeId"));
		default:
			return result(ERROR, "未知方法：" + method);
		}
	}

	private JsonObject newId(JsonObject in, String key) {
		String id = String.valueOf(++lastId);
		payCodes.put(id, text(in, "payCode"));
		JsonObject answer = result(SUCCESS, key.equals("orderId") ? "订单已创建" : "验证码已发送");
		answer.addProperty(key, id);
		return answer;
	}

	private JsonObject payment(String id) {
		if (!payCodes.containsKey(id)) {
			return result(ERROR, "订单不存在");
		}
		return paidCodes.contains(payCodes.get(id)) ? result(SUCCESS, "支付成功") : result(UNPAID, "订单未支付");
	}

	private static String text(JsonObject in, String key) {
		return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString().trim() : "";
	}

	private static JsonObject result(String code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("resultCode", code);
		answer.addProperty("resultMsg", msg);
		return answer;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
