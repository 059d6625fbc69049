/*
 * Serializable wrapper whose only content is a ShareResData under resData, null until set.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ShareData implements Serializable {
	private ShareResData resData;

	public ShareResData getResData() {
		return resData;
	}

	public void setResData(ShareResData resData) {
		this.resData = resData;
	}
}
