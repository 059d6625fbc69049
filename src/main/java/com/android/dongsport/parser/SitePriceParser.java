/*
 * Unwraps a site-booking response envelope into a TestBaseDemain whose body is a single
 * SitePriceData object, with code and msg copied alongside it.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.SitePriceData;
import com.android.dongsport.net.BaseParser;

/**
 * 
 * @ClassName: SitePriceParser
 * @Description: 预定场地接口
 * 
 */
public class SitePriceParser extends BaseParser<TestBaseDemain<SitePriceData>> {

	@Override
	public TestBaseDemain<SitePriceData> parseJSON(String json) {
		TestBaseDemain<SitePriceData> gData = new TestBaseDemain<SitePriceData>();
		JSONObject jsObj = JSONObject.parseObject(json);
		// getInteger returns a boxed value, so a response without code throws when it is unboxed
		// into int.
		int status = jsObj.getInteger("code");
		String resObj = jsObj.getString("body");
		String msg = jsObj.getString("msg");
		gData.setBody(JSONObject.parseObject(resObj, SitePriceData.class));
		gData.setCode(status);
		gData.setMsg(msg);

		return gData;
	}

}
