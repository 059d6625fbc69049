/*
 * Bundles one response about a payment request: a status, timestamp and message as Strings, plus
 * three WeiXin data objects. Callers either build it empty and fill it through setters or pass
 * five values to the full constructor. appleData is reachable only through its own setter and
 * getter.
 */
package com.android.dongsport.domain.my.myorder;

import com.android.dongsport.domain.preorder.preorderdetail.WeiXinAppleData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;

import java.io.Serializable;

/**根据订单id获取微信支付需要的预支付id
 * 此modle只是为了有判断方便的信息
 * 获取微信支付需要的信息实际使用时仍使用WeiXinAppleData
 * */

public class GetOrderPayId implements Serializable {
	private String status;//状态编号  此处为【成功】
	private String timestamp;//时间戳
	private WeiXinPayData payData;//支付信息
	private WeiXinResData resData;//预支付返回信息
	private String msg;//信息描述 可能为为空
	private WeiXinAppleData appleData;//微信需要的信息
	public WeiXinAppleData getAppleData() {
		return appleData;
	}
	public void setAppleData(WeiXinAppleData appleData) {
		this.appleData = appleData;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public WeiXinPayData getPayData() {
		return payData;
	}
	public void setPayData(WeiXinPayData payData) {
		this.payData = payData;
	}
	public WeiXinResData getResData() {
		return resData;
	}
	public void setResData(WeiXinResData resData) {
		this.resData = resData;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * Prints status, timestamp, payData, resData and msg, but not appleData. The nested objects
	 * appear through their own toString, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "GetOrderPayId [status=" + status + ", timestamp=" + timestamp + ", payData=" + payData + ", resData="
				+ resData + ", msg=" + msg + "]";
	}
	public GetOrderPayId() {
		super();
	}
	/**
	 * This constructor leaves appleData null, so code that needs the data for the WeiXin call must
	 * call setAppleData afterwards.
	 */
	public GetOrderPayId(String status, String timestamp, WeiXinPayData payData, WeiXinResData resData, String msg) {
		super();
		this.status = status;
		this.timestamp = timestamp;
		this.payData = payData;
		this.resData = resData;
		this.msg = msg;
	}
	
}
