/*
 * Serializable bean holding a list of IssueImages and thirteen text fields, each with a plain
 * getter and setter; nothing is parsed, checked or defaulted, and all fields start null.
 */
package com.android.dongsport.domain.sportcircle.dynamiclist;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicListData implements Serializable {
	/**
	 * getImgs returns the stored list itself, and serializing this object requires every
	 * IssueImages element to be serializable.
	 */
	private ArrayList<IssueImages> imgs;
	private String id;
	private String isFollow;
	/**
	 * isFollow and isTop are strings, so tests on them compare text and must handle null.
	 */
	private String isTop;
	private String logo;
	private String nickName;
	private String uid;
	/**
	 * tnum and cnum are text; any arithmetic on them, such as adding one, needs parsing and
	 * handling of null or non-numeric values.
	 */
	private String tnum;
	private String ctime;
	private String content;
	private String cnum;
	private String sex;
	private String groupName;
	/**
	 * groupName and groupId are independent, so setting one does not update the other.
	 */
	private String groupId;

	public ArrayList<IssueImages> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<IssueImages> imgs) {
		this.imgs = imgs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTnum() {
		return tnum;
	}

	public void setTnum(String tnum) {
		this.tnum = tnum;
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

	public String getCnum() {
		return cnum;
	}

	public void setCnum(String cnum) {
		this.cnum = cnum;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
