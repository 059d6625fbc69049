package com.android.dongsport.domain;

import com.android.dongsport.domain.preorder.venue.VenueData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the three-argument constructor exists, so there is no no-argument form. Java serialization
 * succeeds only if every VenueData element in venueData is serializable as well.
 */
public class SportHome implements Serializable {
	
	private ArrayList<SportHomeId> sportData;
	private ArrayList<VenueData> venueData;
	private CountData countData;
	
	public SportHome(ArrayList<SportHomeId> sportData, ArrayList<VenueData> venueData, CountData countData) {
		super();
		this.sportData = sportData;
		this.venueData = venueData;
		this.countData = countData;
	}

	/**
	 * @return the sportData
	 */
	public ArrayList<SportHomeId> getSportData() {
		return sportData;
	}

	/**
	 * @return the countData
	 */
	public CountData getCountData() {
		return countData;
	}

	/**
	 * @param countData the countData to set
	 */
	public void setCountData(CountData countData) {
		this.countData = countData;
	}

	/**
	 * @param sportData the sportData to set
	 */
	public void setSportData(ArrayList<SportHomeId> sportData) {
		this.sportData = sportData;
	}

	/**
	 * @return the venueData
	 */
	public ArrayList<VenueData> getVenueData() {
		return venueData;
	}

	/**
	 * @param venueData the venueData to set
	 */
	public void setVenueData(ArrayList<VenueData> venueData) {
		this.venueData = venueData;
	}

	
}
