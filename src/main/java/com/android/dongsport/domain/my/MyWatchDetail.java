/*
 * Serializable record of seven Strings, logo, uid, nickName, sex, hobby, status and age, each with
 * a plain getter and setter.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;

public class MyWatchDetail implements Serializable {
	private String logo;
	private String uid;
	private String nickName;
	private String sex;
	private String hobby;
	/**
	 * status is free text; no set of allowed values is checked here.
	 */
	private String status;
	/**
	 * age is text, so numeric use such as range filters needs a parse, and a null or non-numeric
	 * value fails it.
	 */
	private String age;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
}
