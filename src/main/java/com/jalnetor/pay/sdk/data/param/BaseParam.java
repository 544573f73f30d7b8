/*
 * Base of the request parameter classes; toJsonString puts all public fields, appKey included,
 * into JSON with Gson.
 */
package com.jalnetor.pay.sdk.data.param;

import com.google.gson.Gson;
import com.jalnetor.pay.sdk.constant.Constants;

public class BaseParam {

	/**
	 * Read when the object is built, so PayHelper.init must run before any param is created.
	 */
	public String appKey = Constants.appKey;

	public String toJsonString() {
		return new Gson().toJson(this);
	}
}
