/*
 * Holds one order's details as eleven string fields (contact, quantity, prices, status, travel
 * date, order and payment ids), each with a getter and setter. It implements Serializable, so an
 * instance can be carried in an Intent or Bundle. It can be built in one call through the
 * all-argument constructor, or empty and then filled field by field.
 */
package com.android.dongsport.domain.preorder.preorderdetail;

import java.io.Serializable;

public class WeiXinResData implements Serializable {
	private String linkPhone;//手机号
	private String num; //数量
	/**
	 * Prices are kept as text and nothing here does arithmetic, so any sum or comparison must
	 * parse them first.
	 */
	private String price;//价格
    private String status;//状态
    private String linkMan;//姓名
    private String travelDate;//出行日期
    private String preferentialPrice;//优惠价格
    private String orderId;//订单ID;
    private String totalPrice;//总价格
    private String infoTitle;//标题
    private String payId;//支付订单号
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
	 * Arguments follow the field declaration order. Since all eleven are String, swapping two
	 * still compiles, so check the order at each call site.
	 */
	public WeiXinResData(String linkPhone, String num, String price,
			String status, String linkMan, String travelDate,
			String preferentialPrice, String orderId, String totalPrice,
			String infoTitle, String payId) {
		super();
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
		// Lists every field in declaration order, and string concatenation prints a null field as
		// "null".
		return "WeiXinResData [linkPhone=" + linkPhone + ", num=" + num
				+ ", price=" + price + ", status=" + status + ", linkMan="
				+ linkMan + ", travelDate=" + travelDate
				+ ", preferentialPrice=" + preferentialPrice + ", orderId="
				+ orderId + ", totalPrice=" + totalPrice + ", infoTitle="
				+ infoTitle + ", payId=" + payId + "]";
	}
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public WeiXinResData() {
		super();
	}
	
}
