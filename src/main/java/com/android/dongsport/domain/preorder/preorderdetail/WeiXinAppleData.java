/*
 * Holds a tn string and an order id; both are plain strings with no checks and stay null until
 * set.
 */
package com.android.dongsport.domain.preorder.preorderdetail;

import java.io.Serializable;

public class WeiXinAppleData implements Serializable {
	private String tn;
	private String orderId;

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
