/*
 * Serializable wrapper that pairs three text values (total, status, msg) with a list of DataInSAS
 * items; it can be built empty and filled by setters, or filled at once by the four-argument
 * constructor.
 */
package com.android.dongsport.domain.preorder.venue;

import com.android.dongsport.domain.DataInSAS;

import java.io.Serializable;
import java.util.ArrayList;

public class SportAllSort implements Serializable {
	private String total;
	private String status;
	private String msg;
	/**
	 * Both the constructor and the setter keep this list by reference, and the whole object
	 * serializes only if each DataInSAS element is serializable.
	 */
	private ArrayList<DataInSAS> resDatas;

	public SportAllSort() {
	}

	public SportAllSort(String total, String status, String msg, ArrayList<DataInSAS> resDatas) {
		this.total = total;
		this.status = status;
		this.msg = msg;
		this.resDatas = resDatas;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<DataInSAS> getResDatas() {
		return resDatas;
	}

	public void setResDatas(ArrayList<DataInSAS> resDatas) {
		this.resDatas = resDatas;
	}
}
