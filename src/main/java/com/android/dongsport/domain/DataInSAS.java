/*
 * Serializable record of five String attributes for one sport category, with the same fields and
 * accessors as SportHomeId. Counts are kept as text, so callers must parse them before doing
 * arithmetic.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class DataInSAS implements Serializable {
	private String stCode;// 运动品类ID
	private String stName;// 运动品类名称
	private String stNum;//对应场馆数量
	private String stProdNum;//对应产品数量
	private String stPY;//品类名称名称首字母
	public String getStCode() {
		return stCode;
	}
	public DataInSAS() {
		super();
	}
	/**
	 * Assigns arguments in parameter order; the no-argument constructor instead leaves all five
	 * fields null for setters to fill.
	 */
	public DataInSAS(String stCode, String stName, String stNum,
			String stProdNum, String stPY) {
		super();
		this.stCode = stCode;
		this.stName = stName;
		this.stNum = stNum;
		this.stProdNum = stProdNum;
		this.stPY = stPY;
	}
	public void setStCode(String stCode) {
		this.stCode = stCode;
	}
	public String getStName() {
		return stName;
	}
	public void setStName(String stName) {
		this.stName = stName;
	}
	public String getStNum() {
		return stNum;
	}
	public void setStNum(String stNum) {
		this.stNum = stNum;
	}
	public String getStProdNum() {
		return stProdNum;
	}
	public void setStProdNum(String stProdNum) {
		this.stProdNum = stProdNum;
	}
	public String getStPY() {
		return stPY;
	}
	public void setStPY(String stPY) {
		this.stPY = stPY;
	}
	
}
