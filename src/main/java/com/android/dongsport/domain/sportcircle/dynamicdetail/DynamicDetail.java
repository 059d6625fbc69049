/*
 * Serializable wrapper around one DynamicDetailData object, stored and returned by reference and
 * null until set.
 */
package com.android.dongsport.domain.sportcircle.dynamicdetail;

import java.io.Serializable;

public class DynamicDetail implements Serializable {
	private DynamicDetailData resdata;

	public DynamicDetailData getResdata() {
		return resdata;
	}

	public void setResdata(DynamicDetailData resdata) {
		this.resdata = resdata;
	}
}
