/*
 * Carries five text values for one entry: a date, a week label, two counts and a sale price. They
 * are set either all at once through the constructor or one at a time through the setters.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class FieldDetail0ResData implements Serializable {

	private String date;
	private String week;
	private String venueNum;
	private String activityNum;
	private String sale_price;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getVenueNum() {
		return venueNum;
	}

	public void setVenueNum(String venueNum) {
		this.venueNum = venueNum;
	}

	public String getActivityNum() {
		return activityNum;
	}

	public void setActivityNum(String activityNum) {
		this.activityNum = activityNum;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	/**
	 * Every parameter is a String, so arguments passed in the wrong order still compile and are
	 * stored in the wrong fields.
	 */
	public FieldDetail0ResData(String date, String week, String venueNum, String activityNum, String sale_price) {
		this.date = date;
		this.week = week;
		this.venueNum = venueNum;
		this.activityNum = activityNum;
		this.sale_price = sale_price;
	}

	/**
	 * Kept because declaring the five-argument constructor removes Java's implicit no-argument
	 * one, and filling an object through setters needs an empty instance.
	 */
	public FieldDetail0ResData() {
		super();

	}

}
