/*
 * Keeps thirteen String instance fields of one coupon entry behind plain getters and setters, with
 * no logic between them; all fields start null under the implicit no-argument constructor.
 */
package com.android.dongsport.domain.my.mycoupon;

import java.io.Serializable;

public class ComponInfo implements Serializable {
	/**
	 * Java matches serialized data on this fixed id rather than on the class shape, so instances
	 * written before fields were added or removed still deserialize. Changing the value makes
	 * older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 编号
	private String p_code;// 编码
	private String p_name;// 名称
	/**
	 * p_money and s_money_off are both Strings, so comparing or subtracting them means parsing
	 * each in the caller, with null and non-numeric text left for the caller to handle.
	 */
	private String p_money;// 价值
	private String p_etime;// 结束时间
	private String p_terrace;// 领取渠道
	private String p_type;// 所属分类
	private String p_overdue;// 是否过期
	private String p_detail;// 条件

	private String p_infoid;// 资讯类型id
	private String p_infoTitle;// 资讯类型Title
	private String p_status;// 可用余额

	private String s_money_off;// 已使用金额
	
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

	public String getP_detail() {
		return p_detail;
	}

	public void setP_detail(String p_detail) {
		this.p_detail = p_detail;
	}

	public String getS_money_off() {
		return s_money_off;
	}

	public void setS_money_off(String s_money_off) {
		this.s_money_off = s_money_off;
	}

	

}
