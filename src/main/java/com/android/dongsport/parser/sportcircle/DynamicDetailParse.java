package com.android.dongsport.parser.sportcircle;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.dynamicdetail.DynamicDetail;
import com.android.dongsport.net.BaseParser;

import java.util.Locale;

public class DynamicDetailParse extends BaseParser<DynamicDetail> {

	@Override
	public DynamicDetail parseJSON(String result) {
		// Keys and values are lowercased first, so DynamicDetail fields must use lowercase names.
		return JSONObject.parseObject(result.toLowerCase(Locale.getDefault()),DynamicDetail.class);
	}

}
