/*
 * Builds an activity-detail result. Status and total come from the top level, and resData is bound
 * to YueActiveDetail. Its cData and imTag arrays are parsed on their own into YueDetailCData and
 * ImTag lists, which are then set on that detail object.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.yuesport.YueActiveDetail;
import com.android.dongsport.domain.yuesport.YueDetailCData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 活动详情接口解析
 * 
 */
public class YueActiveDetailParse extends BaseParser<BaseDemain<YueActiveDetail>> {

	@Override
	public BaseDemain<YueActiveDetail> parseJSON(String result) {

		BaseDemain<YueActiveDetail> listT = new BaseDemain<YueActiveDetail>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		listT.setStatus(json.getString("status"));
		String resData = json.getString("resData");
		if (!TextUtils.isEmpty(result)) {
			listT.setTotal(json.getString("total"));
			listT.setStatus(json.getString("status"));
			// resData is parsed as an object again for each nested array, first for cData and then
			// for imTag. Each cast relies on fastjson's parseArray building an ArrayList.
			ArrayList<YueDetailCData> yueccDemains = (ArrayList<YueDetailCData>) JSONArray
					.parseArray(
							com.alibaba.fastjson.JSONObject.parseObject(resData)
									.getString("cData"), YueDetailCData.class);
			ArrayList<ImTag> yueccImtag = (ArrayList<ImTag>) JSONArray
					.parseArray(
							com.alibaba.fastjson.JSONObject.parseObject(resData)
									.getString("imTag"), ImTag.class);

			YueActiveDetail yd = JSONObject.parseObject(resData,
					YueActiveDetail.class);
			// The lists parsed above are attached explicitly after the plain bind of resData, so
			// the detail always carries the separately parsed cData and imTag lists.
			yd.setYueDetailcDatas(yueccDemains);
			yd.setImtag(yueccImtag);
			listT.setResData(yd);
		}
		return listT;
	}

}
