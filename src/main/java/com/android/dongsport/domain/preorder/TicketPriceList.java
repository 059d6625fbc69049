/*
 * Wraps a list of TicketPriceData with a string total and an int code. code defaults to 0 and body
 * to null when the values were never set.
 */
package com.android.dongsport.domain.preorder;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketPriceList implements Serializable {
	private ArrayList<TicketPriceData> body;
	private String total;
	private int code;

	public ArrayList<TicketPriceData> getBody() {
		return body;
	}

	public void setBody(ArrayList<TicketPriceData> body) {
		this.body = body;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
