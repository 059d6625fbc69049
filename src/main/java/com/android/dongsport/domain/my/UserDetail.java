/*
 * Serializable profile record: a userAlbum list of UserAlbum entries and sixteen Strings, among
 * them logo, slogo, nickName, uid, age, sex, birthday, height, weight, hobby, mobile and
 * signature. Each accessor reads or writes its field directly, with no checks, copying or derived
 * values.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetail implements Serializable {
	/**
	 * userAlbum starts null rather than empty, and getUserAlbum returns the stored list itself, so
	 * changes made through the result alter this record.
	 */
	private ArrayList<UserAlbum> userAlbum;
	private String logo;
	private String slogo;
	private String nickName;
	private String indexLogo;
	private String uid;
	/**
	 * age, birthday and constellation are stored independently; nothing here derives one from
	 * another, so updating birthday leaves age and constellation as they were.
	 */
	private String age;
	private String sex;
	/**
	 * acount and fcount are Strings, so arithmetic on them needs a parse first.
	 */
	private String acount;
	private String fcount;
	private String birthday;
	private String constellation;
	/**
	 * height and weight are text with no unit or range checks.
	 */
	private String height;
	private String weight;
	private String hobby;
	private String mobile;
	private String signature;

	public ArrayList<UserAlbum> getUserAlbum() {
		return userAlbum;
	}

	public void setUserAlbum(ArrayList<UserAlbum> userAlbum) {
		this.userAlbum = userAlbum;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSlogo() {
		return slogo;
	}

	public void setSlogo(String slogo) {
		this.slogo = slogo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIndexLogo() {
		return indexLogo;
	}

	public void setIndexLogo(String indexLogo) {
		this.indexLogo = indexLogo;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAcount() {
		return acount;
	}

	public void setAcount(String acount) {
		this.acount = acount;
	}

	public String getFcount() {
		return fcount;
	}

	public void setFcount(String fcount) {
		this.fcount = fcount;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
