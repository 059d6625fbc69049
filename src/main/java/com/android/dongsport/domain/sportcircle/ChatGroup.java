/*
 * Serializable wrapper of three text values, msg, total and status, plus a list of ChatGroupDetail
 * entries, which are Serializable themselves.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatGroup implements Serializable {
	private String msg;
	private String total;
	private String status;
	/**
	 * total is text and is not derived from list.size(), so the two can disagree; getList returns
	 * the stored list itself.
	 */
	private ArrayList<ChatGroupDetail> list;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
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

	public ArrayList<ChatGroupDetail> getList() {
		return list;
	}

	public void setList(ArrayList<ChatGroupDetail> list) {
		this.list = list;
	}
}
