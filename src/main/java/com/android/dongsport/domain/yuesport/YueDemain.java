/*
 * Holds one list entry as nineteen String fields, each with a plain getter and setter and no logic
 * or collections. Values are stored exactly as given, with no trimming or checks, so null is
 * allowed and an unset field reads back as null. The fields distance, peopleNum, inNum, clickNum,
 * commentNum, stime and etime are all text. Readers that sort, count or compare them must parse
 * first and cope with null or malformed strings. With only String fields, the whole object
 * serializes without further requirements.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueDemain implements Serializable {
	private String id;
	private String logo;
	private String signImg;
	private String sex;
	private String vName;
	private String title;
	private String stime;
	private String etime;
	private String feeType;
	private String nickName;
	private String uid;
	/**
	 * Stored independently of inNum; nothing here keeps the two consistent, so readers take both
	 * as given.
	 */
	private String peopleNum;
	private String inNum;
	/**
	 * Kept as received with no unit, rounding or parsing applied, so "1.5" and "1.50" stay
	 * distinct strings.
	 */
	private String distance;
	private String age;
	private String desc;
	private String sType;
	private String clickNum;
	private String commentNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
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

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getInNum() {
		return inNum;
	}

	public void setInNum(String inNum) {
		this.inNum = inNum;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSType() {
		return sType;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	public String getClickNum() {
		return clickNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
}
