/*
 * Binds the whole top-level response, not a nested resData, to OrderDetailData. Any exception is
 * printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.OrderDetailData;
import com.android.dongsport.net.BaseParser;

public class OrderDetailParse extends BaseParser<OrderDetailData>{

	@Override
	public OrderDetailData parseJSON(String jsonString) {
		try {
			OrderDetailData data = new OrderDetailData ();
			JSONObject jsonObject = JSONObject.parseObject(jsonString);
			// The text is parsed and then serialized again before binding, and the instance
			// created above is replaced by the bound one.
			data = JSONObject.parseObject(jsonObject.toString(), OrderDetailData.class);
			
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
