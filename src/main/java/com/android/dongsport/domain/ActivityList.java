/*
 * A Serializable holder pairing a list of ActivityData with a total kept as a string. The setter
 * stores the list itself and the getter returns that same list.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityList implements Serializable {
	private ArrayList<ActivityData> resData;
	private String total;

	public ArrayList<ActivityData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<ActivityData> resData) {
		this.resData = resData;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
