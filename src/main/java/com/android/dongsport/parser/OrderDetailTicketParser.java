/*
 * Reads a response with an integer code and a body object, binding body to OrderDetailTicketData
 * inside a TestBaseDemain; total and msg are not read.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.OrderDetailTicketData;
import com.android.dongsport.net.BaseParser;

public class OrderDetailTicketParser extends BaseParser<TestBaseDemain<OrderDetailTicketData>>{

	@Override
	public TestBaseDemain<OrderDetailTicketData> parseJSON(String json) {
		TestBaseDemain<OrderDetailTicketData> baseDemain = new TestBaseDemain<>();
		JSONObject jsonObject = JSON.parseObject(json);
		// A missing code fails when its Integer is unboxed into int, and nothing here catches it.
		int code = jsonObject.getInteger("code");
		
		String body_text = jsonObject.getString("body");
		OrderDetailTicketData body = JSONObject.parseObject(body_text, OrderDetailTicketData.class);
		baseDemain.setCode(code);
		baseDemain.setBody(body );
		return baseDemain;
	}

}
