/*
 * Serializable bean of four text fields, built either empty and filled by setters, or in one step
 * by the four-argument constructor, whose parameter order is uid, nickName, logo, mobile.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class UserData implements Serializable {
	private String uid;
	private String nickName;
	private String logo;
	private String mobile;

	public UserData() {
	}

	/**
	 * Arguments are positional strings, so swapping two of them compiles but stores values in the
	 * wrong fields.
	 */
	public UserData(String uid, String nickName, String logo, String mobile) {
		this.uid = uid;
		this.nickName = nickName;
		this.logo = logo;
		this.mobile = mobile;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
