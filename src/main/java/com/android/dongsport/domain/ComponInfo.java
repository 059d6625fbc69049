/*
 * Holds one record of eleven text fields, an id plus ten p_-prefixed values such as a name, an
 * amount, a code, a type and a status, each with a plain getter and setter. Nothing is parsed or
 * checked, so every value reads back exactly as it was set, and any field never set reads back as
 * null.
 */
package com.android.dongsport.domain;

import java.io.Serializable;

public class ComponInfo implements Serializable {

	/**
	 * An explicit serialVersionUID keeps earlier serialized instances readable after compatible
	 * changes, such as adding a field.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String p_name;
	/**
	 * The amount is text, so any sum or comparison needs a parse by the caller; an empty or
	 * malformed value passes through unchanged.
	 */
	private String p_money;
	private String p_etime;
	private String p_terrace;
	private String p_code;
	private String p_type;
	private String p_infoTitle;
	private String p_infoid;
	private String p_overdue;
	private String p_status;

	public String getP_infoTitle() {
		return p_infoTitle;
	}

	public void setP_infoTitle(String p_infoTitle) {
		this.p_infoTitle = p_infoTitle;
	}

	public String getP_infoid() {
		return p_infoid;
	}

	public void setP_infoid(String p_infoid) {
		this.p_infoid = p_infoid;
	}

	public String getP_overdue() {
		return p_overdue;
	}

	public void setP_overdue(String p_overdue) {
		this.p_overdue = p_overdue;
	}

	public String getP_status() {
		return p_status;
	}

	public void setP_status(String p_status) {
		this.p_status = p_status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	public String getP_money() {
		return p_money;
	}

	public void setP_money(String p_money) {
		this.p_money = p_money;
	}

	public String getP_etime() {
		return p_etime;
	}

	public void setP_etime(String p_etime) {
		this.p_etime = p_etime;
	}

	public String getP_terrace() {
		return p_terrace;
	}

	public void setP_terrace(String p_terrace) {
		this.p_terrace = p_terrace;
	}

	public String getP_code() {
		return p_code;
	}

	public void setP_code(String p_code) {
		this.p_code = p_code;
	}

	public String getP_type() {
		return p_type;
	}

	public void setP_type(String p_type) {
		this.p_type = p_type;
	}
}
