/*
 * Serializable record of five Strings, aimg, name, simg, id and uid, each with a plain getter and
 * setter; it is the element type of UserDetail's userAlbum list.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;

public class UserAlbum implements Serializable {
	private String aimg;
	private String name;
	private String simg;
	/**
	 * id and uid are separate fields, and setting one never changes the other.
	 */
	private String id;
	private String uid;

	public String getAimg() {
		return aimg;
	}

	public void setAimg(String aimg) {
		this.aimg = aimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSimg() {
		return simg;
	}

	public void setSimg(String simg) {
		this.simg = simg;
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
}
