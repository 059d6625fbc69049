/*
 * Holds a status, a message, a sport type, info_id, a list of FieldDetail0ResData under resData,
 * and a preferential description and price. All scalar values are strings.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldDetail0 implements Serializable {
	private String status;
	private String msg;
	private String sportType;
	private String info_id;
	/**
	 * getResData returns the stored list itself, so changes a caller makes to it show up in this
	 * object.
	 */
	private ArrayList<FieldDetail0ResData> resData;
	private String preferentialDesc;
	/**
	 * preferentialPrice is text and stands apart from the list; it is not applied to any entry
	 * here, so any discounted amount must be worked out by the caller.
	 */
	private String preferentialPrice;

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

	public String getSportType() {
		return sportType;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public ArrayList<FieldDetail0ResData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<FieldDetail0ResData> resData) {
		this.resData = resData;
	}

	public String getPreferentialDesc() {
		return preferentialDesc;
	}

	public void setPreferentialDesc(String preferentialDesc) {
		this.preferentialDesc = preferentialDesc;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}
}
