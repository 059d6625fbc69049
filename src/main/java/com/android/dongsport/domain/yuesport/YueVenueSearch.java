/*
 * Holds one venue search result as six strings: distance, v_id, v_name, v_place, v_vx and v_vy,
 * each with a getter and setter. There is no explicit constructor, so the default one leaves every
 * field null. All values, distance included, are text and must be parsed before any arithmetic.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class YueVenueSearch implements Serializable {
    private String distance;
    private String v_id;
    private String v_name;
    private String v_place;
    private String v_vx;
    private String v_vy;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getV_name() {
        return v_name;
    }

    public void setV_name(String v_name) {
        this.v_name = v_name;
    }

    public String getV_place() {
        return v_place;
    }

    public void setV_place(String v_place) {
        this.v_place = v_place;
    }

    public String getV_vx() {
        return v_vx;
    }

    public void setV_vx(String v_vx) {
        this.v_vx = v_vx;
    }

    public String getV_vy() {
        return v_vy;
    }

    public void setV_vy(String v_vy) {
        this.v_vy = v_vy;
    }


}
