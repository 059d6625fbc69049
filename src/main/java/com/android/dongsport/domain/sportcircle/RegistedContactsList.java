/*
 * Serializable wrapper of a status string and a list of RegistedContacts, which are Serializable
 * too; the list is stored and returned by reference.
 */
package com.android.dongsport.domain.sportcircle;

import java.io.Serializable;
import java.util.ArrayList;

public class RegistedContactsList implements Serializable {
	private String status;
	private ArrayList<RegistedContacts> resData;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<RegistedContacts> getResData() {
		return resData;
	}

	public void setResData(ArrayList<RegistedContacts> resData) {
		this.resData = resData;
	}
}
