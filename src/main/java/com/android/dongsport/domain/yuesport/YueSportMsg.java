/*
 * Holds one entry of YueSportMsgDemain.resData as fourteen String fields with plain getters and
 * setters. It carries content and ctime; uid, nickName, logo, sex and age; ouid and infoId; title,
 * stime, etime and feeType; and signImg for an image. Nothing is validated: any value, null
 * included, is stored and returned unchanged, and an unset field reads back as null. The times are
 * text in whatever format the data supplies, so sorting them as strings gives time order only when
 * they share one fixed-width format.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueSportMsg implements Serializable {
	private String content;
	private String logo;
	private String signImg;
	private String nickName;
	private String title;
	private String stime;
	private String etime;
	private String feeType;
	private String ctime;
	private String infoId;
	private String ouid;
	private String uid;
	private String age;
	private String sex;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getOuid() {
		return ouid;
	}

	public void setOuid(String ouid) {
		this.ouid = ouid;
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
}
