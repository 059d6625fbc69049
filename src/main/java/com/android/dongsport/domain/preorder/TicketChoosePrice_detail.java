/*
 * Stores a date, a sale price and a market price, all as strings. Neither price is parsed or
 * compared, so any discount must be computed by the caller.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class TicketChoosePrice_detail implements Serializable {
	private String date;
	private String salePrice;
	private String marketPrice;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
}
