/*
 * Reads the home screen response into a Home built from countData, the bannarData list and the
 * venueData list, then attaches subData through a setter. Any exception during parsing is printed
 * and the result is null.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.CountData;
import com.android.dongsport.domain.preorder.Home;
import com.android.dongsport.domain.preorder.venue.SubData;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class HomeParse extends BaseParser<Home> {

	@Override
	public Home parseJSON(String jsonString) {

		try {
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			String bannarData = jsonObject.getString("bannarData");
			String venueData_text = jsonObject.getString("venueData");
			String countData_text = jsonObject.getString("countData");
			String subData_text = jsonObject.getString("subData");

			// Default used when countData is missing or empty, so Home receives an empty CountData
			// rather than null in that case.
			CountData countData = new CountData();
			ArrayList<BannarData> bannarDatas = null;
			// Banners are checked only for null, while venueData and countData use
			// TextUtils.isEmpty, which also skips an empty string.
			if (bannarData != null) {
				bannarDatas = (ArrayList<BannarData>) JSON.parseArray(
						bannarData, BannarData.class);
			}

			ArrayList<VenueData> venueDatas = null;
			if (!TextUtils.isEmpty(venueData_text)) {
				venueDatas = (ArrayList<VenueData>) JSON.parseArray(
						venueData_text, VenueData.class);
			}
			if (!TextUtils.isEmpty(countData_text)) {
				countData = JSON.parseObject(countData_text, CountData.class);
			}

			Home home = new Home(countData, bannarDatas, venueDatas);
			// subData is set after construction; when it is missing, the setter is not called.
			if (subData_text != null) {
				ArrayList<SubData> subDatas = (ArrayList<SubData>) JSON
						.parseArray(subData_text, SubData.class);
				home.setSubData(subDatas);
			}
			return home;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

}
