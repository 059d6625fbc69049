/*
 * Holds a sale price, a title and an info id, all strings with plain accessors. The price is text,
 * so it must be parsed before any numeric sorting or comparison.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class TopTicketInfo implements Serializable {
	private String salePrice;
	private String infoTitle;
	private String infoId;

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
}
