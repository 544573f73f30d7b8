/*
 * Telecom order fields: the phone, the smsCodeId from the code answer, and the code the user
 * typed.
 */
package com.jalnetor.pay.sdk.data.param;

public class ApplyTelOrderParam extends BaseParam {

	public String phone;
	public String smsCodeId;
	public String smsCode;
}
