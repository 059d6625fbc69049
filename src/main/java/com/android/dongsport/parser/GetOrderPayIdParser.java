/*
 * Builds a GetOrderPayId from a payment-id response. Status, timestamp and msg are copied as
 * strings, the nested payData object is bound to WeiXinPayData, and resData is bound to
 * WeiXinResData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;
import com.android.dongsport.net.BaseParser;

public class GetOrderPayIdParser extends BaseParser<GetOrderPayId> {

	@Override
	public GetOrderPayId parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		GetOrderPayId getOrderPayId = new GetOrderPayId();
		getOrderPayId.setStatus(jsonObject.getString("status"));
		getOrderPayId.setTimestamp(jsonObject.getString("timestamp"));
		String payData = jsonObject.getString("payData");
		JSONObject jsonObject2 = JSONObject.parseObject(payData);
		
		WeiXinPayData weiXinPayData = JSONObject.parseObject(jsonObject.getString("payData"),WeiXinPayData.class);
		getOrderPayId.setPayData(weiXinPayData );
		// resData is bound to the same WeiXinResData type that GetOrderZFBPayIdParser uses, so
		// both parsers fill the same resData field of GetOrderPayId.
		WeiXinResData weiXinResData = JSONObject.parseObject(jsonObject.getString("resData"),WeiXinResData.class);
		getOrderPayId.setResData(weiXinResData);
		getOrderPayId.setMsg(jsonObject.getString("msg"));
		
		return getOrderPayId;
	}

}
