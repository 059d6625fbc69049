/*
 * Serializable holder of a single String field n, with its getter and setter.
 */
package com.android.dongsport.domain.yuesport.nearsearch;

import java.io.Serializable;

public class SportTypeAndName implements Serializable {
	private String n;

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}
}
