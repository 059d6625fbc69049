/*
 * Splits the home-screen response into three independent parts, sportData as SportHomeId items,
 * venueData as VenueData items and countData as one CountData, and wraps them in a SportHome. Any
 * exception during parsing is printed and null is returned instead.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.CountData;
import com.android.dongsport.domain.SportHome;
import com.android.dongsport.domain.SportHomeId;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @Package com.android.dongsport.parser
 * @ClassName: SportHomeParse
 * @Description: 解析首页的内容
 */
public class SportHomeParse extends BaseParser<SportHome> {

	@Override
	public SportHome parseJSON(String json) {
		try {
			// 获取各个Json的值
			ArrayList<SportHomeId> listDataR = null;
			ArrayList<VenueData> listDataV = null;
			// countData starts as an empty CountData, so the result still carries a non-null count
			// object when the key is missing or empty.
			CountData countData = new CountData();

			JSONObject jsonObj = JSONObject.parseObject(json);
			String sportData = jsonObj.getString("sportData");
			String venueData = jsonObj.getString("venueData");
			String countDatas = jsonObj.getString("countData");

			// TextUtils.isEmpty treats null and empty text alike; in either case the matching list
			// stays null.
			if (!TextUtils.isEmpty(sportData)) {
				listDataR = (ArrayList<SportHomeId>) JSON.parseArray(sportData, SportHomeId.class); // 官方运动
			}

			if (!TextUtils.isEmpty(venueData)) {
				listDataV = (ArrayList<VenueData>) JSON.parseArray(venueData, VenueData.class); // 热门场地
			}
			if (!TextUtils.isEmpty(countDatas)) {
				countData = JSON.parseObject(countDatas, CountData.class); // 数量
			}
			return new SportHome(listDataR, listDataV, countData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
