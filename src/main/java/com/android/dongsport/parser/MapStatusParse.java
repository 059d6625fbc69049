/*
 * Copies total, status and msg into a fresh HashMap keyed by the same names, storing null for any
 * key absent from the JSON.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.net.BaseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于解析包含total、status和msg的json
 *
 */
public class MapStatusParse extends BaseParser<Map<String, String>>{

	@Override
	public HashMap<String, String> parseJSON(String json) {
		try {
			Map<String, String> map = new HashMap<>();
			JSONObject jsonObject = JSONObject.parseObject(json);
			
			String total = jsonObject.getString("total");
			String status = jsonObject.getString("status");
			String msg = jsonObject.getString("msg");
			map.put("total", total);
			map.put("status", status);
			map.put("msg", msg);
			return (HashMap<String, String>) map;
		} catch (Exception e) {
			e.printStackTrace();
			return null ;
		}
	}

}
