/*
 * Unwraps a venue detail response into a TestBaseDemain: total, code and msg are copied, and the
 * body object is bound to VenueDetail when present.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.venue.VenueDetail;
import com.android.dongsport.net.BaseParser;

/**
 * 
 * @ClassName: VeneuDetailParse
 * @Description: 场馆的详细介绍信息
 * 
 */
public class VeneuDetailParse extends
		BaseParser<TestBaseDemain<VenueDetail>> {

	@Override
	public TestBaseDemain<VenueDetail> parseJSON(String json) {
		TestBaseDemain<VenueDetail> gData = new TestBaseDemain<VenueDetail>();
		JSONObject jsobj = JSONObject.parseObject(json);
		// Empty or null text skips all fields and returns a TestBaseDemain with nothing set.
		if(!TextUtils.isEmpty(json)){
		
		String total = jsobj.getString("total");
		int code = jsobj.getInteger("code");
		String msg = jsobj.getString("msg");
		String bodyStr = jsobj.getString("body");
		gData.setTotal(total);
		gData.setCode(code);
		gData.setMsg(msg);
		// Without body the envelope fields are still filled and the body is left unset.
		if(bodyStr != null){
			gData.setBody(JSONObject.parseObject(bodyStr,
					VenueDetail.class));
		}
		}
		return gData;
	}

}
