/*
 * Unwraps a scenic-spot detail response into a TestBaseDemain: total, code and msg are copied, and
 * body, if present, is bound to ViewDetail.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.scenic.ViewDetail;
import com.android.dongsport.net.BaseParser;

/**
 * 
 * @ClassName: ViewDetailParse
 * @Description: 运动景区信息清单
 * 
 */
public class ViewDetailParse extends
		BaseParser<TestBaseDemain<ViewDetail>> {

	@Override
	public TestBaseDemain<ViewDetail> parseJSON(String json) {
		TestBaseDemain<ViewDetail> gData = new TestBaseDemain<ViewDetail>();
		JSONObject jsobj = JSONObject.parseObject(json);
		// Empty or null input skips every field and yields an unfilled TestBaseDemain.
		if(!TextUtils.isEmpty(json)){
		
		String total = jsobj.getString("total");
		int code = jsobj.getInteger("code");
		String msg = jsobj.getString("msg");
		String bodyStr = jsobj.getString("body");
		gData.setTotal(total);
		gData.setCode(code);
		gData.setMsg(msg);
		// A response without body still gets its envelope fields set.
		if(bodyStr != null){
			gData.setBody(JSONObject.parseObject(bodyStr,
					ViewDetail.class));
		}
		}
		return gData;
	}

}
