/*
 * Gateway answer as parsed by Gson: a result code, a message that the pay dialog shows, and the
 * orderId on order answers. RequestAsynTask also builds one itself for network failures.
 */
package com.jalnetor.pay.sdk.data.vo;

public class BaseVo {

	private String resultCode;
	private String resultMsg;
	private String orderId;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
