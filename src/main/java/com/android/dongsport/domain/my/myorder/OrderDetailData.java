/*
 * Serializable bean that groups lists of OData and PData with address, coordinates, title, prices,
 * contact, date and count fields. Every value other than the two lists is a String, so any
 * arithmetic or map use must parse it first.
 */
package com.android.dongsport.domain.my.myorder;

import com.android.dongsport.domain.OData;
import com.android.dongsport.domain.PData;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailData implements Serializable {
	/**
	 * getOData and getPData return these list references directly, so edits made by a caller
	 * change this object's lists.
	 */
	private ArrayList<OData> oData;
	private ArrayList<PData> pData;
	private String address;
	/**
	 * Latitude and longitude are kept as text; parse both before use, and expect null when they
	 * were never set.
	 */
	private String lat;
	private String lon;
	private String infoTitle;
	private String price;
	private String infoId;
	private String linkPhone;
	private String linkMan;
	/**
	 * totalPrice is stored apart from price and num; nothing here computes it or checks it against
	 * them.
	 */
	private String totalPrice;
	private String travelDate;
	/**
	 * num is a string count, so it must be converted before it is combined with price.
	 */
	private String num;

	public ArrayList<OData> getOData() {
		return oData;
	}

	public void setOData(ArrayList<OData> oData) {
		this.oData = oData;
	}

	public ArrayList<PData> getPData() {
		return pData;
	}

	public void setPData(ArrayList<PData> pData) {
		this.pData = pData;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
