/*
 * Serializable bean of five text fields and one boolean, each with a plain getter and setter;
 * strings start null and are stored unchanged.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;

public class RegistedContacts implements Serializable {
	private String uid;
	private String nickName;
	private String logo;
	private String mobile;
	private String sex;
	/**
	 * This is the only primitive field: it starts false rather than null, and its getter is
	 * isWatch() while its setter is setIsWatch().
	 */
	private boolean isWatch;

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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setIsWatch(boolean isWatch) {
		this.isWatch = isWatch;
	}

	public boolean isWatch() {
		return isWatch;
	}
}
