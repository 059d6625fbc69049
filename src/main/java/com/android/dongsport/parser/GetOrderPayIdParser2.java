/*
 * Builds a GetOrderPayId from a response that carries its payment data under appleData, binding
 * that object to WeiXinAppleData and copying status, timestamp and msg.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinAppleData;
import com.android.dongsport.net.BaseParser;

public class GetOrderPayIdParser2 extends BaseParser<GetOrderPayId> {

	@Override
	public GetOrderPayId parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		GetOrderPayId getOrderPayId = new GetOrderPayId();
		getOrderPayId.setStatus(jsonObject.getString("status"));
		getOrderPayId.setTimestamp(jsonObject.getString("timestamp"));
		// Unlike GetOrderPayIdParser, this method reads neither payData nor resData and does not
		// set them on the result.
		WeiXinAppleData weiXinAppleData = JSONObject.parseObject(jsonObject.getString("appleData"),WeiXinAppleData.class);
		getOrderPayId.setAppleData(weiXinAppleData);
		getOrderPayId.setMsg(jsonObject.getString("msg"));
		
		return getOrderPayId;
	}

}
