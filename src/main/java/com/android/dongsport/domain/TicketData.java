/*
 * Keeps one ticket offer as seven text fields: id, title, description, sale and market prices,
 * bookable count and an info type. Only Java's implicit no-argument constructor exists, so every
 * field starts as null until its setter runs.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

// 票务数据的对象
public class TicketData implements Serializable {

	private String infoId;// 票务id
	private String infoTitle;// 票务标题
	/**
	 * Both prices are kept as text, so comparing the sale price with the market price needs a
	 * numeric parse, because string order ranks "9" above "10".
	 */
	private String salePrice;// 票务活动金额
	private String ticketNum;// 票务可定人数
	private String ticketDesc;// 票务描述
	private String marketPrice;// 市场价
	private String ticketInfoType;// 票务信息类型

	public String getTicketDesc() {
		return ticketDesc;
	}

	public void setTicketDesc(String ticketDesc) {
		this.ticketDesc = ticketDesc;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getTicketInfoType() {
		return ticketInfoType;
	}

	public void setTicketInfoType(String ticketInfoType) {
		this.ticketInfoType = ticketInfoType;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}
}
