/*
 * Reads a response with an integer code and a body object, binding body to OrderDetailFieldData
 * and wrapping both in a TestBaseDemain.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.OrderDetailFieldData;
import com.android.dongsport.net.BaseParser;

public class OrderDetailFieldParser extends BaseParser<TestBaseDemain<OrderDetailFieldData>>{

	@Override
	public TestBaseDemain<OrderDetailFieldData> parseJSON(String json) {
		TestBaseDemain<OrderDetailFieldData> baseDemain = new TestBaseDemain<>();
		JSONObject jsonObject = JSON.parseObject(json);
		// code is required; unboxing a missing Integer into int throws NullPointerException, which
		// is not caught.
		int code = jsonObject.getInteger("code");
		
		String body_text = jsonObject.getString("body");
		OrderDetailFieldData body = JSONObject.parseObject(body_text, OrderDetailFieldData.class);
		baseDemain.setCode(code);
		baseDemain.setBody(body );
		return baseDemain;
	}

}
