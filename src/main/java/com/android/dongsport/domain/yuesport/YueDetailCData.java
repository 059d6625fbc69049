/*
 * Holds one entry of the list in YueActiveDetail.yueDetailcDatas as eight String fields, with
 * plain getters and setters and no checks. Alongside uid, nickName, logo and sex, it carries a
 * second id and name in aUid and aName, plus con and ctime. Each field reads back null until set,
 * and ctime is text that callers must parse themselves.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueDetailCData implements Serializable {
	private String uid;
	private String logo;
	private String sex;
	private String nickName;
	private String con;
	private String aUid;
	private String aName;
	private String ctime;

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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public String getAUid() {
		return aUid;
	}

	public void setAUid(String aUid) {
		this.aUid = aUid;
	}

	public String getAName() {
		return aName;
	}

	public void setAName(String aName) {
		this.aName = aName;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
}
