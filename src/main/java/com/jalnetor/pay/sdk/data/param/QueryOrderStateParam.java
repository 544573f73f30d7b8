/*
 * Asks for the state of an order by the orderId from an earlier answer.
 */
package com.jalnetor.pay.sdk.data.param;

public class QueryOrderStateParam extends BaseParam {

	public String orderId;
}
