/*
 * Holds one ticket product's detail as Serializable fields with plain accessors and no logic. The
 * fields cover ids and title, prices, imgs, orderDesc, three validity values, the cancel and bill
 * values, a maximum and a list of TicketInfos.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketDetail implements Serializable{

    private String infoId;
    private String isConfirm;
    /**
     * The only int field, so it reads 0 rather than null when never set. Callers can't tell an
     * unset maximum from an explicit 0.
     */
    private int maximum;
    /**
     * validityCon, validityType and validityConData are separate Strings. Nothing here ties them
     * together, and setting one leaves the others unchanged.
     */
    private String validityCon;
    private String validityType;
    private String validityConData;
    /**
     * imgs is one String rather than a list and is stored and returned as given.
     */
    private String imgs;
    private String infoTitle;
    /**
     * marketPrice and salePrice are text, and as strings "10" sorts before "9", so parse them
     * before comparing.
     */
    private String marketPrice;
    private String salePrice;
    private String orderDesc;

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public ArrayList<TicketInfos> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(ArrayList<TicketInfos> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    /**
     * Declared after its accessors, which Java allows for fields. It is null until setTicketInfos
     * runs and is stored and returned by reference.
     */
    private ArrayList<TicketInfos> ticketInfos;
    /**
     * isCancel, bill and cancelHour are text like the prices, so numeric or yes/no checks need
     * parsing and null handling.
     */
    private String isCancel;
    private String bill;
    private String cancelHour;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getCancelHour() {
        return cancelHour;
    }

    public void setCancelHour(String cancelHour) {
        this.cancelHour = cancelHour;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public String getValidityCon() {
        return validityCon;
    }

    public void setValidityCon(String validityCon) {
        this.validityCon = validityCon;
    }

    public String getValidityType() {
        return validityType;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public String getValidityConData() {
        return validityConData;
    }

    public void setValidityConData(String validityConData) {
        this.validityConData = validityConData;
    }
}
