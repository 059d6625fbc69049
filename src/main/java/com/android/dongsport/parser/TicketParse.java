/*
 * Maps the resData object of a response onto TicketData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.TicketData;
import com.android.dongsport.net.BaseParser;

public class TicketParse extends BaseParser<TicketData> {

	@Override
	public TicketData parseJSON(String json) {
		String resData;
		TicketData data = null;
		// Any exception while parsing, such as malformed JSON, is printed and makes the method
		// return null, so callers must check for null.
		try {
			data = new TicketData();
			JSONObject jsonObject = JSONObject.parseObject(json);
			resData = jsonObject.getString("resData");
			data = JSONObject.parseObject(resData, TicketData.class);
		} catch (Exception e) {

			e.printStackTrace();
			data = null;
		}
		return data;
	}

}
