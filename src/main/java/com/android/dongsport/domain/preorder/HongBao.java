/*
 * Holds a single status string, which stays null until setStatus is called.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;

public class HongBao implements Serializable {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
