/*
 * Pairs st_name with st_code as Strings, each with a plain getter and setter; the underscore names
 * carry through into the accessor names.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueVenueSportType implements Serializable {
	private String st_name;
	private String st_code;

	public String getSt_name() {
		return st_name;
	}

	public void setSt_name(String st_name) {
		this.st_name = st_name;
	}

	public String getSt_code() {
		return st_code;
	}

	public void setSt_code(String st_code) {
		this.st_code = st_code;
	}
}
