/*
 * Parses a venue search response into a plain list of TicketChoosePrice_detail built from resData.
 * No status, total or message is kept.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 约动->主页约场地->搜索解析
 * 
 * 
 */
public class YueSearchEmptyParse extends
		BaseParser<ArrayList<TicketChoosePrice_detail>> {

	@Override
	public ArrayList<TicketChoosePrice_detail> parseJSON(
			String result) {
		JSONObject json = JSONObject.parseObject(result);
		String resData = json.getString("resData");
		ArrayList<TicketChoosePrice_detail> listT = new ArrayList<TicketChoosePrice_detail>();
		// Whenever this branch runs, the empty list made above is replaced by the parseArray
		// result, which is cast to ArrayList.
		if (result != null) {
			listT = (ArrayList<TicketChoosePrice_detail>) JSON.parseArray(
					resData, TicketChoosePrice_detail.class);
		} else
			listT = null;
		return listT;
	}

}
