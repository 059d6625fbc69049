/*
 * Converts a membership card list response into a VipCard that holds code, msg, total and the body
 * array bound to VipCardList items.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.vipcard.VipCard;
import com.android.dongsport.domain.my.vipcard.VipCardList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 
 * @ClassName: VipCardListParse
 * @Description: 解析会员卡列表
 * 
 */
public class VipCardListParse extends BaseParser<VipCard> {

	@Override
	public VipCard parseJSON(String json) {
		VipCard vipcard = new VipCard();
		JSONObject jsonObj = JSONObject.parseObject(json);

		int code = jsonObj.getInteger("code");
		String msg = jsonObj.getString("msg");
		// Unlike most envelopes here, total is read as an int, so a missing total throws on
		// unboxing.
		int total = jsonObj.getInteger("total");
		String body = jsonObj.getString("body");

		// A missing body leaves the list null.
		ArrayList<VipCardList> list = (ArrayList<VipCardList>) JSONArray
				.parseArray(body, VipCardList.class);

		vipcard.setCode(code);
		vipcard.setMsg(msg);
		vipcard.setTotal(total);
		vipcard.setBody(list);

		return vipcard;
	}

}
