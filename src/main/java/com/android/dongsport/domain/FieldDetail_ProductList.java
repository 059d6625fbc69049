/*
 * Serializable response-style wrapper: total, status and msg Strings plus a list of
 * FieldDetail_ProductList_ResData entries. It can be built empty and filled through setters, or
 * built in one step with the four-argument constructor.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldDetail_ProductList implements Serializable {
	private String total;
	private String status;
	private String msg;
	private ArrayList<FieldDetail_ProductList_ResData> resData;

	public FieldDetail_ProductList() {
	}

	/**
	 * Keeps the given list reference as is, so later changes to that list are visible through
	 * getResData.
	 */
	public FieldDetail_ProductList(String total, String status, String msg, ArrayList<FieldDetail_ProductList_ResData> resData) {
		this.total = total;
		this.status = status;
		this.msg = msg;
		this.resData = resData;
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

	public ArrayList<FieldDetail_ProductList_ResData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<FieldDetail_ProductList_ResData> resData) {
		this.resData = resData;
	}
}
