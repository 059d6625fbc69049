/*
 * Serializable entry for one order row, with fourteen string fields covering ids, image, title,
 * amount, dates, refund and order status, print state, product type and venue. Every field is
 * plain text with a getter and setter pair, so callers must interpret flags and statuses as
 * strings, and nothing here validates them.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class OrderListData implements Serializable {
	private String orderId;
	private String signImg;
	private String productTitle;
	private String orderMoney;
	private String createDate;
	/**
	 * refundStatus and orderStatus are separate fields that an order carries side by side; neither
	 * is derived from the other here.
	 */
	private String refundStatus;
	private String orderStatus;
	/**
	 * isPrint is a String rather than a boolean, so it may be null, empty or any text; test it
	 * explicitly instead of assuming a true or false value.
	 */
	private String isPrint;
	private String printDate;
	private String productType;
	/**
	 * interfaceOrderId sits beside orderId and orderCode as a third identifier; this class neither
	 * links nor checks any of the three.
	 */
	private String interfaceOrderId;
	private String orderCode;
	private String productId;
	private String venueId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getInterfaceOrderId() {
		return interfaceOrderId;
	}

	public void setInterfaceOrderId(String interfaceOrderId) {
		this.interfaceOrderId = interfaceOrderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
}
