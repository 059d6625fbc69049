/*
 * Serializable value object with eleven fields: the Strings f, t and m, a long receiveTime, a
 * group flag with groupName and groupImg, name and img Strings, a comMeg flag and an int isNew. It
 * shares its leading fields with RecentItem but has isNew and comMeg where RecentItem has newNum;
 * nothing here converts one into the other.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Message implements Serializable {
	private String f;
	private String t;
	private String m;
	/**
	 * receiveTime is a primitive long, so an unset value reads as 0 rather than null.
	 */
	private long receiveTime;
	private boolean group;
	private String groupName;
	private String groupImg;
	private String name;
	private String img;
	private boolean comMeg;
	/**
	 * isNew is an int, not a boolean, and reads 0 when never set.
	 */
	private int isNew;

	public Message() {
	}

	/**
	 * Arguments map to fields in declaration order; f, t and m are three adjacent Strings, so
	 * swapping two of them at a call site still compiles.
	 */
	public Message(String f, String t, String m, long receiveTime, boolean group, String groupName, String groupImg, String name, String img, boolean comMeg, int isNew) {
		this.f = f;
		this.t = t;
		this.m = m;
		this.receiveTime = receiveTime;
		this.group = group;
		this.groupName = groupName;
		this.groupImg = groupImg;
		this.name = name;
		this.img = img;
		this.comMeg = comMeg;
		this.isNew = isNew;
	}

	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupImg() {
		return groupImg;
	}

	public void setGroupImg(String groupImg) {
		this.groupImg = groupImg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public boolean isComMeg() {
		return comMeg;
	}

	public void setComMeg(boolean comMeg) {
		this.comMeg = comMeg;
	}

	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}
}
