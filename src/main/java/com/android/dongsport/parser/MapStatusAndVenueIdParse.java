/*
 * Reads status and venueId from a response into a HashMap under the same key names. On any
 * exception the trace is printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.net.BaseParser;

import java.util.HashMap;
import java.util.Map;

public class MapStatusAndVenueIdParse extends BaseParser<Map<String, String>> {

	@Override
	public Map<String, String> parseJSON(String json) {
		try {
			Map<String, String> map = new HashMap<>();
			JSONObject jsonObject = JSONObject.parseObject(json);
			String status = jsonObject.getString("status");
			String venueId = jsonObject.getString("venueId");
			map.put("status", status);
			map.put("venueId", venueId);
			// The declared return type is Map, so callers see no difference from the cast to
			// HashMap.
			return (HashMap<String, String>) map;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
		
	}

}
