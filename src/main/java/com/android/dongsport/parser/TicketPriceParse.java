/*
 * Returns the resData array of a ticket price response as a list of TicketChoosePrice_detail
 * items, with no envelope wrapper around it.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @ClassName: TicketPriceParse
 * @Description: 解析门票价格的内容
 * 
 */
public class TicketPriceParse extends
		BaseParser<ArrayList<TicketChoosePrice_detail>> {

	@Override
	public ArrayList<TicketChoosePrice_detail> parseJSON(String json) {
		ArrayList<TicketChoosePrice_detail> list = null;
		JSONObject jsObj = JSONObject.parseObject(json);
		String resData = jsObj.getString("resData");
		if (json != null) {
			// A missing resData makes parseArray return null, so the method then returns null.
			list = (ArrayList<TicketChoosePrice_detail>) JSON.parseArray(
					resData, TicketChoosePrice_detail.class);
		}
		return list;
	}

}
