/*
 * Parses the venue-booking list response into a BaseArrayDemain of YueField. It copies total,
 * status and msg as strings and binds the resData array to the list.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueField;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 约场地列表接口解析
 *
 */

public class YueFieldListParse extends
		BaseParser<BaseArrayDemain<YueField>> {

	@Override
	public BaseArrayDemain<YueField> parseJSON(
			String result) {
		BaseArrayDemain<YueField> listT = new BaseArrayDemain<YueField>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		// With an empty result nothing is set, and the new container is returned with its fields
		// untouched.
		if (!TextUtils.isEmpty(result)) {
			String  resData=json.getString("resData");
			listT.setTotal(json.getString("total"));
			listT.setStatus(json.getString("status"));
			listT.setMsg(json.getString("msg"));
			// The cast relies on fastjson's parseArray building an ArrayList.
			listT.setResData((ArrayList<YueField>) JSONArray
					.parseArray(resData, YueField.class));
		} 
		return listT;
	}

}
