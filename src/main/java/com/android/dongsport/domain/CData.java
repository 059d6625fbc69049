package com.android.dongsport.domain;

import java.io.Serializable;

/**
 * All seven fields are strings, stored and returned without parsing, so coordinates and counts may
 * hold any text or null. No serialVersionUID is declared, so adding or removing a field changes
 * the computed one and older serialized copies will not read back.
 */
public class CData implements Serializable {
	private String sqId;
	private String sqName;
	private String sqPY;
	private String sONum;
	private String sPNum;
	private String sqLat;
	private String sqLng;
	
	public CData() {
		super();
	}

	/**
	 * Arguments follow field order, latitude before longitude; all are strings, so a swapped pair
	 * still compiles.
	 */
	public CData(String sqId, String sqName, String sqPY, String sONum,
			String sPNum, String sqLat,String sqLng) {
		super();
		this.sqId = sqId;
		this.sqName = sqName;
		this.sqPY = sqPY;
		this.sONum = sONum;
		this.sPNum = sPNum;
		this.sqLat = sqLat;
		this.sqLng = sqLng;
	}

	/**
	 * @return the sqLat
	 */
	public String getSqLat() {
		return sqLat;
	}

	/**
	 * @param sqLat the sqLat to set
	 */
	public void setSqLat(String sqLat) {
		this.sqLat = sqLat;
	}

	/**
	 * @return the sqLng
	 */
	public String getSqLng() {
		return sqLng;
	}

	/**
	 * @param sqLng the sqLng to set
	 */
	public void setSqLng(String sqLng) {
		this.sqLng = sqLng;
	}

	/**
	 * @return the sqId
	 */
	public String getSqId() {
		return sqId;
	}

	/**
	 * @param sqId the sqId to set
	 */
	public void setSqId(String sqId) {
		this.sqId = sqId;
	}

	/**
	 * @return the sqName
	 */
	public String getSqName() {
		return sqName;
	}

	/**
	 * @param sqName the sqName to set
	 */
	public void setSqName(String sqName) {
		this.sqName = sqName;
	}

	/**
	 * @return the sqPY
	 */
	public String getSqPY() {
		return sqPY;
	}

	/**
	 * @param sqPY the sqPY to set
	 */
	public void setSqPY(String sqPY) {
		this.sqPY = sqPY;
	}

	/**
	 * @return the sONum
	 */
	public String getsONum() {
		return sONum;
	}

	/**
	 * @param sONum the sONum to set
	 */
	public void setsONum(String sONum) {
		this.sONum = sONum;
	}

	/**
	 * @return the sPNum
	 */
	public String getsPNum() {
		return sPNum;
	}

	/**
	 * @param sPNum the sPNum to set
	 */
	public void setsPNum(String sPNum) {
		this.sPNum = sPNum;
	}

	@Override
	public String toString() {
		return "CData [sqId=" + sqId + ", sqName=" + sqName + ", sqPY=" + sqPY
				+ ", sONum=" + sONum + ", sPNum=" + sPNum + ", sqLat=" + sqLat
				+ ", sqLng=" + sqLng + "]";
	}
}
