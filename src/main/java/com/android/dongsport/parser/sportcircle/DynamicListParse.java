/*
 * Binds the whole dynamic-list response to DynamicList in one fastjson call, and reads or adjusts
 * no fields by hand.
 */
package com.android.dongsport.parser.sportcircle;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.dynamiclist.DynamicList;
import com.android.dongsport.net.BaseParser;

public class DynamicListParse extends BaseParser<DynamicList> {

	@Override
	public DynamicList parseJSON(String result) {
		return JSONObject.parseObject(result,DynamicList.class);
	}

}
