/*
 * Reads a password-login response into TestBaseDemain<PWDLoginData>, copying code, total and msg
 * and binding the body object to PWDLoginData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.loginandregist.PWDLoginData;
import com.android.dongsport.net.BaseParser;

public class PWDLoginParser extends BaseParser<TestBaseDemain<PWDLoginData>>{

	@Override
	public TestBaseDemain<PWDLoginData> parseJSON(String json) {
		TestBaseDemain<PWDLoginData> baseDemain = new TestBaseDemain<>();
		JSONObject jsonObject = JSON.parseObject(json);
		// code is unboxed from Integer, so the response must contain it; a missing code throws
		// NullPointerException out of parseJSON.
		int code = jsonObject.getInteger("code");
		String total = jsonObject.getString("total");
		String msg = jsonObject.getString("msg");
		String body_text = jsonObject.getString("body");
		PWDLoginData body = JSONObject.parseObject(body_text, PWDLoginData.class);
		baseDemain.setCode(code);
		baseDemain.setTotal(total );
		baseDemain.setMsg(msg );
		baseDemain.setBody(body );
		return baseDemain;
	}

}
