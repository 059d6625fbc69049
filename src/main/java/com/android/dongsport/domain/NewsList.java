/*
 * Serializable response wrapper holding total, status and msg strings plus a list of
 * NewsListDetail entries, filled either through the four-argument constructor or through setters
 * after the no-argument one.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsList implements Serializable {
	private String total;
	private String status;
	private String msg;
	private ArrayList<NewsListDetail> newsListDetails;
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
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
	public ArrayList<NewsListDetail> getNewsListDetails() {
		return newsListDetails;
	}
	public void setNewsListDetails(ArrayList<NewsListDetail> newsListDetails) {
		this.newsListDetails = newsListDetails;
	}
	public NewsList(String total, String status, String msg, ArrayList<NewsListDetail> newsListDetails) {
		super();
		this.total = total;
		this.status = status;
		this.msg = msg;
		this.newsListDetails = newsListDetails;
	}
	
	public NewsList() {
		super();
	}
	
	@Override
	public String toString() {
		// The list part is rendered by the list's own toString, which in turn calls each element's
		// toString; a null list or field prints as null.
		return "NewsList [total=" + total + ", status=" + status + ", msg=" + msg + ", newsListDetails="
				+ newsListDetails + "]";
	}
}
