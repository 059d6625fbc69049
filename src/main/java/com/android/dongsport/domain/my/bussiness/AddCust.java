/*
 * Serializable holder for one String, code, with a plain getter and setter.
 */
package com.android.dongsport.domain.my.bussiness;

import java.io.Serializable;

public class AddCust implements Serializable {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
