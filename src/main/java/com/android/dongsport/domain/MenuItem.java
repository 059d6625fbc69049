/*
 * Serializable tree node for menus. Each MenuItem carries an id, an int type, a name, optional lat
 * and lon Strings and a list of child MenuItem objects, so nested menus are built by placing items
 * in a parent's childMenuItems list.
 */
package com.android.dongsport.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuItem implements Serializable {
	private boolean hasChild;
	private String id;
	private int type;
	private String name;
	private String lat;
	private String lon;
	private ArrayList<MenuItem> childMenuItems;

	public MenuItem() {
	}

	/**
	 * This five-argument form leaves lat and lon null; use the seven-argument form when they are
	 * needed.
	 */
	public MenuItem(boolean hasChild, String id, int type, String name, ArrayList<MenuItem> childMenuItems) {
		this.hasChild = hasChild;
		this.id = id;
		this.type = type;
		this.name = name;
		this.childMenuItems = childMenuItems;
	}

	public MenuItem(boolean hasChild, String id, int type, String name, String lat, String lon, ArrayList<MenuItem> childMenuItems) {
		this.hasChild = hasChild;
		this.id = id;
		this.type = type;
		this.name = name;
		this.lat = lat;
		this.lon = lon;
		this.childMenuItems = childMenuItems;
	}

	/**
	 * hasChild is stored apart from childMenuItems and is never derived from it, so the two can
	 * disagree unless the caller keeps them in step.
	 */
	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public ArrayList<MenuItem> getChildMenuItems() {
		return childMenuItems;
	}

	public void setChildMenuItems(ArrayList<MenuItem> childMenuItems) {
		this.childMenuItems = childMenuItems;
	}
}
