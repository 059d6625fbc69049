/*
 * Parses the venue search response into a BaseArrayDemain of YueVenueSearchEmpty. It copies total
 * and status and binds the resData array to the list.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueVenueSearchEmpty;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 约场地-搜索 解析
 * 
 *
 */
public class YueVenueSearchEmptyParse extends BaseParser<BaseArrayDemain<YueVenueSearchEmpty>> {

	@Override
	public BaseArrayDemain<YueVenueSearchEmpty> parseJSON(
			String result) {
		BaseArrayDemain<YueVenueSearchEmpty> listT = new BaseArrayDemain<YueVenueSearchEmpty>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		// With an empty result nothing is set, and the new container is returned with its fields
		// untouched.
		if (!TextUtils.isEmpty(result)) {
			String  resData=json.getString("resData");
			listT.setTotal(json.getString("total"));
			listT.setStatus(json.getString("status"));
			// msg is not copied here, so it stays unset on the returned container.
			listT.setResData((ArrayList<YueVenueSearchEmpty>) JSONArray
					.parseArray(resData, YueVenueSearchEmpty.class));
		}
		return listT;
	}

}
