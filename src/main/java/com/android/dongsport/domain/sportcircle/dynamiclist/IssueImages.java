/*
 * Serializable holder for one image string, stored and returned unchanged through img.
 */
package com.android.dongsport.domain.sportcircle.dynamiclist;

import java.io.Serializable;

public class IssueImages implements Serializable {
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
