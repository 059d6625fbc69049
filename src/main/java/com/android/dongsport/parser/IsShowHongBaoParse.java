/*
 * Reads only the status field of a response into a HongBao.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.HongBao;
import com.android.dongsport.net.BaseParser;

public class IsShowHongBaoParse extends BaseParser<HongBao>{

	@Override
	public HongBao parseJSON(String json) {
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			HongBao hongBao = new HongBao();
			hongBao.setStatus(jsonObject.getString("status"));
			return hongBao;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
	}

}
