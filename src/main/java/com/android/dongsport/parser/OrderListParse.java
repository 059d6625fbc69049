/*
 * Reads an order-list response into OrderList. resData is bound to OrderInfo objects, the same
 * type OrderInfoParse produces for a single order, and status and total are copied as strings.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.domain.my.myorder.OrderList;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.utils.LogUtils;

import java.util.ArrayList;

public class OrderListParse extends BaseParser<OrderList> {

	@Override
	public OrderList parseJSON(String jsonString) {
		try {
			OrderList list = new OrderList();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			
			String resData_text = jsonObject.getString("resData");
			ArrayList<OrderInfo> datas = (ArrayList<OrderInfo>) JSONArray.parseArray(resData_text,OrderInfo.class);
			
			list.setResData(datas);
			list.setStatus(jsonObject.getString("status"));
			list.setTotal(jsonObject.getString("total"));
			return list;
			
		} catch (Exception e) {
			  // Failures are logged through LogUtils with only the exception message and yield
			  // null.
			  LogUtils.e(OrderListParse.class.getName(), e.getMessage());
			 return null;
		}
		
	}

}
