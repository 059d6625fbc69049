/*
 * Serializable page-style wrapper: a total String beside a resData list of GroupNews; total is
 * text and is not tied to the list's size.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupNewsList implements Serializable {
	private String total;
	private ArrayList<GroupNews> resData;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<GroupNews> getResData() {
		return resData;
	}

	public void setResData(ArrayList<GroupNews> resData) {
		this.resData = resData;
	}
}
