/*
 * Parses an activity list response: the resData array becomes ActivityData items and total is
 * copied as a string; any parse failure is logged under this class name and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ActivityData;
import com.android.dongsport.domain.ActivityList;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.utils.LogUtils;

import java.util.ArrayList;

/**
 * @Description: 活动列表转换器
 * */
public class ActivityListParse extends BaseParser<ActivityList> {

	@Override
	public ActivityList parseJSON(String jsonString) {
		try {
			ActivityList actList = new ActivityList();
			JSONObject allResponse = JSONObject.parseObject(jsonString);
			String resData = allResponse.getString("resData");
			// An absent total key gives a null total, since getString returns null for missing
			// keys.
			String total = allResponse.getString("total");
			actList.setResData((ArrayList<ActivityData>) JSONArray.parseArray(
					resData, ActivityData.class));
			actList.setTotal(total);
			return actList;
		} catch (Exception ex) {
			LogUtils.e(ActivityListParse.class.getName(), ex.getMessage());
		}
		return null;
	}
}
