/*
 * Carries one order record as twenty-one String fields with plain getters and setters and a
 * toString for logging. Every value is text, including ids, dates, counts and coordinates, so
 * callers must parse before doing arithmetic or numeric comparisons, and an unset field reads
 * null. This class doesn't implement Serializable, unlike the other record classes here, so it
 * can't be passed where a Serializable is required.
 */
package com.android.dongsport.domain.my.vipcard;

public class VipCardOrderInfo {

    /**
     * commentid has accessors, but toString skips it, so log output never shows it.
     */
    private String commentid;
    private String id;
    private String morderid;
    private String muid;
    /**
     * mnum is text like the rest. Used as a number, it needs Integer.parseInt first, because as
     * strings "10" sorts before "9".
     */
    private String mnum;
    private String mlinkname;
    private String mlinkmobile;
    /**
     * mcreatetime and mtraveldate are kept exactly as received, with no parsing or format check.
     * Their string order matches time order only if every value uses the same fixed-width layout.
     */
    private String mcreatetime;
    private String mcardid;
    private String minfotitle;
    private String minfoid;
    private String maddress;
    private String mtreeid;
    private String mstatus;
    private String mvname;
    private String mtraveldate;
    /**
     * mlongitude and mlatitude are Strings, so a position needs each parsed. For example,
     * Double.parseDouble("116.4") gives 116.4, while a null or blank value throws instead of
     * giving 0.
     */
    private String mlongitude;
    private String mvid;
    private String mlatitude;
    private String mvenuenum;
    private String msignimg;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMorderid() {
        return morderid;
    }

    public void setMorderid(String morderid) {
        this.morderid = morderid;
    }

    public String getMnum() {
        return mnum;
    }

    public void setMnum(String mnum) {
        this.mnum = mnum;
    }

    public String getMcreatetime() {
        return mcreatetime;
    }

    public void setMcreatetime(String mcreatetime) {
        this.mcreatetime = mcreatetime;
    }

    public String getMcardid() {
        return mcardid;
    }

    public void setMcardid(String mcardid) {
        this.mcardid = mcardid;
    }

    public String getMaddress() {
        return maddress;
    }

    public void setMaddress(String maddress) {
        this.maddress = maddress;
    }

    public String getMtreeid() {
        return mtreeid;
    }

    public void setMtreeid(String mtreeid) {
        this.mtreeid = mtreeid;
    }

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

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getMvname() {
        return mvname;
    }

    public void setMvname(String mvname) {
        this.mvname = mvname;
    }

    public String getMtraveldate() {
        return mtraveldate;
    }

    public void setMtraveldate(String mtraveldate) {
        this.mtraveldate = mtraveldate;
    }

    public String getMlongitude() {
        return mlongitude;
    }

    public void setMlongitude(String mlongitude) {
        this.mlongitude = mlongitude;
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

    public String getMvenuenum() {
        return mvenuenum;
    }

    public void setMvenuenum(String mvenuenum) {
        this.mvenuenum = mvenuenum;
    }

    public String getMsignimg() {
        return msignimg;
    }

    public void setMsignimg(String msignimg) {
        this.msignimg = msignimg;
    }

    /**
     * Prints the fields from id to msignimg in declaration order, each in single quotes. A null
     * shows as 'null' and an empty string as '', so the two can be told apart. mlinkname and
     * mlinkmobile appear as stored.
     */
    @Override
    public String toString() {
        return "VipCardOrderInfo{" +
                "id='" + id + '\'' +
                ", morderid='" + morderid + '\'' +
                ", muid='" + muid + '\'' +
                ", mnum='" + mnum + '\'' +
                ", mlinkname='" + mlinkname + '\'' +
                ", mlinkmobile='" + mlinkmobile + '\'' +
                ", mcreatetime='" + mcreatetime + '\'' +
                ", mcardid='" + mcardid + '\'' +
                ", minfotitle='" + minfotitle + '\'' +
                ", minfoid='" + minfoid + '\'' +
                ", maddress='" + maddress + '\'' +
                ", mtreeid='" + mtreeid + '\'' +
                ", mstatus='" + mstatus + '\'' +
                ", mvname='" + mvname + '\'' +
                ", mtraveldate='" + mtraveldate + '\'' +
                ", mlongitude='" + mlongitude + '\'' +
                ", mvid='" + mvid + '\'' +
                ", mlatitude='" + mlatitude + '\'' +
                ", mvenuenum='" + mvenuenum + '\'' +
                ", msignimg='" + msignimg + '\'' +
                '}';
    }
}
