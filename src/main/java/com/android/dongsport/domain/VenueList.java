/*
 * Wraps a list response made of a total, a status, a message and the VenueData rows, with
 * constructors for full, empty or list-only creation.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 场馆 list 数据的对象
 * 用于：用来解析场馆 list 数据 的 原始数据
 */
public class VenueList implements Serializable {
	private String total;
	private String status;
	private String msg;
	private ArrayList<VenueData> resDatas;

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

	public ArrayList<VenueData> getResDatas() {
		return resDatas;
	}

	public void setResDatas(ArrayList<VenueData> resDatas) {
		this.resDatas = resDatas;
	}

	public VenueList(String total, String status, String msg,
			ArrayList<VenueData> resDatas) {
		super();
		this.total = total;
		this.status = status;
		this.msg = msg;
		this.resDatas = resDatas;
	}

	public VenueList() {
		super();
	}

	/**
	 * Only the list is set here; total, status and msg stay null until their setters run.
	 */
	public VenueList(ArrayList<VenueData> resDatas) {
		super();
		this.resDatas = resDatas;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and the list is rendered through ArrayList.toString, which
		// calls toString on each element.
		return "VenueList [total=" + total + ", status=" + status + ", msg="
				+ msg + ", resDatas=" + resDatas + "]";
	}

}
