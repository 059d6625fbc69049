/*
 * Groups product, venue and site identifiers and names, a begin and end time and a sale price as
 * String fields with plain accessors. Each field is null until its setter runs.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class OrderDetailField implements Serializable {

    private String productId;
    private String siteName;
    /**
     * beginTime, endTime and salePrice are kept as text with no format check. A caller must parse
     * them before computing a duration or a total, and parsing a null throws.
     */
    private String beginTime;
    private String endTime;
    private String salePrice;
    private String venueName;
    private String siteNo;

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    /**
     * Declared after the methods above, which doesn't change behaviour; venueId stays null until
     * setVenueId runs.
     */
    private String venueId;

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

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
