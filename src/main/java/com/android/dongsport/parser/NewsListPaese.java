/*
 * Reads a news-list response into NewsList, binding resData to NewsListDetail objects and copying
 * total, msg and status as strings.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.NewsList;
import com.android.dongsport.domain.NewsListDetail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class NewsListPaese extends BaseParser<NewsList> {

	@Override
	public NewsList parseJSON(String json) {

		NewsList newsList = new NewsList();
		// Nothing here catches exceptions, so any parse error propagates to the caller of
		// parseJSON.
		JSONObject jsonObject = JSONObject.parseObject(json);
		String resData_text = jsonObject.getString("resData");
		ArrayList<NewsListDetail> newsListDetails = (ArrayList<NewsListDetail>) JSONArray.parseArray(resData_text, NewsListDetail.class);
		newsList.setNewsListDetails(newsListDetails);
		newsList.setTotal(jsonObject.getString("total"));
		newsList.setMsg(jsonObject.getString("msg"));
		newsList.setStatus(jsonObject.getString("status"));
		return newsList;
	}

}
