/*
 * Generic holder that pairs code, msg and total strings with a body of type T. Setters store each
 * value as given and check nothing.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;

public class BaseCodeDemain<T> implements Serializable {
	private String code;
	private String msg;
	private String total;
	/**
	 * T has no Serializable bound, so serializing this object fails at runtime if the body value
	 * is not serializable.
	 */
	private T body;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
