/*
 * Serializable holder for a single String id, set through the constructor or setId; the
 * no-argument constructor leaves it null.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ShareResData implements Serializable {
	private String id;

	public ShareResData() {
	}

	public ShareResData(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
