/*
 * Serializable bean of fifteen text fields, each with a plain getter and setter; nothing is
 * parsed, validated or defaulted, so every value starts null and stays the exact string last set.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class VenueData implements Serializable {
	private String topTicketInfo;
	private String signImg;
	private String score;
	private String venueName;
	/**
	 * distance is text, so sorting entries by it needs numeric parsing; plain string order would
	 * put "10" before "9".
	 */
	private String distance;
	private String regionName;
	/**
	 * isCoupon and isSale are strings rather than booleans, so callers must compare them against
	 * text values and handle null.
	 */
	private String isCoupon;
	private String sportName;
	/**
	 * minPrice and salePrice are both kept as text, and no relation between them is enforced.
	 */
	private String minPrice;
	private String venueId;
	/**
	 * lat and lon are separate strings; converting them with Double.parseDouble throws
	 * NullPointerException while they are unset and NumberFormatException on non-numeric text.
	 */
	private String lat;
	private String lon;
	private String salePrice;
	private String place;
	private String isSale;

	public String getTopTicketInfo() {
		return topTicketInfo;
	}

	public void setTopTicketInfo(String topTicketInfo) {
		this.topTicketInfo = topTicketInfo;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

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

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(String isCoupon) {
		this.isCoupon = isCoupon;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}
}
