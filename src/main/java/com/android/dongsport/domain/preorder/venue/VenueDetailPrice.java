/*
 * Serializable bean holding four lists (VenueProductData, TicketProductData, TicketData and
 * Venuedetail_VenueData elements) plus seven text fields, with a plain getter and setter for each.
 * Lists are stored and returned by reference, values are never parsed, and every field is null
 * until set.
 */
package com.android.dongsport.domain.preorder.venue;

import com.android.dongsport.domain.Venuedetail_VenueData;
import com.android.dongsport.domain.preorder.TicketData;
import com.android.dongsport.domain.preorder.TicketProductData;
import com.android.dongsport.domain.preorder.VenueProductData;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueDetailPrice implements Serializable {
	/**
	 * siteNums and ticketInfos are separate lists with different element types; nothing links them
	 * to ticketData or venueData, so filling one leaves the others null.
	 */
	private ArrayList<VenueProductData> siteNums;
	private ArrayList<TicketProductData> ticketInfos;
	/**
	 * stime, etime and minHour are text; any slot calculation must parse them first, and nothing
	 * here checks that stime precedes etime.
	 */
	private String stime;
	private String etime;
	private String minHour;
	/**
	 * isHalf is a string flag, not a boolean, so tests must compare its text and handle null.
	 */
	private String isHalf;
	private String status;
	private ArrayList<TicketData> ticketData;
	private ArrayList<Venuedetail_VenueData> venueData;
	private String venueInfoType;
	private String venueInfoId;

	public ArrayList<VenueProductData> getSiteNums() {
		return siteNums;
	}

	public void setSiteNums(ArrayList<VenueProductData> siteNums) {
		this.siteNums = siteNums;
	}

	public ArrayList<TicketProductData> getTicketInfos() {
		return ticketInfos;
	}

	public void setTicketInfos(ArrayList<TicketProductData> ticketInfos) {
		this.ticketInfos = ticketInfos;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getMinHour() {
		return minHour;
	}

	public void setMinHour(String minHour) {
		this.minHour = minHour;
	}

	public String getIsHalf() {
		return isHalf;
	}

	public void setIsHalf(String isHalf) {
		this.isHalf = isHalf;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<TicketData> getTicketData() {
		return ticketData;
	}

	public void setTicketData(ArrayList<TicketData> ticketData) {
		this.ticketData = ticketData;
	}

	public ArrayList<Venuedetail_VenueData> getVenueData() {
		return venueData;
	}

	public void setVenueData(ArrayList<Venuedetail_VenueData> venueData) {
		this.venueData = venueData;
	}

	public String getVenueInfoType() {
		return venueInfoType;
	}

	public void setVenueInfoType(String venueInfoType) {
		this.venueInfoType = venueInfoType;
	}

	public String getVenueInfoId() {
		return venueInfoId;
	}

	public void setVenueInfoId(String venueInfoId) {
		this.venueInfoId = venueInfoId;
	}
}
