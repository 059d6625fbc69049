package com.android.dongsport.domain.preorder;

import java.io.Serializable;

/**
 * Each field is a String and is null until set. marketPrice and salePrice are kept as text, so
 * they must be parsed before comparing: as strings, "10" sorts before "9".
 */
public class TicketData implements Serializable {

    /**
     * ticketHtml is stored as given; nothing here escapes or checks it.
     */
    private String ticketHtml;

    private String isConfirm;
    private String ticketDesc;
    private String marketPrice;
    private String ticketInfoType;
    private String infoId;
    private String infoTitle;
    private String salePrice;
    private String ticketNum;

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
}
