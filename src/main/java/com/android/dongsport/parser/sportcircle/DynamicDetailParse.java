package com.android.dongsport.parser.sportcircle;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.dynamicdetail.DynamicDetail;
import com.android.dongsport.net.BaseParser;

import java.util.Locale;

public class DynamicDetailParse extends BaseParser<DynamicDetail> {

	@Override
	public DynamicDetail parseJSON(String result) {
		// Values are kept as sent; fastjson matches keys to DynamicDetail fields regardless of case.
		return JSONObject.parseObject(result,DynamicDetail.class);
	}

}
