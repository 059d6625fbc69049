/*
 * Serializable bean holding six lists (Equipment, VenueChannelModel, ImTag, Comments, Sports and
 * Venues elements) and twenty-five text fields, each reachable through a plain getter and setter.
 * Setters store the reference they receive and getters return it, so lists are shared with callers
 * rather than copied. Nothing is parsed or checked, and every field starts null. Serializing an
 * instance walks all six lists, so each element type must be serializable too; VenueChannelModel
 * and ImTag are.
 */
package com.android.dongsport.domain.preorder.venue;

import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.Sports;
import com.android.dongsport.domain.Venues;
import com.android.dongsport.domain.preorder.venue.Equipment;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.preorder.venue.VenueChannelModel;

import java.io.Serializable;
import java.util.ArrayList;

public class VenueDetail implements Serializable {
	private ArrayList<Equipment> equipment;
	/**
	 * Each entry is a VenueChannelModel, so a change made to an element after get is seen by every
	 * holder of this list.
	 */
	private ArrayList<VenueChannelModel> venueChannelModel;
	private String place;
	/**
	 * latitude/longitude and lat/lon are two independent pairs; setting one pair leaves the other
	 * untouched, so code that reads coordinates must pick the pair that was filled.
	 */
	private String latitude;
	private String longitude;
	private String venueName;
	/**
	 * salePrice is text; any price display or arithmetic must parse it and cope with null.
	 */
	private String salePrice;
	private String venueId;
	private String sportName;
	private String sportType;
	private String viewId;
	private String trafficDesc;
	/**
	 * tel400 is stored as a string, which keeps leading zeros and separators that a numeric type
	 * would drop.
	 */
	private String tel400;
	private String feature;
	private String content;
	private ArrayList<ImTag> imTag;
	/**
	 * comments, sports and venues use types imported from the parent domain package; their setters
	 * accept null, which the getters then return as is.
	 */
	private ArrayList<Comments> comments;
	private ArrayList<Sports> sports;
	private ArrayList<Venues> venues;
	private String lat;
	private String lon;
	private String signImg;
	private String isSale;
	private String img;
	/**
	 * pirceSorce, serviceSorce, environmentSorce, trafficSorce and score are five separate
	 * strings. None is computed from the others, so an overall score is only as consistent as the
	 * values the setters receive.
	 */
	private String pirceSorce;
	private String serviceSorce;
	private String environmentSorce;
	private String trafficSorce;
	private String score;
	/**
	 * commentNum and sportNum are text fields that are not tied to the sizes of the comments and
	 * sports lists; nothing keeps them in step.
	 */
	private String commentNum;
	private String sportNum;

	/**
	 * getEquipment returns the stored list itself, so a caller that clears it also empties this
	 * object's equipment.
	 */
	public ArrayList<Equipment> getEquipment() {
		return equipment;
	}

	public void setEquipment(ArrayList<Equipment> equipment) {
		this.equipment = equipment;
	}

	public ArrayList<VenueChannelModel> getVenueChannelModel() {
		return venueChannelModel;
	}

	public void setVenueChannelModel(ArrayList<VenueChannelModel> venueChannelModel) {
		this.venueChannelModel = venueChannelModel;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public String getSportType() {
		return sportType;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public String getTrafficDesc() {
		return trafficDesc;
	}

	public void setTrafficDesc(String trafficDesc) {
		this.trafficDesc = trafficDesc;
	}

	public String getTel400() {
		return tel400;
	}

	public void setTel400(String tel400) {
		this.tel400 = tel400;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<ImTag> getImTag() {
		return imTag;
	}

	public void setImTag(ArrayList<ImTag> imTag) {
		this.imTag = imTag;
	}

	public ArrayList<Comments> getComments() {
		return comments;
	}

	public void setComments(ArrayList<Comments> comments) {
		this.comments = comments;
	}

	public ArrayList<Sports> getSports() {
		return sports;
	}

	public void setSports(ArrayList<Sports> sports) {
		this.sports = sports;
	}

	public ArrayList<Venues> getVenues() {
		return venues;
	}

	public void setVenues(ArrayList<Venues> venues) {
		this.venues = venues;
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

	public String getSignImg() {
		return signImg;
	}

	public void setSignImg(String signImg) {
		this.signImg = signImg;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getSportNum() {
		return sportNum;
	}

	public void setSportNum(String sportNum) {
		this.sportNum = sportNum;
	}
}
