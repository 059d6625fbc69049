/*
 * Response-style wrapper with an int code, a string total, a message and a list of SubscribeData.
 * Because code is a primitive int it reads 0 when never set, while total, msg and body read null.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscribeListData implements Serializable {
	private int code;
	private String total;
	private String msg;
	private ArrayList<SubscribeData> body;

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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<SubscribeData> getBody() {
		return body;
	}

	public void setBody(ArrayList<SubscribeData> body) {
		this.body = body;
	}
}
