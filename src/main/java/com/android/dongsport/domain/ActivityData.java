/*
 * A Serializable bean of four string fields: an id, a name and two price values, each with a plain
 * getter and setter. The prices are held as text, not numbers.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ActivityData implements Serializable {
	private String activityId;
	private String activityName;
	private String marketPrice;
	private String castNonmember;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getCastNonmember() {
		return castNonmember;
	}

	public void setCastNonmember(String castNonmember) {
		this.castNonmember = castNonmember;
	}
}
