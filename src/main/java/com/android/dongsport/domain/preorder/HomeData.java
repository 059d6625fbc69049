/*
 * Holds three lists as a Serializable value with plain getters and setters and no constructor of
 * its own, so each list is null until set.
 */
package com.android.dongsport.domain.preorder;

import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.preorder.venue.SubData;
import com.android.dongsport.domain.preorder.venue.VenueData;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeData implements Serializable{

    private ArrayList<BannarData> bannerList1;
    /**
     * Despite the shared naming, bannerList2 holds SubData items, not BannarData like bannerList1.
     */
    private ArrayList<SubData> bannerList2;
    private ArrayList<VenueData> venueData;

    public ArrayList<BannarData> getBannerList1() {
        return bannerList1;
    }

    public void setBannerList1(ArrayList<BannarData> bannerList1) {
        this.bannerList1 = bannerList1;
    }

    public ArrayList<SubData> getBannerList2() {
        return bannerList2;
    }

    public void setBannerList2(ArrayList<SubData> bannerList2) {
        this.bannerList2 = bannerList2;
    }

    public ArrayList<VenueData> getVenueData() {
        return venueData;
    }

    public void setVenueData(ArrayList<VenueData> venueData) {
        this.venueData = venueData;
    }
}
