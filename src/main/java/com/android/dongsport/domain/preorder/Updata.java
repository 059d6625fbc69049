/*
 * Holds an app name, a package file name, a version name, a version code and a version message,
 * all as strings. It is built either empty or through the five-argument constructor.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class Updata implements Serializable {
	private String appname;
	private String apkname;
	private String verName;
	/**
	 * verCode is a String, so comparing versions needs it parsed to a number first; comparing the
	 * text directly puts "10" before "9".
	 */
	private String verCode;
	private String verMsg;

	public Updata() {
	}

	public Updata(String appname, String apkname, String verName, String verCode, String verMsg) {
		this.appname = appname;
		this.apkname = apkname;
		this.verName = verName;
		this.verCode = verCode;
		this.verMsg = verMsg;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getApkname() {
		return apkname;
	}

	public void setApkname(String apkname) {
		this.apkname = apkname;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public String getVerCode() {
		return verCode;
	}

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}

	public String getVerMsg() {
		return verMsg;
	}

	public void setVerMsg(String verMsg) {
		this.verMsg = verMsg;
	}
}
