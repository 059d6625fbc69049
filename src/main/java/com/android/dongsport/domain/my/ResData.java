/*
 * Carries one record as four String fields plus a list of CData entries. It is filled either
 * through the no-argument constructor and setters, or all at once by the five-argument
 * constructor.
 */
package com.android.dongsport.domain.my;

import com.android.dongsport.domain.CData;

import java.io.Serializable;
import java.util.ArrayList;

public class ResData  implements Serializable {
    private String areaId;
    private String areaName;
    private String aoNum;
    private String aPNum;
    private ArrayList<CData> cData;//明细

    public ResData() {
        super();
    }

    /**
     * The four String parameters share a type, so swapping two still compiles; callers must keep
     * the order areaId, areaName, aoNum, aPNum.
     */
    public ResData(String areaId, String areaName, String aoNum,
                   String aPNum, ArrayList<CData> cData) {
        super();
        this.areaId = areaId;
        this.areaName = areaName;
        this.aoNum = aoNum;
        this.aPNum = aPNum;
        this.cData = cData;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAoNum() {
        return aoNum;
    }

    public void setAoNum(String aoNum) {
        this.aoNum = aoNum;
    }

    /**
     * The accessors keep the field spelling after get/set, as in getaPNum and setcData, and
     * anything that finds properties by method name sees them in that form.
     */
    public String getaPNum() {
        return aPNum;
    }

    public void setaPNum(String aPNum) {
        this.aPNum = aPNum;
    }

    public ArrayList<CData> getcData() {
        return cData;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes to the caller's list
     * show through getcData.
     */
    public void setcData(ArrayList<CData> cData) {
        this.cData = cData;
    }

}
