/*
 * Asks for a code to be sent to the given phone; the answer carries the smsCodeId.
 */
package com.jalnetor.pay.sdk.data.param;

public class GetTelSmsCodeParam extends BaseParam {

	public String payCode;
	public String cpParam;
	public String phone;
}
