/*
 * Builds a SportAllSort from a response whose list lives under resData, passing total, status and
 * msg through as strings.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.DataInSAS;
import com.android.dongsport.domain.preorder.venue.SportAllSort;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @ClassName: SportAllSortParse
 * @Description: 全部运动种类的解析内容类
 * 
 */
public class SportAllSortParse extends BaseParser<SportAllSort> {

	@Override
	public SportAllSort parseJSON(String json) {
		// 获取各个Json的值
		ArrayList<DataInSAS> listDataR = null;
		JSONObject jsonObj = JSONObject.parseObject(json);

		String total = jsonObj.getString("total");
		// Here status is read as text, unlike the int code that other envelopes in this package
		// use.
		String status = jsonObj.getString("status");
		String msg = jsonObj.getString("msg");

		String resData = jsonObj.getString("resData");
		// Without resData the list stays null rather than empty, so SportAllSort receives null for
		// its data.
		if (resData != null) {
			listDataR = (ArrayList<DataInSAS>) JSON.parseArray(resData, DataInSAS.class);
		}

		return new SportAllSort(total, status, msg, listDataR);
	}

}
