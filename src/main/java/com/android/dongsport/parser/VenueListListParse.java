/*
 * Reads a venue list response envelope (code, total, msg and a body array) into VenueListData,
 * turning each body element into a VenueData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.VenueListData;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: VenueListListParse
 * @Description: 解析场地列表的内容
 * 
 */
public class VenueListListParse extends BaseParser<VenueListData> {

	@Override
	public VenueListData parseJSON(String json) {
		VenueListData venueListData = new VenueListData();

		JSONObject jobjLevel1 = JSON.parseObject(json);

		// 获取最外层的状态码和数据
		int status = jobjLevel1.getInteger("code");
		// total is kept as text, so a numeric total arrives in string form.
		String totalSize = jobjLevel1.getString("total");
		String strRes = jobjLevel1.getString("body");
		String msg = jobjLevel1.getString("msg");

		// With no body, parseArray returns null and that null is stored as the body.
		List<VenueData> venueList = JSONArray.parseArray(strRes,
				VenueData.class);

		venueListData.setCode(status);
		venueListData.setTotal(totalSize);
		venueListData.setMsg(msg);
		venueListData.setBody((ArrayList<VenueData>) venueList);
		
		return venueListData;
	}

}
