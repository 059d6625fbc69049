/*
 * Holds an equipment id and name. It is created either empty for later setters or filled through
 * the two-argument constructor, and both values are stored as given, including null.
 */
package com.android.dongsport.domain.preorder.venue;

import java.io.Serializable;

public class Equipment implements Serializable {
	private String equipmentId;
	private String equipmentName;

	public Equipment() {
	}

	public Equipment(String equipmentId, String equipmentName) {
		this.equipmentId = equipmentId;
		this.equipmentName = equipmentName;
	}

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}
}
