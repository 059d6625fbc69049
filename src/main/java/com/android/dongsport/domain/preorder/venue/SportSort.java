/*
 * Serializable name and id pair of strings, settable by constructor or setters; the no-argument
 * constructor leaves both null.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class SportSort implements Serializable {
	private String name;
	private String id;

	public SportSort() {
	}

	public SportSort(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
