/*
 * Serializable wrapper with total, status and msg Strings and a resData list of MyWatchDetail
 * entries, the same shape as FieldDetail_ProductList but with a different element type.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;
import java.util.ArrayList;

public class MyWatch implements Serializable {
	/**
	 * total is stored as given and is not derived from resData, so the two can differ.
	 */
	private String total;
	private String status;
	private String msg;
	private ArrayList<MyWatchDetail> resData;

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

	public ArrayList<MyWatchDetail> getResData() {
		return resData;
	}

	public void setResData(ArrayList<MyWatchDetail> resData) {
		this.resData = resData;
	}
}
