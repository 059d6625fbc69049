/*
 * Serializable list entry holding the Strings f, t and m, a long receiveTime, an int newNum, a
 * group flag with groupName and groupImg, and name and img Strings. It implements Comparable, so a
 * list of items can be sorted with Collections.sort, and the order comes only from receiveTime.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class RecentItem implements Serializable, Comparable<RecentItem> {
	private String f;
	private String t;
	private String m;
	private long receiveTime;
	/**
	 * newNum is a plain int with no bounds; raising or resetting it is left to callers.
	 */
	private int newNum;
	private boolean group;
	private String groupName;
	private String groupImg;
	private String name;
	private String img;

	public RecentItem() {
	}

	public RecentItem(String f, String t, String m, long receiveTime, int newNum, boolean group, String groupName, String groupImg, String name, String img) {
		this.f = f;
		this.t = t;
		this.m = m;
		this.receiveTime = receiveTime;
		this.newNum = newNum;
		this.group = group;
		this.groupName = groupName;
		this.groupImg = groupImg;
		this.name = name;
		this.img = img;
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

	public int getNewNum() {
		return newNum;
	}

	public void setNewNum(int newNum) {
		this.newNum = newNum;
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

	/**
	 * Swapping the arguments of Long.compare gives descending order: if this item has receiveTime
	 * 200 and another has 100, Long.compare(100, 200) returns -1, so this item sorts first. Items
	 * with equal receiveTime compare as 0 whatever their other fields, and a null argument throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(RecentItem another) {
		// 最近的会话排在前面
		return Long.compare(another.receiveTime, receiveTime);
	}
}
