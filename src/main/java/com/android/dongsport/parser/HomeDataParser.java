/*
 * Reads a home-page response with an integer code and a body object into a
 * TestBaseDemain<HomeData>. Three arrays inside body become typed lists: venueData as VenueData,
 * bannerList1 as BannarData and bannerList2 as SubData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.HomeData;
import com.android.dongsport.domain.preorder.venue.SubData;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class HomeDataParser extends BaseParser<TestBaseDemain<HomeData>>{

	@Override
	public TestBaseDemain<HomeData> parseJSON(String json) {
		TestBaseDemain<HomeData> baseDemain = new TestBaseDemain<>();
		JSONObject jsonObject = JSON.parseObject(json);
		// code must be present: getInteger returns an Integer, and unboxing a missing value into
		// int throws NullPointerException, which is not caught here.
		int code = jsonObject.getInteger("code");
		
		String body_text = jsonObject.getString("body");
		HomeData body = new HomeData();
		JSONObject jsonObject2 = JSONObject.parseObject(body_text);
		String venueData_text = jsonObject2.getString("venueData");
		String bannerList1_text = jsonObject2.getString("bannerList1");
		String bannerList2_text = jsonObject2.getString("bannerList2");
		
		// Unlike HomeParse, no null checks guard these three reads; each list is set on the body
		// exactly as parseArray returns it.
		ArrayList<VenueData> venueDatas = (ArrayList<VenueData>) JSONArray.parseArray(venueData_text, VenueData.class);
		ArrayList<BannarData> bannerList1s = (ArrayList<BannarData>) JSONArray.parseArray(bannerList1_text, 
				BannarData.class);
		ArrayList<SubData> bannerList2s = (ArrayList<SubData>) JSONArray.parseArray(bannerList2_text, SubData.class);
		
		body.setVenueData(venueDatas);
		body.setBannerList1(bannerList1s);
		body.setBannerList2(bannerList2s);
		baseDemain.setCode(code);
		baseDemain.setBody(body );
		return baseDemain;
	}

}
