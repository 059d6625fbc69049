/*
 * Pairs a venue booking number with its time as two strings, and is Serializable so it can travel
 * in an Intent or Bundle.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

/**
 * 预定订单号
 */
public class BndOrderData implements Serializable {
	private String venueNo;//订单ID
	private String venueTime;//时间
	public String getVenueNo() {
		return venueNo;
	}
	public void setVenueNo(String venueNo) {
		this.venueNo = venueNo;
	}
	public String getVenueTime() {
		return venueTime;
	}
	public void setVenueTime(String venueTime) {
		this.venueTime = venueTime;
	}
}
