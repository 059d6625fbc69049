/*
 * Stores a start time, an end time and num as plain strings with getters and setters; nothing
 * enforces a format or that the start comes before the end.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;

public class FieldOrderData implements Serializable {
	private String starttime;
	private String endtime;
	private String num;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
