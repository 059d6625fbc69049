/*
 * Serializable bean of eight text fields, each with a plain getter and setter; nothing is parsed
 * or checked, and all values start null.
 */
package com.android.dongsport.domain.sportcircle.dynamicdetail.comentlist;

import java.io.Serializable;

public class DynamicCommentList implements Serializable {
	private String nickname;
	private String uid;
	private String logo;
	private String sex;
	private String con;
	/**
	 * auid and aname are separate from uid and nickname; nothing requires either pair to be set,
	 * or both fields of a pair to be set together.
	 */
	private String auid;
	private String aname;
	/**
	 * ctime is unparsed text, so ordering comments by it needs a parse unless every value has the
	 * same fixed-width format.
	 */
	private String ctime;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}

	public String getAname() {
		return aname;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
}
