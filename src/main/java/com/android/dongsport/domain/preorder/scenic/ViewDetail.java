/*
 * Holds a place, a latitude, a longitude, a view name and a view id, all as strings.
 */
package com.android.dongsport.domain.preorder.scenic;

import java.io.Serializable;

public class ViewDetail implements Serializable {
	private String place;
	/**
	 * Coordinates are text, so parse latitude and longitude to numbers before any map or distance
	 * use, and handle null or unparsable values.
	 */
	private String latitude;
	private String longitude;
	private String viewName;
	private String viewId;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}
}
