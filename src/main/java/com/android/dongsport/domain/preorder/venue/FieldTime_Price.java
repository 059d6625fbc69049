/*
 * Holds a status, a message, a venue count, start and end times, an order date, a list of
 * FieldTime_Price_ResData, an order time, an order time type, an interface id and bndData. Values
 * other than the list are strings, and the class is built empty or through a ten-argument
 * constructor.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldTime_Price implements Serializable {
	private String status;
	private String msg;
	/**
	 * venueCount is a string and is not checked against the size of resData.
	 */
	private String venueCount;
	/**
	 * sTime and eTime begin with a single lower-case letter, so their accessors are named
	 * getsTime, setsTime, geteTime and seteTime rather than getSTime.
	 */
	private String sTime;
	private String eTime;
	private String orderDate;
	private ArrayList<FieldTime_Price_ResData> resData;
	private String orderTime;
	private String orderTimeType;
	private String interfaceId;
	private String bndData;

	public FieldTime_Price() {
	}

	/**
	 * The constructor sets every field except bndData, which stays null until setBndData is
	 * called, so callers that need it must set it separately.
	 */
	public FieldTime_Price(String status, String msg, String venueCount, String sTime, String eTime, String orderDate, ArrayList<FieldTime_Price_ResData> resData, String orderTime, String orderTimeType, String interfaceId) {
		this.status = status;
		this.msg = msg;
		this.venueCount = venueCount;
		this.sTime = sTime;
		this.eTime = eTime;
		this.orderDate = orderDate;
		this.resData = resData;
		this.orderTime = orderTime;
		this.orderTimeType = orderTimeType;
		this.interfaceId = interfaceId;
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

	public String getVenueCount() {
		return venueCount;
	}

	public void setVenueCount(String venueCount) {
		this.venueCount = venueCount;
	}

	public String getsTime() {
		return sTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public ArrayList<FieldTime_Price_ResData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<FieldTime_Price_ResData> resData) {
		this.resData = resData;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderTimeType() {
		return orderTimeType;
	}

	public void setOrderTimeType(String orderTimeType) {
		this.orderTimeType = orderTimeType;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getBndData() {
		return bndData;
	}

	public void setBndData(String bndData) {
		this.bndData = bndData;
	}
}
