/*
 * Holds an int code, a total string and a body that is a single String rather than a list, so any
 * structure inside body is left to the caller.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class PayMoneyData implements Serializable {
	private int code;
	private String total;
	private String body;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
