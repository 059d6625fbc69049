/*
 * Holds a list of ComponInfo entries with a code and a total, both kept as strings; the getter
 * returns the stored list itself, so callers share it.
 */
package com.android.dongsport.domain.my.mycoupon;

import java.io.Serializable;
import java.util.ArrayList;

public class ComponList implements Serializable {
	private ArrayList<ComponInfo> body;
	private String code;
	private String total;

	public ArrayList<ComponInfo> getBody() {
		return body;
	}

	public void setBody(ArrayList<ComponInfo> body) {
		this.body = body;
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
}
