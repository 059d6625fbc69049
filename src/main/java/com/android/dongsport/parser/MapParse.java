/*
 * Returns every top-level entry of the response as a map, with shareId and num replaced by their
 * string values.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.net.BaseParser;

import java.util.HashMap;
import java.util.Map;

public class MapParse extends BaseParser<Map<String, String>> {


	@Override
	public HashMap<String, String> parseJSON(String json) {
		try {
			Map<String, String> map = new HashMap<>();
			JSONObject jsonObject = JSONObject.parseObject(json);
			map = JSONObject.parseObject(json, Map.class);
			// put overwrites the entries bound by the parse, so these two keys hold strings from
			// getString; for example, a numeric num of 3 becomes "3".
			map.put("shareId", jsonObject.getString("shareId"));
			map.put("num", jsonObject.getString("num") );
			return (HashMap<String, String>) map;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
