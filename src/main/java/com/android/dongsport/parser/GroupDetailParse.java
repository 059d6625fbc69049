/*
 * Returns the resData object of the response bound directly to GroupDetail; the outer fields of
 * the response are not kept.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.venue.GroupDetail;
import com.android.dongsport.net.BaseParser;

public class GroupDetailParse extends BaseParser<GroupDetail>{

	@Override
	public GroupDetail parseJSON(String jsonString) {
		
		JSONObject jsonObject = JSONObject.parseObject(jsonString);
		String resData_string = jsonObject.getString("resData");
		
		return JSONObject.parseObject(resData_string, GroupDetail.class);
	}	

}
