/*
 * Serializable pair of Strings, sortId and sortName, read and written through plain accessors with
 * no checks; both start as null.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class DataInFLSer3 implements Serializable {
	private String sortId;
	private String sortName;

	public String getSortId() {
		return sortId;
	}

	public void setSortId(String sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
}
