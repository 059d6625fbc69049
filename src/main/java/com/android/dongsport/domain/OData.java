/*
 * Serializable trio of Strings, stime, etime and num, with plain accessors; nothing here checks
 * that stime comes before etime or that num is numeric.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class OData implements Serializable {
	private String stime;
	private String etime;
	private String num;

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
