/*
 * Reads a membership card order list into a VipCardOrder holding code, total and the body array as
 * VipCardOrderInfo items.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.vipcard.VipCardOrder;
import com.android.dongsport.domain.my.vipcard.VipCardOrderInfo;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 
 * @ClassName: VipCardOrderParse
 * @Description: 解析会员卡订单列表
 * 
 */
public class VipCardOrderParse extends BaseParser<VipCardOrder> {

	@Override
	public VipCardOrder parseJSON(String json) {

		VipCardOrder order = new VipCardOrder();
		// Lowercasing the whole text changes the values too, so keys are matched in lowercase and
		// every string value reaches VipCardOrderInfo in lowercase.
		JSONObject jsonObj = JSONObject.parseObject(json.toLowerCase(Locale
				.ROOT));
		int code = jsonObj.getInteger("code");
		// total is unboxed to int, so it must be present in the response.
		int total = jsonObj.getInteger("total");
		String body = jsonObj.getString("body");
		ArrayList<VipCardOrderInfo> list = (ArrayList<VipCardOrderInfo>) JSONArray
				.parseArray(body, VipCardOrderInfo.class);
		order.setCode(code);
		order.setTotal(total);
		order.setBody(list);
		return order;

	}

}
