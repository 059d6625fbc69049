/*
 * Serializable holder of three text values, time, num and salePrice, each stored and returned
 * unchanged through plain getters and setters.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class FieldTime_Price_ResData implements Serializable {
	private String time;
	private String num;
	/**
	 * salePrice is text, so callers must parse it before any arithmetic.
	 */
	private String salePrice;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
}
