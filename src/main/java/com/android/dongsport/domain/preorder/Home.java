/*
 * Bundles a CountData with lists of BannarData, VenueData and SubData, filled through a
 * constructor or setters and read back through getters. The lists are held by reference. If any
 * element type isn't Serializable, writing a Home with such an element throws
 * NotSerializableException.
 */
package com.android.dongsport.domain.preorder;

import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.CountData;
import com.android.dongsport.domain.preorder.venue.SubData;
import com.android.dongsport.domain.preorder.venue.VenueData;

import java.io.Serializable;
import java.util.ArrayList;

public class Home implements Serializable{

    private CountData countData;
    private ArrayList<BannarData> bannarData;
    private ArrayList<VenueData> venueData;
    /**
     * Only setSubData fills this field; both constructors leave it null.
     */
    private ArrayList<SubData> subData;

    public ArrayList<SubData> getSubData() {
        return subData;
    }

    public void setSubData(ArrayList<SubData> subData) {
        this.subData = subData;
    }

    /**
     * Stores the three lists without copying them, so later changes to a caller's list show
     * through the getters.
     */
    public Home(CountData countData, ArrayList<BannarData> bannarData, ArrayList<VenueData> venueData) {
        this.countData = countData;
        this.bannarData = bannarData;
        this.venueData = venueData;
    }

    public CountData getCountData() {
        return countData;
    }

    public void setCountData(CountData countData) {
        this.countData = countData;
    }

    /**
     * Every field stays null until its setter runs.
     */
    public Home() {
    }

    public ArrayList<BannarData> getBannarData() {
        return bannarData;
    }

    public void setBannarData(ArrayList<BannarData> bannarData) {
        this.bannarData = bannarData;
    }

    public ArrayList<VenueData> getVenueData() {
        return venueData;
    }

    public void setVenueData(ArrayList<VenueData> venueData) {
        this.venueData = venueData;
    }
}
