/*
 * Bundles one CountData summary with a list of BannarData and a list of VenueData, passed in
 * together through the constructor or set one at a time.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 初始页面的数据封装类 Home
 * 
 * 用处：用来封装 countData、bannar 数据 和 场馆列表数据
 * 
 */
public class Home implements Serializable {

	// "countData": {
	// "count": "35",
	// "sumprice": "0.01",
	// "sumval": "22",
	// "start": "2"
	// },
	private CountData countData;
	/**
	 * Both lists are stored and returned by reference, not copied, so a change a caller makes to a
	 * list it passed in or got back shows up in this object too.
	 */
	private ArrayList<BannarData> bannarData;
	private ArrayList<VenueData> venueData;

	public Home(CountData countData, ArrayList<BannarData> bannarData, ArrayList<VenueData> venueData) {
		this.countData = countData;
		this.bannarData = bannarData;
		this.venueData = venueData;
	}

	public CountData getCountData() {
		return countData;
	}

	public void setCountData(CountData countData) {
		this.countData = countData;
	}

	public Home() {
		super();
	}

	public ArrayList<BannarData> getBannarData() {
		return bannarData;
	}

	public void setBannarData(ArrayList<BannarData> bannarData) {
		this.bannarData = bannarData;
	}

	public ArrayList<VenueData> getVenueData() {
		return venueData;
	}

	public void setVenueData(ArrayList<VenueData> venueData) {
		this.venueData = venueData;
	}
}
