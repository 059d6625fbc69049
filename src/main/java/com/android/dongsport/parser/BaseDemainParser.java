/*
 * Reduces a response to a HashMap holding only "code" and "msg" as strings, null when absent; on a
 * parse failure it prints the stack trace and returns null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.net.BaseParser;

import java.util.HashMap;
import java.util.Map;

public class BaseDemainParser extends BaseParser<Map<String, String>> {

	@Override
	public Map<String, String> parseJSON(String jsonString) {
		try {
			Map<String, String> returnMap = new HashMap<String, String>();

			JSONObject jsonObject = JSONObject.parseObject(jsonString);

			String code = jsonObject.getString("code");
			String msg = jsonObject.getString("msg");
			returnMap.put("code", code);
			returnMap.put("msg", msg);

			return returnMap;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
