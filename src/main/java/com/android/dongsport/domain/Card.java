/*
 * Serializable holder for nine String fields, each reachable only through its own getter and
 * setter pair. No method checks, trims or converts a value, so whatever a caller sets, null
 * included, comes back unchanged, and toString is the only method that reads more than one field.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class Card implements Serializable {
	
	/**
	 * With only the implicit no-argument constructor, every field starts as null until its setter
	 * runs.
	 */
	private String ccreatetime;
	private String cmobile;
	private String cnumber;
	private String cpassword;
	private String cstatus;
	private String cuid;
	private String cvid;
	private String cvname;
	private String id;
	public String getCcreatetime() {
		return ccreatetime;
	}
	public void setCcreatetime(String ccreatetime) {
		this.ccreatetime = ccreatetime;
	}
	public String getCmobile() {
		return cmobile;
	}
	public void setCmobile(String cmobile) {
		this.cmobile = cmobile;
	}
	public String getCnumber() {
		return cnumber;
	}
	public void setCnumber(String cnumber) {
		this.cnumber = cnumber;
	}
	public String getCpassword() {
		return cpassword;
	}
	public void setCpassword(String cpassword) {
		this.cpassword = cpassword;
	}
	public String getCstatus() {
		return cstatus;
	}
	public void setCstatus(String cstatus) {
		this.cstatus = cstatus;
	}
	public String getCuid() {
		return cuid;
	}
	public void setCuid(String cuid) {
		this.cuid = cuid;
	}
	public String getCvid() {
		return cvid;
	}
	public void setCvid(String cvid) {
		this.cvid = cvid;
	}
	public String getCvname() {
		return cvname;
	}
	public void setCvname(String cvname) {
		this.cvname = cvname;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		// String concatenation turns any null field into the text null instead of throwing.
		return "Card [ccreatetime=" + ccreatetime + ", cmobile=" + cmobile
				+ ", cnumber=" + cnumber + ", cpassword=" + cpassword
				+ ", cstatus=" + cstatus + ", cuid=" + cuid + ", cvid=" + cvid
				+ ", cvname=" + cvname + ", id=" + id + "]";
	}

}
