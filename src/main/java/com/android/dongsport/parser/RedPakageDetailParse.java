/*
 * Binds the whole JSON response text straight onto a RedPakage in one fastjson call, with no
 * envelope fields pulled out first.
 */
package com.android.dongsport.parser;

import com.android.dongsport.domain.preorder.RedPakage;
import com.android.dongsport.net.BaseParser;

public class RedPakageDetailParse extends BaseParser<RedPakage> {

	@Override
	public RedPakage parseJSON(String json){
		return com.alibaba.fastjson.JSONObject.parseObject(json, RedPakage.class);
		
	}
}
