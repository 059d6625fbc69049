/*
 * Serializable holder of a price and a status, both kept as unparsed strings and null until set.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class TotalPrice implements Serializable {
	private String price;
	private String status;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
