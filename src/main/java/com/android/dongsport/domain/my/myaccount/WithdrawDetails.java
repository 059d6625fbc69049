/*
 * Stores seven String fields of one withdrawal record behind plain getters and setters. Nothing is
 * validated or converted, and only the implicit no-argument constructor exists, so every field
 * starts null.
 */
package com.android.dongsport.domain.my.myaccount;

import java.io.Serializable;

/**提现记录*/
public class WithdrawDetails implements Serializable {
	private String id;//编号
	private String dcreatetime;//创建时间
	private String dmoney;//提现金额
	private String duid;//用户号
	private String dcardno;//提现卡号
	private String dcardname;//提现卡姓名
	private String dstatus;//提现状态
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDcreatetime() {
		return dcreatetime;
	}
	public void setDcreatetime(String dcreatetime) {
		this.dcreatetime = dcreatetime;
	}
	public String getDmoney() {
		return dmoney;
	}
	/**
	 * The amount is kept as the String given, so any comparison or sum must first parse it in the
	 * caller, which must also handle a null or non-numeric value.
	 */
	public void setDmoney(String dmoney) {
		this.dmoney = dmoney;
	}
	public String getDuid() {
		return duid;
	}
	public void setDuid(String duid) {
		this.duid = duid;
	}
	public String getDcardno() {
		return dcardno;
	}
	public void setDcardno(String dcardno) {
		this.dcardno = dcardno;
	}
	public String getDcardname() {
		return dcardname;
	}
	public void setDcardname(String dcardname) {
		this.dcardname = dcardname;
	}
	public String getDstatus() {
		return dstatus;
	}
	public void setDstatus(String dstatus) {
		this.dstatus = dstatus;
	}

}
