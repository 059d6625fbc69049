/*
 * Reads a paged group-news response into a GroupNewsList. Total is copied, resData is bound to
 * GroupNews beans, and each bean then receives its imgs array bound to GroupNewsImages.
 */
package com.android.dongsport.parser;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.GroupNews;
import com.android.dongsport.domain.my.GroupNewsImages;
import com.android.dongsport.domain.my.GroupNewsList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class GroupNewsListParse extends BaseParser<GroupNewsList> {

	@Override
	public GroupNewsList parseJSON(String json) {

		GroupNewsList groupNewsList = new GroupNewsList();

		JSONObject jsonObject = JSONObject.parseObject(json);
		String total = jsonObject.getString("total");
		groupNewsList.setTotal(total);
		String resData_text = jsonObject.getString("resData");
		Log.d("json", "resDat---" + resData_text);
		// When resData is absent, only total is set and the result's resData is not touched.
		if (resData_text != null) {
			
			// The untyped array is kept so that each element's imgs text can be read by the same
			// index as the typed list.
			JSONArray jsonArray = JSONArray.parseArray(resData_text);
			Log.d("json", "jsonArray---" + jsonArray.size());
			
			// The list handed to the result comes from this parse of resData; each GroupNews gets
			// its imgs below.
			ArrayList<GroupNews> groupNew = (ArrayList<GroupNews>) JSONArray.parseArray(resData_text, GroupNews.class);  
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				String imgs_String = jsonObject2.getString("imgs");
				Log.d("DynamicListParse", String.valueOf(imgs_String));
				
				ArrayList<GroupNewsImages> imgs = (ArrayList<GroupNewsImages>) JSONArray.parseArray(imgs_String, GroupNewsImages.class);
				// Both lists come from the same resData text, so element i is the same news item
				// in each. For example, the third entry's imgs go to groupNew.get(2).
				groupNew.get(i).setImgs(imgs);
			}
			
			groupNewsList.setResData(groupNew);
		}
		return groupNewsList;
	}

}
