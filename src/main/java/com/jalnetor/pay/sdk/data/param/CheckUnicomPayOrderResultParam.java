/*
 * Second Unicom step: the orderId from the order answer and the SMS code the user typed.
 */
package com.jalnetor.pay.sdk.data.param;

public class CheckUnicomPayOrderResultParam extends BaseParam {

	public String orderId;
	public String smsCode;
}
