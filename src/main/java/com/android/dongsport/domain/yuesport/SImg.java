/*
 * Serializable pair of image strings, sourceImg and thumbImg, each stored and returned unchanged
 * by its setter and getter; both read back null until set.
 */
package com.android.dongsport.domain.yuesport;

import java.io.Serializable;

public class SImg implements Serializable {
	private String sourceImg;
	private String thumbImg;

	public String getSourceImg() {
		return sourceImg;
	}

	public void setSourceImg(String sourceImg) {
		this.sourceImg = sourceImg;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}
}
