package com.android.dongsport.domain;

import java.io.Serializable;

/**
 * The three totals are strings and are never parsed here, so empty, null or non-numeric values
 * pass through unchanged; callers doing arithmetic must convert and check them.
 */
public class CountData implements Serializable {
	private String venueCount;
	private String peopleCount;
	private String moneyCount;
	
	/**
	 * @return the venueCount
	 */
	public String getVenueCount() {
		return venueCount;
	}

	/**
	 * @param venueCount the venueCount to set
	 */
	public void setVenueCount(String venueCount) {
		this.venueCount = venueCount;
	}

	/**
	 * @return the peopleCount
	 */
	public String getPeopleCount() {
		return peopleCount;
	}

	/**
	 * @param peopleCount the peopleCount to set
	 */
	public void setPeopleCount(String peopleCount) {
		this.peopleCount = peopleCount;
	}

	/**
	 * @return the moneyCount
	 */
	public String getMoneyCount() {
		return moneyCount;
	}

	/**
	 * @param moneyCount the moneyCount to set
	 */
	public void setMoneyCount(String moneyCount) {
		this.moneyCount = moneyCount;
	}

	@Override
	public String toString() {
		return "CountData [venueCount=" + venueCount + ", peopleCount="
				+ peopleCount + ", moneyCount=" + moneyCount + "]";
	}

}
