/*
 * Wraps a list response: the Strings status, total and msg beside resData, an ArrayList of
 * YueSportMsg. total is text and is not derived from resData, so its parsed value can differ from
 * resData.size(). resData is null until set.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;
import java.util.ArrayList;

public class YueSportMsgDemain implements Serializable {
	private String status;
	private String total;
	private String msg;
	private ArrayList<YueSportMsg> resData;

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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<YueSportMsg> getResData() {
		return resData;
	}

	public void setResData(ArrayList<YueSportMsg> resData) {
		this.resData = resData;
	}
}
