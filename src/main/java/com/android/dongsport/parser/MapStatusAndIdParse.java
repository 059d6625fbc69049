/*
 * Copies the four top-level values into a fresh HashMap as strings. A key missing from the JSON is
 * stored with a null value rather than left out.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.net.BaseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于解析包含id、status、msg和content的json
 *
 */
public class MapStatusAndIdParse extends BaseParser<Map<String, String>>{

	@Override
	public HashMap<String, String> parseJSON(String json) {
		try {
			Map<String, String> map = new HashMap<>();
			JSONObject jsonObject = JSONObject.parseObject(json);
			
			String id = jsonObject.getString("id");
			String status = jsonObject.getString("status");
			String msg = jsonObject.getString("msg");
			map.put("id", id);
			map.put("status", status);
			map.put("msg", msg);
			map.put("content",jsonObject.getString("content"));
			return (HashMap<String, String>) map;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
