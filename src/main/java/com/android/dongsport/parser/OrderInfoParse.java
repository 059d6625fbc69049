/*
 * Binds the nested resData object of the response to OrderInfo and drops the outer fields. Any
 * exception is printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.net.BaseParser;

public class OrderInfoParse extends BaseParser<OrderInfo>{

	@Override
	public OrderInfo parseJSON(String jsonString) {
		try {
			OrderInfo info = new OrderInfo();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			String resData = jsonObject.getString("resData");
			// The OrderInfo created above is replaced by this bound instance.
			info = JSONObject.parseObject(resData, OrderInfo.class);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
