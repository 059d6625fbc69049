/*
 * Holds one record as eleven String fields, with plain getters and setters and no logic. The
 * prices (marketPrice, salePrice), score, distance and total are text, so sorting or arithmetic
 * needs parsing first; compared as strings, "9.5" orders after "10". isSale is a String, not a
 * boolean, so it is read by comparing its text rather than tested directly. Nothing is validated,
 * and any field reads back null until its setter runs.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueField implements Serializable {
	private String vImg;
	private String vName;
	private String isSale;
	private String marketPrice;
	private String salePrice;
	private String score;
	private String distance;
	private String total;
	private String desc;
	private String vid;
	private String address;

	public String getVImg() {
		return vImg;
	}

	public void setVImg(String vImg) {
		this.vImg = vImg;
	}

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
