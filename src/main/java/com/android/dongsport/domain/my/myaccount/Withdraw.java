/*
 * Serializable envelope with msg, code and total Strings and a single WithdrawDetails body, unlike
 * AccountList, whose body is a list.
 */
package com.android.dongsport.domain.my.myaccount;

import java.io.Serializable;

public class Withdraw implements Serializable {
	private String msg;
	private String code;
	private String total;
	/**
	 * body is null until set, so callers should check it before reading it.
	 */
	private WithdrawDetails body;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public WithdrawDetails getBody() {
		return body;
	}

	public void setBody(WithdrawDetails body) {
		this.body = body;
	}
}
