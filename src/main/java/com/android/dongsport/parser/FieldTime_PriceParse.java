/*
 * Reads the field time-and-price response into a FieldTime_Price. Ten top-level values go through
 * its constructor, resData is bound to a list of FieldTime_Price_ResData, and bndData is attached
 * afterward through its setter.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.venue.FieldTime_Price;
import com.android.dongsport.domain.preorder.venue.FieldTime_Price_ResData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class FieldTime_PriceParse extends BaseParser<FieldTime_Price>{

	@Override
	public FieldTime_Price parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		FieldTime_Price fieldTime_Price = new FieldTime_Price();
		String status = jsonObject.getString("status");
		String msg = jsonObject.getString("msg");
		String venueCount = jsonObject.getString("venueCount");
		String sTime = jsonObject.getString("sTime");
		String eTime = jsonObject.getString("eTime");
		String orderDate = jsonObject.getString("orderDate");
		String resData_text = jsonObject.getString("resData");
		String orderTime = jsonObject.getString("orderTime");
		String orderTimeType = jsonObject.getString("orderTimeType");
		String interfaceId = jsonObject.getString("interfaceId");
		// Left null when resData is missing, so the constructed object can carry a null list.
		ArrayList<FieldTime_Price_ResData> fieldTime_Price_ResDatas = null;
		if (resData_text != null) {
			fieldTime_Price_ResDatas = (ArrayList<FieldTime_Price_ResData>) JSONArray.parseArray(resData_text, FieldTime_Price_ResData.class);
		}
		
		// The list sits between orderDate and orderTime in the constructor's argument order. The
		// instance created before the reads is replaced here.
		fieldTime_Price = new FieldTime_Price(status, msg, venueCount, sTime, eTime, orderDate, fieldTime_Price_ResDatas, orderTime, orderTimeType,
				interfaceId);
		// containsKey tests only presence, so a key present with a null value still reaches
		// setBndData as null. An absent key skips the setter.
		if (jsonObject.containsKey("bndData")) {
			String bndData = jsonObject.getString("bndData");
			fieldTime_Price.setBndData(bndData);
		}
		return fieldTime_Price;
	}

}
