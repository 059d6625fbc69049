/*
 * Holds one record: an albumData list of UserAlbum beside nine String fields, each with a plain
 * getter and setter. getAlbumData returns the stored list itself, so changes made through it reach
 * this record, and it is null until set. Because the class is Serializable, the UserAlbum elements
 * must be serializable as well for the record to serialize. Fields such as status, ctime and age
 * are text and need parsing before any arithmetic.
 */
package com.android.dongsport.domain.yuesport;

import com.android.dongsport.domain.my.UserAlbum;

import java.io.Serializable;
import java.util.ArrayList;

public class YueManager implements Serializable {
	private ArrayList<UserAlbum> albumData;
	private String logo;
	private String sex;
	private String nickName;
	private String uid;
	private String status;
	private String ctime;
	private String mobile;
	private String id;
	private String age;

	public ArrayList<UserAlbum> getAlbumData() {
		return albumData;
	}

	public void setAlbumData(ArrayList<UserAlbum> albumData) {
		this.albumData = albumData;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
}
