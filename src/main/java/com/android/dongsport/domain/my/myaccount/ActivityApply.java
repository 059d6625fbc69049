/*
 * Serializable record of five Strings, activityId, memberId, linkMan, linkPhone and peopleNum,
 * that can turn itself into a JSON string through fastjson.
 */
package com.android.dongsport.domain.my.myaccount;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ActivityApply implements Serializable {
	private String activityId;
	private String memberId;
	private String linkMan;
	private String linkPhone;
	private String peopleNum;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	/**
	 * fastjson builds the JSON from the getters, so each property appears under its getter-derived
	 * name and fields still null are left out by default; adding a getter here adds a key to the
	 * output.
	 */
	public String toJson() {
		return JSON.toJSONString(this);
	}
}
