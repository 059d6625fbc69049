/*
 * Serializable detail record for one venue: four lists, of ImTag, VenueChannelModel, Comments and
 * Equipment entries, beside sixteen String properties such as venueId, venueName, the scores, lat,
 * lon and description text. Every accessor is a plain read or write of its field with no copying
 * or checks, so the object exposes exactly what was stored, nulls included.
 */
package com.android.dongsport.domain;

import com.android.dongsport.domain.preorder.venue.Equipment;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.preorder.venue.VenueChannelModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FieldDetailData implements Serializable {
	/**
	 * The four list fields start null, not empty; nothing here creates a default list, so a caller
	 * that iterates them must check for null first.
	 */
	private ArrayList<ImTag> imTag;
	private ArrayList<VenueChannelModel> venueChannelModel;
	private ArrayList<Comments> comments;
	private ArrayList<Equipment> equipment;
	private String venueId;
	private String venueName;
	private String signImg;
	/**
	 * score and the four sub-scores below it are Strings; to compare or average them a caller must
	 * parse each, and text that is not numeric will fail that parse.
	 */
	private String score;
	private String pirceSorce;
	private String serviceSorce;
	private String environmentSorce;
	private String trafficSorce;
	private String tel400;
	private String place;
	/**
	 * lat and lon are kept as text; callers that need numbers must parse them, and null means the
	 * value was never set.
	 */
	private String lat;
	private String lon;
	private String feature;
	private String filedDesc;
	private String content;
	private String img;

	/**
	 * Returns the stored list itself rather than a copy, so adding to or removing from the result
	 * changes this object's contents; the other three list getters behave the same way.
	 */
	public ArrayList<ImTag> getImTag() {
		return imTag;
	}

	public void setImTag(ArrayList<ImTag> imTag) {
		this.imTag = imTag;
	}

	public ArrayList<VenueChannelModel> getVenueChannelModel() {
		return venueChannelModel;
	}

	public void setVenueChannelModel(ArrayList<VenueChannelModel> venueChannelModel) {
		this.venueChannelModel = venueChannelModel;
	}

	public ArrayList<Comments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comments> comments) {
		this.comments = comments;
	}

	public ArrayList<Equipment> getEquipment() {
		return equipment;
	}

	public void setEquipment(ArrayList<Equipment> equipment) {
		this.equipment = equipment;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPirceSorce() {
		return pirceSorce;
	}

	public void setPirceSorce(String pirceSorce) {
		this.pirceSorce = pirceSorce;
	}

	public String getServiceSorce() {
		return serviceSorce;
	}

	public void setServiceSorce(String serviceSorce) {
		this.serviceSorce = serviceSorce;
	}

	public String getEnvironmentSorce() {
		return environmentSorce;
	}

	public void setEnvironmentSorce(String environmentSorce) {
		this.environmentSorce = environmentSorce;
	}

	public String getTrafficSorce() {
		return trafficSorce;
	}

	public void setTrafficSorce(String trafficSorce) {
		this.trafficSorce = trafficSorce;
	}

	public String getTel400() {
		return tel400;
	}

	public void setTel400(String tel400) {
		this.tel400 = tel400;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getFiledDesc() {
		return filedDesc;
	}

	public void setFiledDesc(String filedDesc) {
		this.filedDesc = filedDesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
