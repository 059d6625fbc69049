/*
 * Serializable bean that pairs a list of UserData entries with eleven text fields. It does no
 * validation, conversion or copying: each setter stores the reference it gets, and each getter
 * hands that reference back. All fields start null until set. Serializing an instance also
 * serializes every UserData in userData, and UserData is Serializable itself.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupDetail implements Serializable {
	/**
	 * getUserData returns the live list, so adding or removing entries through it changes this
	 * object; setUserData keeps the caller's list, not a copy.
	 */
	private ArrayList<UserData> userData;
	private String tagId;
	private String tagName;
	private String venueName;
	private String userNum;
	private String vid;
	private String signImg;
	private String id;
	/**
	 * msgNum and userNum are text, not integers, so counting or comparing them needs parsing
	 * first.
	 */
	private String msgNum;
	private String place;
	private String createTime;
	private String remark;

	public ArrayList<UserData> getUserData() {
		return userData;
	}

	public void setUserData(ArrayList<UserData> userData) {
		this.userData = userData;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
