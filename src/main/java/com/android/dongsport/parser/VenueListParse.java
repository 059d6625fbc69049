/*
 * Builds a VenueList from the resData array of a venue list response plus its total as text; any
 * exception is printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @Description: 场馆列表的解析
 */
public class VenueListParse extends BaseParser<VenueList> {

	@Override
	public VenueList parseJSON(String json) {
		
		try
		{
		JSONObject jobjLevel1 = JSONObject.parseObject(json);
		String resData = jobjLevel1.getString("resData");
		String total =jobjLevel1.getString("total");
		//初始化
		ArrayList<VenueData> list = new ArrayList<VenueData>();
		// A missing resData leaves the empty ArrayList created above, so the VenueList gets an
		// empty list rather than null.
		if (resData != null) {
			//json字符串转数组
			list = (ArrayList<VenueData>) JSON.parseArray(resData, VenueData.class );
		}
		VenueList vl = new VenueList(list);
		vl.setTotal(total);
		//返回值
		return vl;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
