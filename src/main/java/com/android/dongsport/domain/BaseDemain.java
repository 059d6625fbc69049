/*
 * A generic Serializable envelope holding status, message and total strings and a single T in
 * resData. Because T is unbounded, serialization fails with NotSerializableException when resData
 * holds a non-Serializable object.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class BaseDemain<T> implements Serializable {
	private String status;
	private String msg;
	private String total;
	private T resData;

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

	public T getResData() {
		return resData;
	}

	public void setResData(T resData) {
		this.resData = resData;
	}
}
