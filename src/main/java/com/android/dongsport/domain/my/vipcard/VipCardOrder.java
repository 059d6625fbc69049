/*
 * Groups an int code, an int total and a list of VipCardOrderInfo. Both ints default to 0 when
 * unset, and the list defaults to null.
 */
package com.android.dongsport.domain.my.vipcard;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCardOrder implements Serializable {
	private int code;
	private int total;
	private ArrayList<VipCardOrderInfo> body;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<VipCardOrderInfo> getBody() {
		return body;
	}

	public void setBody(ArrayList<VipCardOrderInfo> body) {
		this.body = body;
	}
}
