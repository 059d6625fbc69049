/*
 * Holds a total, a status, a message and a list of ResData under resDatas. It is built empty or
 * through a four-argument constructor that stores the given list reference without copying it.
 */
package com.android.dongsport.domain.preorder.venue;

import com.android.dongsport.domain.my.ResData;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldListSer2 implements Serializable {
	private String total;
	private String status;
	private String msg;
	/**
	 * The field is plural, resDatas, unlike resData in sibling classes, so its accessors are
	 * getResDatas and setResDatas.
	 */
	private ArrayList<ResData> resDatas;

	public FieldListSer2() {
	}

	public FieldListSer2(String total, String status, String msg, ArrayList<ResData> resDatas) {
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

	public ArrayList<ResData> getResDatas() {
		return resDatas;
	}

	public void setResDatas(ArrayList<ResData> resDatas) {
		this.resDatas = resDatas;
	}
}
