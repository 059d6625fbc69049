/*
 * Serializable holder for one String, pMoney, kept as text with no parsing or checks.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class PData implements Serializable {
	private String pMoney;

	public String getPMoney() {
		return pMoney;
	}

	public void setPMoney(String pMoney) {
		this.pMoney = pMoney;
	}
}
