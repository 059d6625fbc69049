/*
 * Serializable record of one order: status, title, date, quantity, prices, identifiers, contact
 * data, a payment id, an image reference, a comment id and a tree id. All sixteen fields are
 * strings with plain getters and setters, so nothing is validated, parsed or derived inside the
 * class.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	/**
	 * status is free text; any meaning given to its values is decided by the code that reads it.
	 */
	private String status;
	private String infoTitle;
	private String travelDate;
	private String num;
	/**
	 * price, totalPrice and preferentialPrice are independent strings; no relation among them is
	 * computed or enforced here.
	 */
	private String price;
	private String totalPrice;
	/**
	 * orderId and orderCode are stored separately and never linked by this class, so keep them
	 * distinct when copying orders.
	 */
	private String orderId;
	private String orderCode;
	private String preferentialPrice;
	private String linkMan;
	private String linkPhone;
	private String payId;
	private String signImg;
	/**
	 * commentId stays null until it is set, so callers that check for an existing comment must
	 * handle null.
	 */
	private String commentId;
	private String infoId;
	private String treeId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getTreeId() {
		return treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}
}
