/*
 * Serializable bean of eleven text fields with one getter and one setter each. Nothing is parsed
 * or checked, so every value, including stime, etime and score, stays the exact string that was
 * set, and all start null.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class VenueChannelModel implements Serializable {
	private String sportName;
	private String vid;
	private String channelId;
	/**
	 * channelVId and channelId are separate fields whose names differ only by the V, so check
	 * which accessor is meant.
	 */
	private String channelVId;
	private String channelType;
	private String channelSubId;
	private String sportType;
	/**
	 * stime and etime are strings, so any ordering check or duration needs parsing, and comparing
	 * them as text is only meaningful if both use the same fixed-width format.
	 */
	private String stime;
	private String etime;
	private String score;
	private String channelName;

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelVId() {
		return channelVId;
	}

	public void setChannelVId(String channelVId) {
		this.channelVId = channelVId;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getChannelSubId() {
		return channelSubId;
	}

	public void setChannelSubId(String channelSubId) {
		this.channelSubId = channelSubId;
	}

	public String getSportType() {
		return sportType;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
