package com.android.dongsport.domain;

import java.io.Serializable;

/**
 * Every value, including prices, cashback, counts, scores, dates and coordinates, is held as a
 * string. Nothing is parsed or checked, so arithmetic or comparison needs conversion by the
 * caller, and an empty or null value passes through as is. No toString is defined, so logging
 * shows only the class name and hash.
 */
public class FieldDetail_ProductList_ResData implements Serializable {
	private String productId;
	private String productName;
	private String signImg;
	/**
	 * Kept as a string rather than a boolean, so any text the caller sets is stored; there is no
	 * default.
	 */
	private String isOnlinepay;
	private String ticketCount;
	/**
	 * Sale and market price are separate strings; comparing them as text orders by characters, so
	 * "9" sorts after "10".
	 */
	private String salePrice;
	/**
	 * Id and name are stored separately and never cross-checked.
	 */
	private String cityId;
	private String cityName;
	private String cashback;
	private String creditback;
	private String marketPrice;
	private String express;
	private String orderDesc;
	private String clickNum;
	private String commentNum;
	/**
	 * Start and end dates are unvalidated strings; nothing ensures the start precedes the end.
	 */
	private String priceStartDate;
	private String priceEndDate;
	private String viewName;
	/**
	 * Longitude is declared, and passed to the constructor, before latitude, the reverse of CData,
	 * which takes sqLat then sqLng.
	 */
	private String viewLongitude;
	private String viewLatitude;
	private String viewAddress;
	private String viewId;
	private String treeId;
	/**
	 * The overall score and the four sub-scores are independent strings; the overall value is not
	 * computed from the others here.
	 */
	private String score;
	private String priceScore;
	private String trafficScore;
	private String serviceScore;
	private String environmentScore;
	
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}
	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * @return the signImg
	 */
	public String getSignImg() {
		return signImg;
	}
	/**
	 * @param signImg the signImg to set
	 */
	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}
	/**
	 * @return the isOnlinepay
	 */
	public String getIsOnlinepay() {
		return isOnlinepay;
	}
	/**
	 * @param isOnlinepay the isOnlinepay to set
	 */
	public void setIsOnlinepay(String isOnlinepay) {
		this.isOnlinepay = isOnlinepay;
	}
	/**
	 * @return the ticketCount
	 */
	public String getTicketCount() {
		return ticketCount;
	}
	/**
	 * @param ticketCount the ticketCount to set
	 */
	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}
	/**
	 * @return the salePrice
	 */
	public String getSalePrice() {
		return salePrice;
	}
	/**
	 * @param salePrice the salePrice to set
	 */
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return cityId;
	}
	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * @return the cashback
	 */
	public String getCashback() {
		return cashback;
	}
	/**
	 * @param cashback the cashback to set
	 */
	public void setCashback(String cashback) {
		this.cashback = cashback;
	}
	/**
	 * @return the creditback
	 */
	public String getCreditback() {
		return creditback;
	}
	/**
	 * @param creditback the creditback to set
	 */
	public void setCreditback(String creditback) {
		this.creditback = creditback;
	}
	/**
	 * @return the marketPrice
	 */
	public String getMarketPrice() {
		return marketPrice;
	}
	/**
	 * @param marketPrice the marketPrice to set
	 */
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	/**
	 * @return the express
	 */
	public String getExpress() {
		return express;
	}
	/**
	 * @param express the express to set
	 */
	public void setExpress(String express) {
		this.express = express;
	}
	/**
	 * @return the orderDesc
	 */
	public String getOrderDesc() {
		return orderDesc;
	}
	/**
	 * @param orderDesc the orderDesc to set
	 */
	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}
	/**
	 * @return the clickNum
	 */
	public String getClickNum() {
		return clickNum;
	}
	/**
	 * @param clickNum the clickNum to set
	 */
	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}
	/**
	 * @return the commentNum
	 */
	public String getCommentNum() {
		return commentNum;
	}
	/**
	 * @param commentNum the commentNum to set
	 */
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	/**
	 * @return the priceStartDate
	 */
	public String getPriceStartDate() {
		return priceStartDate;
	}
	/**
	 * @param priceStartDate the priceStartDate to set
	 */
	public void setPriceStartDate(String priceStartDate) {
		this.priceStartDate = priceStartDate;
	}
	/**
	 * @return the priceEndDate
	 */
	public String getPriceEndDate() {
		return priceEndDate;
	}
	/**
	 * @param priceEndDate the priceEndDate to set
	 */
	public void setPriceEndDate(String priceEndDate) {
		this.priceEndDate = priceEndDate;
	}
	/**
	 * @return the viewName
	 */
	public String getViewName() {
		return viewName;
	}
	/**
	 * @param viewName the viewName to set
	 */
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}
	/**
	 * @return the viewLongitude
	 */
	public String getViewLongitude() {
		return viewLongitude;
	}
	/**
	 * @param viewLongitude the viewLongitude to set
	 */
	public void setViewLongitude(String viewLongitude) {
		this.viewLongitude = viewLongitude;
	}
	/**
	 * @return the viewLatitude
	 */
	public String getViewLatitude() {
		return viewLatitude;
	}
	/**
	 * @param viewLatitude the viewLatitude to set
	 */
	public void setViewLatitude(String viewLatitude) {
		this.viewLatitude = viewLatitude;
	}
	/**
	 * @return the viewAddress
	 */
	public String getViewAddress() {
		return viewAddress;
	}
	/**
	 * @param viewAddress the viewAddress to set
	 */
	public void setViewAddress(String viewAddress) {
		this.viewAddress = viewAddress;
	}
	/**
	 * @return the viewId
	 */
	public String getViewId() {
		return viewId;
	}
	/**
	 * @param viewId the viewId to set
	 */
	public void setViewId(String viewId) {
		this.viewId = viewId;
	}
	/**
	 * @return the treeId
	 */
	public String getTreeId() {
		return treeId;
	}
	/**
	 * @param treeId the treeId to set
	 */
	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}
	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(String score) {
		this.score = score;
	}
	/**
	 * @return the priceScore
	 */
	public String getPriceScore() {
		return priceScore;
	}
	/**
	 * @param priceScore the priceScore to set
	 */
	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}
	/**
	 * @return the trafficScore
	 */
	public String getTrafficScore() {
		return trafficScore;
	}
	/**
	 * @param trafficScore the trafficScore to set
	 */
	public void setTrafficScore(String trafficScore) {
		this.trafficScore = trafficScore;
	}
	/**
	 * @return the serviceScore
	 */
	public String getServiceScore() {
		return serviceScore;
	}
	/**
	 * @param serviceScore the serviceScore to set
	 */
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
	/**
	 * @return the environmentScore
	 */
	public String getEnvironmentScore() {
		return environmentScore;
	}
	/**
	 * @param environmentScore the environmentScore to set
	 */
	public void setEnvironmentScore(String environmentScore) {
		this.environmentScore = environmentScore;
	}
	/**
	 * Takes all 28 fields as strings in declaration order. Because every parameter has the same
	 * type, swapping two arguments, such as viewLongitude and viewLatitude or salePrice and
	 * marketPrice, compiles without warning and stores wrong values.
	 */
	public FieldDetail_ProductList_ResData(String productId,
			String productName, String signImg, String isOnlinepay,
			String ticketCount, String salePrice, String cityId,
			String cityName, String cashback, String creditback,
			String marketPrice, String express, String orderDesc,
			String clickNum, String commentNum, String priceStartDate,
			String priceEndDate, String viewName, String viewLongitude,
			String viewLatitude, String viewAddress, String viewId,
			String treeId, String score, String priceScore,
			String trafficScore, String serviceScore, String environmentScore) {
		super();
		this.productId = productId;
		this.productName = productName;
		this.signImg = signImg;
		this.isOnlinepay = isOnlinepay;
		this.ticketCount = ticketCount;
		this.salePrice = salePrice;
		this.cityId = cityId;
		this.cityName = cityName;
		this.cashback = cashback;
		this.creditback = creditback;
		this.marketPrice = marketPrice;
		this.express = express;
		this.orderDesc = orderDesc;
		this.clickNum = clickNum;
		this.commentNum = commentNum;
		this.priceStartDate = priceStartDate;
		this.priceEndDate = priceEndDate;
		this.viewName = viewName;
		this.viewLongitude = viewLongitude;
		this.viewLatitude = viewLatitude;
		this.viewAddress = viewAddress;
		this.viewId = viewId;
		this.treeId = treeId;
		this.score = score;
		this.priceScore = priceScore;
		this.trafficScore = trafficScore;
		this.serviceScore = serviceScore;
		this.environmentScore = environmentScore;
	}
	
	/**
	 * Leaves all 28 fields null; the setters fill them one at a time.
	 */
	public FieldDetail_ProductList_ResData() {
		super();
	}

}
