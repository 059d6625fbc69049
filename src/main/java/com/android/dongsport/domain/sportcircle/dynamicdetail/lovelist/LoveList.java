/*
 * Serializable wrapper of status and total strings plus a list of LoveListDetail entries, which
 * are Serializable as well.
 */
package com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist;

import java.io.Serializable;
import java.util.ArrayList;

public class LoveList implements Serializable {
	private String status;
	/**
	 * total is text and is not derived from resData, so it can differ from resData.size().
	 */
	private String total;
	private ArrayList<LoveListDetail> resData;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<LoveListDetail> getResData() {
		return resData;
	}

	public void setResData(ArrayList<LoveListDetail> resData) {
		this.resData = resData;
	}
}
