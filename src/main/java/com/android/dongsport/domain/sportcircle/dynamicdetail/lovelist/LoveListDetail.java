/*
 * Serializable bean of five text fields with plain getters and setters, all null until set and
 * stored exactly as given.
 */
package com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist;

import java.io.Serializable;

public class LoveListDetail implements Serializable {
	private String logo;
	private String nickName;
	private String uid;
	private String sex;
	/**
	 * isFollow is a string, not a boolean, so callers compare its text and must handle null.
	 */
	private String isFollow;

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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}
}
