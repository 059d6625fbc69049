/*
 * Serializable record of five Strings, date, marketPrice, week, salePrice and venueNum, with plain
 * accessors and no checks.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Venuedetail_VenueData implements Serializable {
	private String date;
	/**
	 * Both prices are Strings; comparing marketPrice with salePrice needs each parsed first, and
	 * nothing here guarantees they parse.
	 */
	private String marketPrice;
	private String week;
	private String salePrice;
	private String venueNum;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getVenueNum() {
		return venueNum;
	}

	public void setVenueNum(String venueNum) {
		this.venueNum = venueNum;
	}
}
