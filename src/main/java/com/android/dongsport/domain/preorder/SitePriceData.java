/*
 * Carries a productId, the isConfirm, bill, isCancel and cancelHour values, stime, etime and
 * minHour, and a list of SiteInfos. All are set and read through plain accessors with no checks.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;
import java.util.ArrayList;

public class SitePriceData implements Serializable{

    private String productId;
    /**
     * isConfirm and isCancel are Strings, not booleans. Testing them means a string comparison
     * that allows for null, since calling equals on a null field throws.
     */
    private String isConfirm;
    private String bill;
    private String isCancel;
    private String cancelHour;
    private String stime;
    /**
     * minHour and cancelHour are text too. For example, Integer.parseInt("2") gives 2, while null
     * or "" throws.
     */
    private String minHour;
    private String etime;

    public String getMinHour() {
        return minHour;
    }

    public void setMinHour(String minHour) {
        this.minHour = minHour;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    /**
     * Stored and returned by reference. getSiteInfos returns null until setSiteInfos runs, not an
     * empty list.
     */
    private ArrayList<SiteInfos> siteInfos;

    public ArrayList<SiteInfos> getSiteInfos() {
        return siteInfos;
    }

    public void setSiteInfos(ArrayList<SiteInfos> siteInfos) {
        this.siteInfos = siteInfos;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getCancelHour() {
        return cancelHour;
    }

    public void setCancelHour(String cancelHour) {
        this.cancelHour = cancelHour;
    }

}
