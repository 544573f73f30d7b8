/*
 * Adds one smsCodeId string to the BaseVo fields, with plain accessors.
 */
package com.jalnetor.pay.sdk.data.vo;

public class GetTelSmsCodeVo extends BaseVo {
	
	private String smsCodeId;

	public String getSmsCodeId() {
		return smsCodeId;
	}

	public void setSmsCodeId(String smsCodeId) {
		this.smsCodeId = smsCodeId;
	}
}
