/*
 * Serializable record holding a list of GroupNewsImages under imgs and eleven Strings: logo, sex,
 * nickName, ctime, content, groupName, cnum, tnum, isTop, groupId and id. GroupNewsList keeps a
 * list of these under resData.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupNews implements Serializable {
	/**
	 * imgs starts null rather than empty, and getImgs returns the stored list itself, so changes
	 * made through the result alter this record.
	 */
	private ArrayList<GroupNewsImages> imgs;
	private String logo;
	private String sex;
	private String nickName;
	private String ctime;
	private String content;
	private String groupName;
	/**
	 * cnum and tnum are Strings, so any arithmetic on them needs a parse first.
	 */
	private String cnum;
	private String tnum;
	/**
	 * isTop is a String rather than a boolean, so callers test it by comparing text.
	 */
	private String isTop;
	private String groupId;
	private String id;

	public ArrayList<GroupNewsImages> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<GroupNewsImages> imgs) {
		this.imgs = imgs;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCnum() {
		return cnum;
	}

	public void setCnum(String cnum) {
		this.cnum = cnum;
	}

	public String getTnum() {
		return tnum;
	}

	public void setTnum(String tnum) {
		this.tnum = tnum;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
