/*
 * Serializable response wrapper holding total, status and msg strings next to a list of
 * DataInFLSer3 entries; it mirrors FieldListSer1 except for the element type.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldListSer3 implements Serializable {
	
	private String total;
	private String status;
	private String msg;
	private ArrayList<DataInFLSer3> resDatas;
	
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
	public FieldListSer3() {
		super();
	}
	public FieldListSer3(String total, String status, String msg,
			ArrayList<DataInFLSer3> resDatas) {
		super();
		this.total = total;
		this.status = status;
		this.msg = msg;
		// Keeps the caller's list object itself, so edits to it after construction are seen by
		// getResDatas; null is stored as null.
		this.resDatas = resDatas;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ArrayList<DataInFLSer3> getResDatas() {
		return resDatas;
	}
	public void setResDatas(ArrayList<DataInFLSer3> resDatas) {
		this.resDatas = resDatas;
	}
	
}
