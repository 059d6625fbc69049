/*
 * Serializable user record with userId, nick, headIcon, an int group and a separate id, built
 * through a no-argument constructor, a full five-argument constructor or a short two-argument one.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class User implements Serializable {
	private String userId;
	private String nick;
	private String headIcon;
	/**
	 * group here is an int, unlike the boolean group flag in Message and RecentItem.
	 */
	private int group;
	private String id;

	public User() {
	}

	public User(String userId, String nick, String headIcon, int group, String id) {
		this.userId = userId;
		this.nick = nick;
		this.headIcon = headIcon;
		this.group = group;
		this.id = id;
	}

	/**
	 * Sets only userId and nick; headIcon and id stay null and group stays 0.
	 */
	public User(String userId, String nick) {
		this.userId = userId;
		this.nick = nick;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
