/*
 * Parses the join-together activity list response into a BaseArrayDemain of YueDemain. It copies
 * total, status and msg as strings and binds the resData array to the list.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 一起约动接口解析
 * 
 */
public class YueListParse extends
		BaseParser<BaseArrayDemain<YueDemain>> {

	@Override
	public BaseArrayDemain<YueDemain> parseJSON(
			String result) {

		BaseArrayDemain<YueDemain> listT = new BaseArrayDemain<YueDemain>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		// With an empty result nothing is set, and the new container is returned with its fields
		// untouched.
		if (!TextUtils.isEmpty(result)) {
			String  resData=json.getString("resData");
			listT.setTotal(json.getString("total"));
			listT.setStatus(json.getString("status"));
			 listT.setMsg(json.getString("msg"));
			// The cast relies on fastjson's parseArray building an ArrayList.
			listT.setResData((ArrayList<YueDemain>) JSONArray
					.parseArray(resData, YueDemain.class));
		}  

		return listT;
	}

}
