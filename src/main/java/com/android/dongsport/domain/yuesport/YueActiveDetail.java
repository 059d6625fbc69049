/*
 * Holds one record as plain data: three lists (yueDetailcDatas of YueDetailCData, imtag of ImTag
 * and sImg of SImg) beside twenty-two String fields. Nothing is computed. Each getter returns its
 * field as stored, and each setter replaces it without checks, so null, empty or malformed values
 * pass straight through and an unset field reads back as null. Counts and times such as peopleNum,
 * inNum, clickNum, commentNum, stime and etime are text, so any reader that needs a number must
 * parse them first. Because the class is Serializable, the list elements must be serializable too
 * for a whole record to serialize.
 */
package com.android.dongsport.domain.yuesport;

import com.android.dongsport.domain.preorder.venue.ImTag;

import java.io.Serializable;
import java.util.ArrayList;

public class YueActiveDetail implements Serializable {
	/**
	 * Null until setYueDetailcDatas runs, so code that iterates it must test for null first.
	 */
	private ArrayList<YueDetailCData> yueDetailcDatas;
	private ArrayList<ImTag> imtag;
	private ArrayList<SImg> sImg;
	private String id;
	private String uid;
	private String nickName;
	private String logo;
	private String vid;
	private String detailImg;
	private String stime;
	private String vName;
	private String title;
	private String sex;
	private String feeType;
	private String sexType;
	private String desc;
	private String mobile;
	/**
	 * inNum and peopleNum are separate strings that can only be compared after parsing; compared
	 * as text, "10" sorts before "9".
	 */
	private String inNum;
	private String peopleNum;
	private String etime;
	private String status;
	private String age;
	private String sType;
	private String clickNum;
	private String commentNum;

	/**
	 * Returns the stored list itself rather than a copy, as getImtag and getSImg also do, so
	 * adding or removing through the result changes this record.
	 */
	public ArrayList<YueDetailCData> getYueDetailcDatas() {
		return yueDetailcDatas;
	}

	public void setYueDetailcDatas(ArrayList<YueDetailCData> yueDetailcDatas) {
		this.yueDetailcDatas = yueDetailcDatas;
	}

	public ArrayList<ImTag> getImtag() {
		return imtag;
	}

	public void setImtag(ArrayList<ImTag> imtag) {
		this.imtag = imtag;
	}

	public ArrayList<SImg> getSImg() {
		return sImg;
	}

	/**
	 * Keeps the caller's reference, so the list is shared with this record afterwards, not copied.
	 */
	public void setSImg(ArrayList<SImg> sImg) {
		this.sImg = sImg;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getDetailImg() {
		return detailImg;
	}

	public void setDetailImg(String detailImg) {
		this.detailImg = detailImg;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getSexType() {
		return sexType;
	}

	public void setSexType(String sexType) {
		this.sexType = sexType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInNum() {
		return inNum;
	}

	public void setInNum(String inNum) {
		this.inNum = inNum;
	}

	public String getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(String peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSType() {
		return sType;
	}

	public void setSType(String sType) {
		this.sType = sType;
	}

	public String getClickNum() {
		return clickNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
}
