/*
 * Serializable record of six Strings, logo, nickName, id, feeType, stime and etime, read and
 * written through plain accessors.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Sports implements Serializable {
	private String logo;
	private String nickName;
	private String id;
	/**
	 * feeType is free text; no set of allowed values is enforced here.
	 */
	private String feeType;
	/**
	 * stime and etime are Strings, so nothing here checks their format or that stime comes before
	 * etime.
	 */
	private String stime;
	private String etime;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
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
}
