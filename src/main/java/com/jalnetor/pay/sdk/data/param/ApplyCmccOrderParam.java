/*
 * Order request fields used when the SIM's carrier is China Mobile; both cmcc ids are taken from
 * Constants when the object is built.
 */
package com.jalnetor.pay.sdk.data.param;

import com.jalnetor.pay.sdk.constant.Constants;

public class ApplyCmccOrderParam extends BaseParam {

	public String payCode;
	public String cpParam;
	public String imsi;
	public String imei;
	public String cmccAppId = Constants.cmccAppId;
	public String cmccChannelId = Constants.cmccChannelId;
}
