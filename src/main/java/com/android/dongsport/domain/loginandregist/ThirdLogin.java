/*
 * Serializable record of six Strings, comeId, type, nickName, avatarURL, gender and unionid, each
 * with a plain getter and setter and no checks, so any field left unset reads as null.
 */
package com.android.dongsport.domain.loginandregist;

import java.io.Serializable;

public class ThirdLogin implements Serializable {
	private String comeId;
	private String type;
	private String nickName;
	private String avatarURL;
	/**
	 * gender, like type, is free-form text; no allowed values are enforced.
	 */
	private String gender;
	private String unionid;

	public String getComeId() {
		return comeId;
	}

	public void setComeId(String comeId) {
		this.comeId = comeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
