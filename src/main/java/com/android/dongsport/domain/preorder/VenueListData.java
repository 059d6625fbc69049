/*
 * Wraps a list of VenueData with an int code, a total and a message. code is a primitive and reads
 * 0 when unset, while total, msg and body read null; total is a separate string and is not derived
 * from the list size.
 */
package com.android.dongsport.domain.preorder;

import com.android.dongsport.domain.preorder.venue.VenueData;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueListData implements Serializable {
	private int code;
	private String total;
	private String msg;
	private ArrayList<VenueData> body;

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

	public ArrayList<VenueData> getBody() {
		return body;
	}

	public void setBody(ArrayList<VenueData> body) {
		this.body = body;
	}
}
