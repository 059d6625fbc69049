/*
 * Carries an int code, a message, an int total and a list of VipCardList items. Unlike several
 * sibling wrappers, total is an int here, so it reads 0 rather than null when unset.
 */
package com.android.dongsport.domain.my.vipcard;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCard implements Serializable {
	private int code;
	private String msg;
	private int total;
	private ArrayList<VipCardList> body;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<VipCardList> getBody() {
		return body;
	}

	public void setBody(ArrayList<VipCardList> body) {
		this.body = body;
	}
}
