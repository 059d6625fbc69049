/*
 * Serializable wrapper holding three text values and a single BannerResData object rather than a
 * list.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;

public class ChatGroupBannerList implements Serializable {
	private String status;
	private String msg;
	private String total;
	/**
	 * Serializing this object also serializes resData, so BannerResData must be serializable; the
	 * getter returns the stored reference, not a copy.
	 */
	private BannerResData resData;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public BannerResData getResData() {
		return resData;
	}

	public void setResData(BannerResData resData) {
		this.resData = resData;
	}
}
