/*
 * Parses the administrator list for a venue booking into a BaseArrayDemain of YueManager. It
 * copies total, status and msg as strings and binds the resData array to the list.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueManager;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/***
 * 约场地，管理员数据解析
 *
 */
public class YueManangerParse extends
		BaseParser<BaseArrayDemain<YueManager>> {

	@Override
	public BaseArrayDemain<YueManager> parseJSON(
			String result) {
		BaseArrayDemain<YueManager> listT = new BaseArrayDemain<YueManager>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		// With an empty result nothing is set, and the new container is returned with its fields
		// untouched.
		if (!TextUtils.isEmpty(result)) {
			String  resData=json.getString("resData");
			listT.setTotal(json.getString("total"));
			listT.setStatus(json.getString("status"));
			listT.setMsg(json.getString("msg"));
			// The cast relies on fastjson's parseArray building an ArrayList.
			listT.setResData((ArrayList<YueManager>) JSONArray
					.parseArray(resData, YueManager.class));
			
		} 
		return listT;
	}

}
