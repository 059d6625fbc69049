/*
 * Copies code, total and the body of a payment response into PayMoneyData, keeping body as raw
 * JSON text rather than binding it to a type.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.PayMoneyData;
import com.android.dongsport.net.BaseParser;

public class PayMoneyParser extends BaseParser<PayMoneyData>{

	@Override
	public PayMoneyData parseJSON(String json) {
		PayMoneyData payMoneyData = new PayMoneyData();
		JSONObject jsonObject = JSON.parseObject(json);
		// A missing code throws NullPointerException on unboxing, which is not caught.
		int code = jsonObject.getInteger("code");
		String total = jsonObject.getString("total");
		String body = jsonObject.getString("body");
		payMoneyData.setCode(code);
		payMoneyData.setTotal(total);
		payMoneyData.setBody(body );
		return payMoneyData;
	}

}
