/*
 * A Serializable bean of four strings: title, content, sale price and a count. The price and count
 * are kept as text, and each field has a plain getter and setter.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ActivityPrice implements Serializable {
	private String title;
	private String content;
	private String salePrice;
	private String num;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
