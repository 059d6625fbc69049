/*
 * Holds four String fields, uid, nickName, logo and sex, each with a plain getter and setter;
 * values are stored unchanged and read back null until set.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueVenueSearchEmpty implements Serializable {
	private String uid;
	private String nickName;
	private String logo;
	private String sex;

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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
