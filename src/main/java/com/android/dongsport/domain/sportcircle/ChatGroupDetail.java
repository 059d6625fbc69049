/*
 * Serializable bean of ten text fields with a plain getter and setter each; values are kept
 * exactly as set, with no parsing or defaults, and all start null.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;

public class ChatGroupDetail implements Serializable {
	private String id;
	/**
	 * id and tagId are separate identifiers; nothing here keeps them equal or related.
	 */
	private String tagId;
	private String signImg;
	private String tagName;
	private String areaName;
	private String msgNum;
	private String userNum;
	private String sportName;
	/**
	 * iscur is kept as text, so tests on it compare strings and must handle null.
	 */
	private String iscur;
	/**
	 * distance is a string, and sorting by it as text puts "10" before "9", so parse it first.
	 */
	private String distance;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(String msgNum) {
		this.msgNum = msgNum;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getIscur() {
		return iscur;
	}

	public void setIscur(String iscur) {
		this.iscur = iscur;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
