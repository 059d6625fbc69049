/*
 * Serializable holder for one comment entry: eight String properties, each with a plain getter and
 * setter and no checks, so any field stays null until it is set. FieldDetailData keeps a list of
 * these under comments.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Comments implements Serializable {
	private String userAvatar;
	private String userName;
	/**
	 * score and goodNum are stored as text, so counting or ranking by them needs a numeric parse
	 * first.
	 */
	private String score;
	private String content;
	private String addTime;
	private String id;
	private String userId;
	private String goodNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
