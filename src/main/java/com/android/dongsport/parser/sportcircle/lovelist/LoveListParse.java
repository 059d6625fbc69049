/*
 * Binds the whole like-list response to LoveList in one fastjson call, and reads or adjusts no
 * fields by hand.
 */
package com.android.dongsport.parser.sportcircle.lovelist;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveList;
import com.android.dongsport.net.BaseParser;

public class LoveListParse extends BaseParser<LoveList> {

	@Override
	public LoveList parseJSON(String result) {
		return JSONObject.parseObject(result,LoveList.class);
	}

}
