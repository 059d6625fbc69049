/*
 * Describes one order as eleven text fields: contact name and phone, quantity, travel date,
 * market, discounted and total prices, status, order number, title and payment transaction number.
 * An instance comes either from the eleven-argument constructor or from the empty one followed by
 * setters. No field is computed from another, so the total is stored as given rather than worked
 * out from quantity and price.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class WeiXinResData implements Serializable {

	private String linkPhone;// 联系手机号
	private String num;// 购买数量
	private String price;// 市场价
	private String status;// 订单状态
	private String linkMan;// 联系人
	private String travelDate;// 出行时间
	/**
	 * Both an empty value and null can occur, because null is what the no-argument constructor
	 * leaves, so code testing this field has to handle both cases before reading it as a price.
	 */
	private String preferentialPrice;// 现价：为空就是就是未接受，
										// 不为空就是优惠价或者免费
	private String orderId;// 订单号
	private String totalPrice;// 总价
	private String infoTitle;// 活动标题
	private String payId;// 成功支付的交易号

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	/**
	 * All eleven parameters are Strings taken in declaration order, so a swapped pair, such as
	 * price and totalPrice, still compiles and stores the wrong values.
	 */
	public WeiXinResData(String linkPhone, String num, String price, String status, String linkMan, String travelDate, String preferentialPrice, String orderId,
			String totalPrice, String infoTitle, String payId) {
		this.linkPhone = linkPhone;
		this.num = num;
		this.price = price;
		this.status = status;
		this.linkMan = linkMan;
		this.travelDate = travelDate;
		this.preferentialPrice = preferentialPrice;
		this.orderId = orderId;
		this.totalPrice = totalPrice;
		this.infoTitle = infoTitle;
		this.payId = payId;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order, including the contact phone and name, and prints
		// any unset field as "null".
		return "WeiXinResData [linkPhone=" + linkPhone + ", num=" + num + ", price=" + price + ", status=" + status + ", linkMan=" + linkMan + ", travelDate="
				+ travelDate + ", preferentialPrice=" + preferentialPrice + ", orderId=" + orderId + ", totalPrice=" + totalPrice + ", infoTitle=" + infoTitle
				+ ", payId=" + payId + "]";
	}

	/**
	 * Needed because the eleven-argument constructor removes Java's implicit no-argument one.
	 */
	public WeiXinResData() {
		super();
	}

}
