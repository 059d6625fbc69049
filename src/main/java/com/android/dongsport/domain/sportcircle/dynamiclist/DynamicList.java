/*
 * Serializable wrapper of status and total strings with a list of DynamicListData entries, which
 * are Serializable too.
 */
package com.android.dongsport.domain.sportcircle.dynamiclist;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicList implements Serializable {
	private String status;
	private String total;
	/**
	 * The list is stored and returned by reference, and total is not computed from its size.
	 */
	private ArrayList<DynamicListData> resData;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<DynamicListData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<DynamicListData> resData) {
		this.resData = resData;
	}
}
