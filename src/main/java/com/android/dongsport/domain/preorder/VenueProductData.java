/*
 * Pairs a week label with a travel date, both strings; nothing checks that the week matches the
 * date.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class VenueProductData implements Serializable {
	private String week;
	private String travelDate;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}
}
