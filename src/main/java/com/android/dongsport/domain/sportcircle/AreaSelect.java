/*
 * Serializable pair of two string fields, n and i, each with a plain getter and setter and null
 * until set.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;

public class AreaSelect implements Serializable {
	private String n;
	private String i;

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}
}
