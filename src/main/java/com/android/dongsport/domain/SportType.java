/*
 * Serializable trio of single-letter String fields n, c and p, each with a plain getter and setter
 * and no checks; all start as null.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class SportType implements Serializable {
	private String n;
	private String c;
	private String p;

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getP() {
		return p;
	}

	public void setP(String p) {
		this.p = p;
	}
}
