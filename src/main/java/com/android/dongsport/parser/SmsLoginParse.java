/*
 * Turns an SMS-login response into a TestBaseDemain holding code, msg and a SessionData parsed
 * from the body object.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.loginandregist.SessionData;
import com.android.dongsport.net.BaseParser;

public class SmsLoginParse extends BaseParser<TestBaseDemain<SessionData>>{

	@Override
	public TestBaseDemain<SessionData> parseJSON(String json) {
		TestBaseDemain<SessionData> baseData = new TestBaseDemain<SessionData>();
		
		JSONObject jsObj = JSON.parseObject(json);
		// 获取最外层的状态码、消息和数据
		int state = jsObj.getInteger("code");
		String msg = jsObj.getString("msg");
		String resObj = jsObj.getString("body");

		// body is re-read as text and bound to SessionData; a missing body leaves the session null
		// while code and msg are still set.
		SessionData sessionData = JSON.parseObject(resObj, SessionData.class);

		baseData.setCode(state);
		baseData.setMsg(msg);
		baseData.setBody(sessionData);
		return baseData;
	}

}
