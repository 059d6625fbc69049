/*
 * Reads an order-list response with an integer code, msg, total and a body array into
 * OrderListList, binding each body element to OrderListData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.OrderListData;
import com.android.dongsport.domain.preorder.OrderListList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class OrderListParser extends BaseParser<OrderListList>{

	@Override
	public OrderListList parseJSON(String json) {
		OrderListList orderList = new OrderListList();
		JSONObject jsonObject = JSON.parseObject(json);
		// A missing code fails on unboxing and is not caught, so the call throws instead of
		// returning.
		int code = jsonObject.getInteger("code");
		String msg = jsonObject.getString("msg");
		String total = jsonObject.getString("total");
		
		
		String body_text = jsonObject.getString("body");
		// body is bound without a null check and set exactly as parseArray returns it.
		ArrayList<OrderListData> body = (ArrayList<OrderListData>) JSONArray.parseArray(body_text, OrderListData.class);
		
		
		orderList.setCode(code);
		orderList.setTotal(total);
		orderList.setMsg(msg);
		orderList.setBody(body );
		return orderList;
	}

}
