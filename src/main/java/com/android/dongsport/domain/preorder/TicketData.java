/*
 * Holds one ticket listing as Serializable fields with plain getters and setters and no logic of
 * its own. The fields run from ticketHtml and ticketDesc through prices, ids, names and
 * viewAddress to five score fields, plus a list of Comments. Whatever fills the object decides its
 * content; nothing here checks formats or ranges.
 */
package com.android.dongsport.domain.preorder;

import com.android.dongsport.domain.Comments;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each field but comments is a String and is null until set. marketPrice and salePrice are kept as text, so
 * they must be parsed before comparing: as strings, "10" sorts before "9".
 */
public class TicketData implements Serializable {

    /**
     * ticketHtml holds markup as raw text and is returned unchanged, so any rendering or escaping
     * is left to whoever displays it.
     */
    private String ticketHtml;

    /**
     * isConfirm is a String, not a boolean, so tests compare text and must allow for null.
     */
    private String isConfirm;
    private String ticketDesc;
    private String marketPrice;
    private String ticketInfoType;
    private String infoId;
    private String infoTitle;
    private String salePrice;
    /**
     * ticketNum and creditback are text as well and need parsing before any arithmetic.
     */
    private String ticketNum;
    private String productId;
    private String productName;
    private String signImg;
    private String content;
    private String creditback;
    private String viewAddress;
    /**
     * The five score fields are text, so averaging them means parsing each. For example, "4.5" and
     * "3.5" parse to 4.5 and 3.5 for a mean of 4.0, and any null or blank score throws during
     * parsing.
     */
    private String score;
    private String priceScore;
    private String serviceScore;
    private String environmentScore;
    private String trafficScore;
    /**
     * Held by reference, so changes made through the list from getComments change this TicketData.
     * It stays null until setComments runs. Serializing a non-empty list also writes each Comments
     * item, which throws NotSerializableException if that type doesn't implement Serializable.
     */
    private ArrayList<Comments> comments;

    public String getTicketHtml() {
        return ticketHtml;
    }

    public void setTicketHtml(String ticketHtml) {
        this.ticketHtml = ticketHtml;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreditback() {
        return creditback;
    }

    public void setCreditback(String creditback) {
        this.creditback = creditback;
    }

    public String getViewAddress() {
        return viewAddress;
    }

    public void setViewAddress(String viewAddress) {
        this.viewAddress = viewAddress;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPriceScore() {
        return priceScore;
    }

    public void setPriceScore(String priceScore) {
        this.priceScore = priceScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getEnvironmentScore() {
        return environmentScore;
    }

    public void setEnvironmentScore(String environmentScore) {
        this.environmentScore = environmentScore;
    }

    public String getTrafficScore() {
        return trafficScore;
    }

    public void setTrafficScore(String trafficScore) {
        this.trafficScore = trafficScore;
    }

    public ArrayList<Comments> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comments> comments) {
        this.comments = comments;
    }
}
