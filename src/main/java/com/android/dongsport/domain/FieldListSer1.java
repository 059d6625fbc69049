/*
 * Serializable response wrapper pairing a total, status and message, all kept as text, with a list
 * of DataInFLSer1 entries.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldListSer1 implements Serializable {
	
	private String total;
	private String status;
	private String msg;
	private ArrayList<DataInFLSer1> resDatas;
	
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
	public FieldListSer1() {
		super();
	}
	public FieldListSer1(String total, String status, String msg,
			ArrayList<DataInFLSer1> resDatas) {
		super();
		this.total = total;
		this.status = status;
		this.msg = msg;
		// The list reference is stored as given, not copied, so later changes by the caller show
		// through getResDatas, and a null list stays null.
		this.resDatas = resDatas;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ArrayList<DataInFLSer1> getResDatas() {
		return resDatas;
	}
	public void setResDatas(ArrayList<DataInFLSer1> resDatas) {
		this.resDatas = resDatas;
	}
	
}
