/*
 * Holds one subscription entry as five strings: image reference, venue name, order amount, date
 * and status. No value is parsed here, so orderMoney and travelDate must be converted by whoever
 * displays or compares them.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;

public class SubscribeData implements Serializable {
	private String signImg;
	private String venueName;
	private String orderMoney;
	private String travelDate;
	/**
	 * status stays null until setStatus is called.
	 */
	private String status;

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
