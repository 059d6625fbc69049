/*
 * Serializable holder for one province String, with a nested static CityListBean type that
 * declares no members.
 */
package com.android.dongsport.domain.game;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
	private String province;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public static class CityListBean implements Serializable {
	}
}
