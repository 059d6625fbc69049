/*
 * Converts a subscription list envelope into SubscribeListData: code, msg and total are copied and
 * the body array becomes SubscribeData items.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.SubscribeData;
import com.android.dongsport.domain.my.myorder.SubscribeListData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: SubscribeListParser
 * @Description: 获取当前的页面数据
 * 
 */
public class SubscribeListParser extends BaseParser<SubscribeListData> {

	@Override
	public SubscribeListData parseJSON(String json) {
		SubscribeListData data = new SubscribeListData();

		JSONObject jobjLevel1 = JSON.parseObject(json);

		// 获取最外层的状态码和数据
		int code = jobjLevel1.getInteger("code");
		String msg = jobjLevel1.getString("msg");
		// total is stored as text, so a numeric total such as 12 becomes "12".
		String total = jobjLevel1.getString("total");
		String body = jobjLevel1.getString("body");

		// A missing body makes parseArray return null, which is stored unchanged as the body.
		List<SubscribeData> list = JSONArray.parseArray(body,
				SubscribeData.class);

		data.setCode(code);
		data.setTotal(total);
		data.setMsg(msg);
		data.setBody((ArrayList<SubscribeData>) list);

		return data;
	}
}
