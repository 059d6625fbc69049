/*
 * Maps a response onto a RegistedContactsList by binding the entire top-level JSON object to that
 * class at once; keys the class lacks are dropped.
 */
package com.android.dongsport.parser;

import com.android.dongsport.domain.sportcircle.RegistedContactsList;
import com.android.dongsport.net.BaseParser;

/**
 * 
* @ClassName: RegistedContactsListParse 
* @Description: 获取全部已注册的联系人
*
 */
public class RegistedContactsListParse extends BaseParser<RegistedContactsList>{

	@Override
	public RegistedContactsList parseJSON(String json) {
		return com.alibaba.fastjson.JSONObject.parseObject(json, RegistedContactsList.class);
	}

}
