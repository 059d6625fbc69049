/*
 * Builds a GetOrderPayId holding only status, timestamp and the resData object bound to
 * WeiXinResData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;
import com.android.dongsport.net.BaseParser;

public class GetOrderZFBPayIdParser extends BaseParser<GetOrderPayId> {

	@Override
	public GetOrderPayId parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		GetOrderPayId getOrderPayId = new GetOrderPayId();
		getOrderPayId.setStatus(jsonObject.getString("status"));
		getOrderPayId.setTimestamp(jsonObject.getString("timestamp"));
		// No msg, payData or appleData is set here, so callers get only these three fields from
		// this response shape.
		WeiXinResData weiXinResData = JSONObject.parseObject(jsonObject.getString("resData"),WeiXinResData.class);
		getOrderPayId.setResData(weiXinResData);
		return getOrderPayId;
	}

}
