/*
 * Carries the list of banner entries and is Serializable. No constructor fills the list, so it
 * stays null until setBannars is called.
 */
package com.android.dongsport.domain.sportcircle;

import com.android.dongsport.domain.BannarData;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerResData implements Serializable {
    private ArrayList<BannarData> bannars; //banner集合


    public ArrayList<BannarData> getBannars() {
        return bannars;
    }

    public void setBannars(ArrayList<BannarData> bannars) {
        this.bannars = bannars;
    }

    @Override
    public String toString() {
        return "BannerResData{" +
                "Bannars=" + bannars +
                '}';
    }
}
