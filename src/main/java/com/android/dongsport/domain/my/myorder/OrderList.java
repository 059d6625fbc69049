/*
 * Wraps a list of OrderInfo under resData with a status string and a total string. The total is
 * stored apart from the list, so it need not match the list size.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderList implements Serializable {
	private ArrayList<OrderInfo> resData;
	private String status;
	private String total;

	public ArrayList<OrderInfo> getResData() {
		return resData;
	}

	public void setResData(ArrayList<OrderInfo> resData) {
		this.resData = resData;
	}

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
}
