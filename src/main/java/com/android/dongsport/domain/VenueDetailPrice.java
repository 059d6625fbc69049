package com.android.dongsport.domain;

import com.android.dongsport.domain.preorder.TicketData;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueDetailPrice implements Serializable {
	private String status;
	private ArrayList<TicketData> ticketData;
	private ArrayList<Venuedetail_VenueData> venueData;
	private String venueInfoType;
	private String venueInfoId;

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
