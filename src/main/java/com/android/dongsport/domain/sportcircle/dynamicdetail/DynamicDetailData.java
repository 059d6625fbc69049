/*
 * Serializable bean holding a list of IssueImages, a list of DynamicCommentList entries and ten
 * text fields, each with a plain getter and setter. Lists are kept and returned by reference,
 * values are never parsed, and all fields start null.
 */
package com.android.dongsport.domain.sportcircle.dynamicdetail;

import com.android.dongsport.domain.sportcircle.dynamicdetail.comentlist.DynamicCommentList;
import com.android.dongsport.domain.sportcircle.dynamiclist.IssueImages;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicDetailData implements Serializable {
	private ArrayList<IssueImages> imgs;
	/**
	 * cdata holds DynamicCommentList beans, which are Serializable; serializing this object also
	 * needs each IssueImages in imgs to be serializable.
	 */
	private ArrayList<DynamicCommentList> cdata;
	private String uid;
	/**
	 * isfollow and istop are strings, so callers compare text and must handle null rather than
	 * read a boolean.
	 */
	private String isfollow;
	private String istop;
	/**
	 * ctime is stored as unparsed text, so any date formatting or ordering has to parse it.
	 */
	private String ctime;
	private String content;
	private String nickname;
	private String logo;
	private String sex;
	/**
	 * id and uid are different fields, and neither is derived from the other.
	 */
	private String id;
	private String groupid;

	public ArrayList<IssueImages> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<IssueImages> imgs) {
		this.imgs = imgs;
	}

	public ArrayList<DynamicCommentList> getCdata() {
		return cdata;
	}

	public void setCdata(ArrayList<DynamicCommentList> cdata) {
		this.cdata = cdata;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getIsfollow() {
		return isfollow;
	}

	public void setIsfollow(String isfollow) {
		this.isfollow = isfollow;
	}

	public String getIstop() {
		return istop;
	}

	public void setIstop(String istop) {
		this.istop = istop;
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

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
}
