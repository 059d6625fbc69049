/*
 * Holds nine String fields of one account entry, each with a plain getter and setter, plus a
 * toString that prints all nine fields.
 */
package com.android.dongsport.domain.my.myaccount;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so each field stays null until its setter is
 * called.
 */
public class AccountDetail implements Serializable{
	private String id;
	private String cuid;
	private String cmoney;
	private String ccreatetime;
	private String cpaytype;
	private String cmemo;
	private String cpayid;
	private String csource;
	private String cdeposit;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCuid() {
		return cuid;
	}
	public void setCuid(String cuid) {
		this.cuid = cuid;
	}
	public String getCmoney() {
		return cmoney;
	}
	/**
	 * cmoney stays a String exactly as set, so nothing here parses or checks it; a caller needing
	 * arithmetic must convert it first.
	 */
	public void setCmoney(String cmoney) {
		this.cmoney = cmoney;
	}
	public String getCcreatetime() {
		return ccreatetime;
	}
	public void setCcreatetime(String ccreatetime) {
		this.ccreatetime = ccreatetime;
	}
	public String getCpaytype() {
		return cpaytype;
	}
	public void setCpaytype(String cpaytype) {
		this.cpaytype = cpaytype;
	}
	public String getCmemo() {
		return cmemo;
	}
	public void setCmemo(String cmemo) {
		this.cmemo = cmemo;
	}
	public String getCpayid() {
		return cpayid;
	}
	public void setCpayid(String cpayid) {
		this.cpayid = cpayid;
	}
	public String getCsource() {
		return csource;
	}
	public void setCsource(String csource) {
		this.csource = csource;
	}
	public String getCdeposit() {
		return cdeposit;
	}
	public void setCdeposit(String cdeposit) {
		this.cdeposit = cdeposit;
	}
	/**
	 * Each value is wrapped in single quotes, and string concatenation turns a null field into the
	 * text null. For example, id "7" with nothing else set gives AccountDetail{id='7',
	 * cuid='null', ...}.
	 */
	@Override
	public String toString() {
		return "AccountDetail{" +
				"id='" + id + '\'' +
				", cuid='" + cuid + '\'' +
				", cmoney='" + cmoney + '\'' +
				", ccreatetime='" + ccreatetime + '\'' +
				", cpaytype='" + cpaytype + '\'' +
				", cmemo='" + cmemo + '\'' +
				", cpayid='" + cpayid + '\'' +
				", csource='" + csource + '\'' +
				", cdeposit='" + cdeposit + '\'' +
				'}';
	}
}
