/*
 * Fields of the first Unicom request, whose answer gives the orderId that the code check needs.
 */
package com.jalnetor.pay.sdk.data.param;

public class ApplyUnicomPayOrderParam extends BaseParam {

	public String payCode;
	public String cpParam;
	public String phone;
	public String imsi;
}
