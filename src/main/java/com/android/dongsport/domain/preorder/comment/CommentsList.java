/*
 * Pairs a total string with a list of Comments under resData. The total is stored independently
 * and is not updated when the list changes.
 */
package com.android.dongsport.domain.preorder.comment;

import com.android.dongsport.domain.Comments;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentsList implements Serializable {
	private String total;
	private ArrayList<Comments> resData;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<Comments> getResData() {
		return resData;
	}

	public void setResData(ArrayList<Comments> resData) {
		this.resData = resData;
	}
}
