/*
 * A Serializable holder for a list of ActivityVData. The setter stores the list itself and the
 * getter returns that same list.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityVList implements Serializable {
	private ArrayList<ActivityVData> resData;

	public ArrayList<ActivityVData> getResData() {
		return resData;
	}

	public void setResData(ArrayList<ActivityVData> resData) {
		this.resData = resData;
	}
}
