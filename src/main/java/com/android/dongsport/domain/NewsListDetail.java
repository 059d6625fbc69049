/*
 * Serializable record of six Strings, type, uid, nickName, logo, ouid and infoId, each read and
 * written through a plain accessor with no checks or defaults.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class NewsListDetail implements Serializable {
	/**
	 * type is a String rather than an int or enum, so callers compare it as text.
	 */
	private String type;
	private String uid;
	private String nickName;
	private String logo;
	private String ouid;
	private String infoId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getOuid() {
		return ouid;
	}

	public void setOuid(String ouid) {
		this.ouid = ouid;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
}
