/*
 * Holds one date's summary for a venue as five strings: date, weekday, venue count, the activity
 * flag and the low price. It can be built whole through the five-argument constructor, or empty
 * and then filled through the setters. It is Serializable, so it can be passed in an Intent or
 * Bundle.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class FieldDetail0ResData implements Serializable {
    private String date;//日期
    private String week; //星期几
    private String venueNum;//场地数量
    private String activityNum;//是否五折
    private String sale_price;//低价价格

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getVenueNum() {
        return venueNum;
    }

    public void setVenueNum(String venueNum) {
        this.venueNum = venueNum;
    }

    public String getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(String activityNum) {
        this.activityNum = activityNum;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Argument order matches the field order. Because all five are String, a swapped pair still
     * compiles.
     */
    public FieldDetail0ResData(String date, String week, String venueNum, String activityNum, String sale_price) {
        super();
        this.date = date;
        this.week = week;
        this.venueNum = venueNum;
        this.activityNum = activityNum;
        this.sale_price = sale_price;
    }

    public FieldDetail0ResData() {
        super();
    }


}
