/*
 * A Serializable bean of eight string fields with plain getters and setters: an image, a title, a
 * description, a URL, and type, id, share-type and login-type values.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class BannarData implements Serializable {
	private String maxImg;
	private String infoTitle;
	private String infoDesc;
	private String infoUrl;
	/**
	 * infoType, shareType and loginType are strings, so code comparing them must use equals rather
	 * than ==.
	 */
	private String infoType;
	private String infoId;
	private String shareType;
	private String loginType;

	public String getMaxImg() {
		return maxImg;
	}

	public void setMaxImg(String maxImg) {
		this.maxImg = maxImg;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public String getInfoDesc() {
		return infoDesc;
	}

	public void setInfoDesc(String infoDesc) {
		this.infoDesc = infoDesc;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
}
