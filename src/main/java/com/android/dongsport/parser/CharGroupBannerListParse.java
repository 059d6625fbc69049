/*
 * Maps status, msg, total and a single resData object, not an array, into a ChatGroupBannerList;
 * parse errors reach the caller.
 */
package com.android.dongsport.parser;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.BannerResData;
import com.android.dongsport.domain.sportcircle.ChatGroupBannerList;
import com.android.dongsport.net.BaseParser;

public class CharGroupBannerListParse extends BaseParser<ChatGroupBannerList> {

	@Override
	public ChatGroupBannerList parseJSON(String jsonString) {
		ChatGroupBannerList bannerList = new ChatGroupBannerList();
		JSONObject jb = JSONObject.parseObject(jsonString);

		bannerList.setStatus(jb.getString("status"));
		bannerList.setMsg(jb.getString("msg"));
		bannerList.setTotal(jb.getString("total"));
		String data = jb.getString("resData");
		// String.valueOf turns a missing resData into the text "null" for the debug log, so Log.d
		// is never handed a null message.
		Log.d("CharGroupBannerListPars", String.valueOf(data));
		bannerList.setResData(JSONObject.parseObject(jb.getString("resData"), BannerResData.class));



		return bannerList;
	}
}
