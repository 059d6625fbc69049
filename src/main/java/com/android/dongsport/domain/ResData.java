/*
 * Holds one area's record: an id, a name, two count strings and a list of CData entries, with a
 * getter and setter for each.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ResData implements Serializable {

	// "areaId": "5",
	// "areaName": "成都",
	// "aoNum": "6",
	// "aPNum": "28",
	// "cData"
	private String areaId;
	private String areaName;
	private String aoNum;
	private String aPNum;
	private ArrayList<CData> cData;

	public ResData() {

	}

	/**
	 * This stores the list reference it is given, so later edits the caller makes to that list are
	 * seen here as well.
	 */
	public ResData(String areaId, String areaName, String aoNum, String aPNum, ArrayList<CData> cData) {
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
	 * Accessor names keep the field's lowercase letter after get and set (getaPNum, getcData), so
	 * calling code must use these exact spellings.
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

	public void setcData(ArrayList<CData> cData) {
		this.cData = cData;
	}
}
