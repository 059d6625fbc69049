/*
 * Holds a cond string, an int count and two float amounts, set through the four-argument
 * constructor or through setters.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class Cond implements Serializable {
	private String cond;
	private int num;
	/**
	 * float keeps about seven significant digits, so larger money values are rounded. amount is
	 * stored as given and is not computed from price times num.
	 */
	private float price;
	private float amount;

	public Cond() {
	}

	public Cond(String cond, int num, float price, float amount) {
		this.cond = cond;
		this.num = num;
		this.price = price;
		this.amount = amount;
	}

	public String getCond() {
		return cond;
	}

	public void setCond(String cond) {
		this.cond = cond;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}
}
