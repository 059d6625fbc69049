/*
 * Wraps a list of ScenicData with an int code, a total and a message. code reads 0 when unset
 * while the others read null, and total is not derived from the list.
 */
package com.android.dongsport.domain.preorder.scenic;

import java.io.Serializable;
import java.util.ArrayList;

public class ScenicListData implements Serializable {
	private int code;
	private String total;
	private String msg;
	private ArrayList<ScenicData> body;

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

	public ArrayList<ScenicData> getBody() {
		return body;
	}

	public void setBody(ArrayList<ScenicData> body) {
		this.body = body;
	}
}
