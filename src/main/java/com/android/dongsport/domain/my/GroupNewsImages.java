/*
 * Serializable holder for a single img String, used as the element type of GroupNews.imgs.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;

public class GroupNewsImages implements Serializable {
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
