/*
 * Serializable envelope with msg, code and total Strings and a body list of AccountDetail entries;
 * it uses the same field names as TestBaseDemain, but code is a String, not an int.
 */
package com.android.dongsport.domain.my.myaccount;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountList implements Serializable {
	private String msg;
	private String code;
	private String total;
	/**
	 * body starts null, and getBody returns the stored list itself rather than a copy.
	 */
	private ArrayList<AccountDetail> body;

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

	public ArrayList<AccountDetail> getBody() {
		return body;
	}

	public void setBody(ArrayList<AccountDetail> body) {
		this.body = body;
	}
}
