/*
 * Serializable record of four Strings, venueName, distance, salePrice and venueId, with plain
 * accessors and no checks.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Venues implements Serializable {
	private String venueName;
	/**
	 * distance is text, so ordering by it needs a numeric parse; a plain String sort puts "10"
	 * before "9".
	 */
	private String distance;
	private String salePrice;
	private String venueId;

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
}
