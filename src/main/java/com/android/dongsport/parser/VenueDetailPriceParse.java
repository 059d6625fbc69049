/*
 * Parses a venue booking price response in two levels: the outer envelope gives code and body, and
 * body is parsed again to read minHour, stime, etime and isHalf as strings plus the siteNums and
 * ticketInfos arrays. These fill a VenueDetailPrice that becomes the body of a TestBaseDemain; msg
 * and total are not read. Any exception makes the whole result null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.TicketProductData;
import com.android.dongsport.domain.preorder.VenueProductData;
import com.android.dongsport.domain.preorder.venue.VenueDetailPrice;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: VenueDetailPriceParse
 * @Description: 解析场馆中预定的相关的价格信息
 * 
 */
public class VenueDetailPriceParse extends
		BaseParser<TestBaseDemain<VenueDetailPrice>> {

	@Override
	public TestBaseDemain<VenueDetailPrice> parseJSON(String json) {
		TestBaseDemain<VenueDetailPrice> baseData = new TestBaseDemain<VenueDetailPrice>();
		try {
			JSONObject jsObj = JSONObject.parseObject(json);
			int code = jsObj.getInteger("code");
			String body = jsObj.getString("body");

			VenueDetailPrice data = new VenueDetailPrice();
			// body must be an object; a missing body makes the getString calls below throw, which
			// the catch turns into a null result.
			JSONObject jsObjLevel2 = JSONObject.parseObject(body);
			String minHour = jsObjLevel2.getString("minHour");
			String siteNums = jsObjLevel2.getString("siteNums");
			String tickets = jsObjLevel2.getString("ticketInfos");
			String stime = jsObjLevel2.getString("stime");
			String etime = jsObjLevel2.getString("etime");
			String isHalf = jsObjLevel2.getString("isHalf");
			// siteNums becomes VenueProductData items and ticketInfos becomes TicketProductData
			// items; either list is null when its key is absent.
			List<VenueProductData> venueInfos = JSONArray.parseArray(siteNums,
					VenueProductData.class);
			List<TicketProductData> ticketInfos = JSONArray.parseArray(tickets,
					TicketProductData.class);

			data.setSiteNums((ArrayList<VenueProductData>) venueInfos);
			data.setTicketInfos((ArrayList<TicketProductData>) ticketInfos);
			data.setStime(stime);
			data.setEtime(etime);
			data.setMinHour(minHour);
			data.setIsHalf(isHalf);

			baseData.setCode(code);
			baseData.setBody(data);

		} catch (Exception e) {
			baseData = null;
		}

		return baseData;
	}

}
