/*
 * Holds one content string.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class SearchAutoData implements Serializable {
	private String content;

	public String getContent() {
		return content;
	}

	/**
	 * Returns this after storing content, so creation and setting can be chained.
	 */
	public SearchAutoData setContent(String content) {
		this.content = content;
		return this;
	}
}
