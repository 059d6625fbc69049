/*
 * Reads a ticket price calendar response: the body array becomes TicketPriceData items, and total
 * and code are copied into a TicketPriceList. Any exception is logged and the result becomes null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.TicketPriceData;
import com.android.dongsport.domain.preorder.TicketPriceList;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: TicketPriceCalendarParse
 * @Description: 获取当前门票日历中的数据
 * 
 */
public class TicketPriceCalendarParse extends BaseParser<TicketPriceList> {

	@Override
	public TicketPriceList parseJSON(String json) {
		TicketPriceList data = null;
		try {
			data = new TicketPriceList();

			JSONObject jsonOb = JSONObject.parseObject(json);

			// 获取数据
			String date = jsonOb.getString("body");
			String total = jsonOb.getString("total");
			// intValue throws when code is absent; the catch below then turns the result into
			// null.
			int code = jsonOb.getInteger("code").intValue();
			List<TicketPriceData> list = JSONArray.parseArray(date,
					TicketPriceData.class);
			
			data.setBody((ArrayList<TicketPriceData>) list);
			data.setTotal(total);
			data.setCode(code);

		} catch (Exception ex) {
			LogUtils.e(ActivityListParse.class.getName(), ex.getMessage());
			// Resetting data discards the partly filled object, so callers see only null on
			// failure.
			data = null;
		}
		return data;
	}

}
