/*
 * Unwraps an address response into a TestBaseDemain whose body is a TestURLList, filling total,
 * code and msg only when the input text is non-empty.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.net.BaseParser;

/**
 * 
 * @ClassName: TestURLParser
 * @Description: 地址解析
 * 
 */
public class TestURLParser extends BaseParser<TestBaseDemain<TestURLList>> {

	@Override
	public TestBaseDemain<TestURLList> parseJSON(String json) {
		TestBaseDemain<TestURLList> testBase = new TestBaseDemain<TestURLList>();
		JSONObject jsobj = JSONObject.parseObject(json);
		if (!TextUtils.isEmpty(json)) {
			String total = jsobj.getString("total");
			// code is unboxed from getInteger, so it must be present in the response.
			int code = jsobj.getInteger("code");
			String msg = jsobj.getString("msg");
			String body = jsobj.getString("body");
			testBase.setTotal(total);
			testBase.setCode(code);
			testBase.setMsg(msg);
			// A missing body leaves the body unset instead of binding from null text.
			if (body != null) {
				testBase.setBody(JSONObject.parseObject(body, TestURLList.class));
			}
		}
		return testBase;
	}

}
