/*
 * Serializable holder of conName, a list of conPhoneNum strings and sortLetters, with plain
 * getters and setters.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;
import java.util.List;

public class ContactsInfo implements Serializable {
	private String conName;
	/**
	 * Declared as List, so serialization succeeds only if the list object actually assigned is
	 * serializable, as ArrayList is; the reference is kept, not copied.
	 */
	private List<String> conPhoneNum;
	private String sortLetters;

	public String getConName() {
		return conName;
	}

	public void setConName(String conName) {
		this.conName = conName;
	}

	public List<String> getConPhoneNum() {
		return conPhoneNum;
	}

	public void setConPhoneNum(List<String> conPhoneNum) {
		this.conPhoneNum = conPhoneNum;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
