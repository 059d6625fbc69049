/*
 * Maps the resData object of a response onto FieldDetailData.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.FieldDetailData;
import com.android.dongsport.net.BaseParser;

public class FieldDetailParse extends BaseParser<FieldDetailData> {

	@Override
	public FieldDetailData parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);

		// 取出resData对应的对象
		String fieldDetailData = jsonObject.getString("resData");
		// This default instance is returned when resData is missing, so that case yields an empty
		// object rather than null.
		FieldDetailData fData = new FieldDetailData();
		if (fieldDetailData != null) {
			fData = JSONObject.parseObject(fieldDetailData,
					FieldDetailData.class);
		}
		return fData;
	}

}
