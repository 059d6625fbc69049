/*
 * Serializable bean of six text fields with matching getters and setters; values are stored as
 * given, with no parsing, trimming or null checks, and all start null.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class ImTag implements Serializable {
	private String tagName;
	/**
	 * userNum and newsNum are held as strings, so any numeric comparison must parse them and
	 * handle null or non-numeric text.
	 */
	private String userNum;
	private String newsNum;
	private String signImg;
	private String id;
	private String tagId;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getNewsNum() {
		return newsNum;
	}

	public void setNewsNum(String newsNum) {
		this.newsNum = newsNum;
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

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
}
