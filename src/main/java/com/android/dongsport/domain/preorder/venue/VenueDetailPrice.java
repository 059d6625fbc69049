package com.android.dongsport.domain.preorder.venue;

import com.android.dongsport.domain.preorder.TicketProductData;
import com.android.dongsport.domain.preorder.VenueProductData;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueDetailPrice implements Serializable {
	private ArrayList<VenueProductData> siteNums;
	private ArrayList<TicketProductData> ticketInfos;
	private String stime;
	private String etime;
	private String minHour;
	private String isHalf;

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
}
