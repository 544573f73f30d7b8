/*
 * Holds process-wide payment settings and the Chinese label strings for the phone-bill payment
 * screens. The mutable statics (channel, app key and secret, and the CMCC ids) are shared state
 * that callers set before any request, and RequestCommand reads appSecret when it signs.
 */
package com.jalnetor.pay.sdk.constant;

public class Constants {
	//支付运营商参数
	public static int payChannel = 0;
	public static final int PAY_CHANNEL_CMCC = 0;
	public static final int PAY_CHANNEL_UNICOME = 1;
	//支付应用id
	public static String appKey;
	/**
	 * Appended to the JSON input before MD5 hashing in RequestCommand.request, so it must be set
	 * before the first request.
	 */
	public static String appSecret = "";
	//移动运营商特定集成参数
	public static String cmccChannelId = "1233";
	public static String cmccAppId = "YOUR_CMCC_APP_ID";
	
	public static final String TITLE = "话费支付";
	public static final String TITLE2 = "联通话费支付";
	
	public static final String PRODUCT_NAME = "商品名称：";
	public static final String PRODUCT_DESC = "商品描述：";
	public static final String ORDER_AMOUNT = "订单金额：";
	
	public static final String CONFIRM_PAY = "确认支付";
	public static final String WARM_PROMPT = "温馨提示：";
	/**
	 * %S is a format slot: String.format fills it with its argument in upper case.
	 */
	public static final String WARM_PROMPT_CONTENT = "%S是中国联通通信账户支付专用短信服务号码";
	
	public static final String APP_NAME = "应用名称：";
	public static final String SEND_TIP = "输入收到的短信验证码点击\"确认支付\"后完成支付，费用由本机话费扣除.";
	public static final String SEND_TIP1 = "输入手机号点击\"确认支付\"发起支付，费用由本机话费扣除.";
	public static final String SEVICE_PHONE = "客服电话：";
	public static final String SEVICE_PHONE_NUMBER = "4000000000";
	
	public static final String URL = "http://sms-gateway.example/smsPay/";
	public static final String SEND_TIP2 = "点击“确认支付”即同意发送短信以发起支付，费用由本机话费扣除。";
	public static final String SEND_TIP3 = "为了您的支付安全，将对付款手机进行验证";

}
