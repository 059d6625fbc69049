/*
 * Holds one order as twenty fields: nineteen Strings and a list of FieldOrderData entries. It is
 * built either empty and filled by setters, or by the nineteen-argument constructor, which sets
 * every String but not the list, so setMvenuenum must follow whenever the list is needed. toString
 * gives a one-line dump of seventeen of the fields.
 */
package com.android.dongsport.domain.my.myorder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人订单
 */
public class Order implements Serializable {
	private String id;
	private String maddress;
	private String mcardid;
	private String mtreeid;
	private String mcreatetime;
	private String mlinkmobile;
	private String mlinkname;
	private String mnum;
	private String morderid;
	private String mstatus;
	private String mtraveldate;
	private String muid;
	/**
	 * This is the only non-String field. It stays null after either constructor until setMvenuenum
	 * is called, so callers iterating it must check for null.
	 */
	private ArrayList<FieldOrderData> mvenuenum;
	private String mvname;
	private String mvid;
	/**
	 * The coordinates are kept as the Strings given, and callers must parse them before any
	 * numeric use.
	 */
	private String mlatitude;
	private String mlongitude;
	private String minfoid;//资讯id（预订场馆的时候存）
	private String minfotitle;//资讯title(预订场馆的时候存)
	private String msignimg;//销量（原名直接添加资讯提交销量用）

	public String getMinfoid() {
		return minfoid;
	}

	public void setMinfoid(String minfoid) {
		this.minfoid = minfoid;
	}

	public String getMinfotitle() {
		return minfotitle;
	}

	public void setMinfotitle(String minfotitle) {
		this.minfotitle = minfotitle;
	}

	public String getMsignimg() {
		return msignimg;
	}

	public void setMsignimg(String msignimg) {
		this.msignimg = msignimg;
	}

	public String getMvid() {
		return mvid;
	}

	public void setMvid(String mvid) {
		this.mvid = mvid;
	}

	public String getMlatitude() {
		return mlatitude;
	}

	public void setMlatitude(String mlatitude) {
		this.mlatitude = mlatitude;
	}

	public String getMlongitude() {
		return mlongitude;
	}

	public void setMlongitude(String mlongitude) {
		this.mlongitude = mlongitude;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMaddress() {
		return maddress;
	}

	public void setMaddress(String maddress) {
		this.maddress = maddress;
	}

	public String getMcardid() {
		return mcardid;
	}

	public void setMcardid(String mcardid) {
		this.mcardid = mcardid;
	}

	public String getMtreeid() {
		return mtreeid;
	}

	public void setMtreeid(String mtreeid) {
		this.mtreeid = mtreeid;
	}

	public String getMcreatetime() {
		return mcreatetime;
	}

	public void setMcreatetime(String mcreatetime) {
		this.mcreatetime = mcreatetime;
	}

	public String getMlinkmobile() {
		return mlinkmobile;
	}

	public void setMlinkmobile(String mlinkmobile) {
		this.mlinkmobile = mlinkmobile;
	}

	public String getMlinkname() {
		return mlinkname;
	}

	public void setMlinkname(String mlinkname) {
		this.mlinkname = mlinkname;
	}

	public String getMnum() {
		return mnum;
	}

	public void setMnum(String mnum) {
		this.mnum = mnum;
	}

	public String getMorderid() {
		return morderid;
	}

	public void setMorderid(String morderid) {
		this.morderid = morderid;
	}

	public String getMstatus() {
		return mstatus;
	}

	public void setMstatus(String mstatus) {
		this.mstatus = mstatus;
	}

	public String getMtraveldate() {
		return mtraveldate;
	}

	public void setMtraveldate(String mtraveldate) {
		this.mtraveldate = mtraveldate;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
	}

	/**
	 * Returns the stored list itself, so edits made through the returned reference change this
	 * order's list.
	 */
	public ArrayList<FieldOrderData> getMvenuenum() {
		return mvenuenum;
	}

	/**
	 * Stores the list reference as passed, without copying it.
	 */
	public void setMvenuenum(ArrayList<FieldOrderData> mvenuenum) {
		this.mvenuenum = mvenuenum;
	}

	public String getMvname() {
		return mvname;
	}

	public void setMvname(String mvname) {
		this.mvname = mvname;
	}

	/**
	 * All nineteen parameters are Strings, so two swapped arguments still compile and silently
	 * land in the wrong fields. The order is id, maddress, mcardid, mtreeid, mcreatetime,
	 * mlinkmobile, mlinkname, mnum, morderid, mstatus, mtraveldate, muid, mvname, mvid, mlatitude,
	 * mlongitude, minfoid, minfotitle, msignimg; mvenuenum, declared between muid and mvname, is
	 * skipped.
	 */
	public Order(String id, String maddress, String mcardid, String mtreeid, String mcreatetime, String mlinkmobile,
			String mlinkname, String mnum, String morderid, String mstatus, String mtraveldate, String muid,

			String mvname, String mvid, String mlatitude, String mlongitude, String minfoid, String minfotitle,
								 String msignimg) {
		super();
		this.id = id;
		this.maddress = maddress;
		this.mcardid = mcardid;
		this.mtreeid = mtreeid;
		this.mcreatetime = mcreatetime;
		this.mlinkmobile = mlinkmobile;
		this.mlinkname = mlinkname;
		this.mnum = mnum;
		this.morderid = morderid;
		this.mstatus = mstatus;
		this.mtraveldate = mtraveldate;
		this.muid = muid;
		this.mvname = mvname;
		this.mvid = mvid;
		this.mlatitude = mlatitude;
		this.mlongitude = mlongitude;
		this.minfoid = minfoid;
		this.minfotitle = minfotitle;
		this.msignimg = msignimg;
	}

	/**
	 * Leaves every field null, for filling fields one by one through setters.
	 */
	public Order() {

	}

	/**
	 * Lists seventeen fields in declaration order but leaves out minfoid, minfotitle and msignimg.
	 * mvenuenum is printed by ArrayList.toString as [a, b] using each element's own toString, or
	 * as null when unset.
	 */
	@Override
	public String toString() {
		return "Order [id=" + id + ", maddress=" + maddress + ", mcardid=" + mcardid + ", mtreeid=" + mtreeid
				+ ", mcreatetime=" + mcreatetime + ", mlinkmobile=" + mlinkmobile + ", mlinkname=" + mlinkname
				+ ", mnum=" + mnum + ", morderid=" + morderid + ", mstatus=" + mstatus + ", mtraveldate=" + mtraveldate
				+ ", muid=" + muid + ", mvenuenum=" + mvenuenum + ", mvname=" + mvname + ", mvid=" + mvid
				+ ", mlatitude=" + mlatitude + ", mlongitude=" + mlongitude + "]";
	}

}
