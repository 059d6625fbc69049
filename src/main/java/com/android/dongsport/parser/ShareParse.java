/*
 * Pulls only the Id field out of the nested resData object and wraps it in a ShareResData inside a
 * new ShareData; any parsing exception is printed and the method returns null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ShareData;
import com.android.dongsport.domain.ShareResData;
import com.android.dongsport.net.BaseParser;

public class ShareParse extends BaseParser<ShareData> {

	@Override
	public ShareData parseJSON(String json) {
		try {
			ShareData sharedata = new ShareData();
			JSONObject jobjLevel1 = JSONObject.parseObject(json);
			// resData is read as text and parsed a second time to reach its fields.
			JSONObject jobjLevel2 = JSONObject
					.parseObject(jobjLevel1.getString("resData"));
			// The key is case sensitive: Id with a capital I.
			String id = jobjLevel2.getString("Id");
			ShareResData resData = new ShareResData(id);
			sharedata.setResData(resData);
			return sharedata;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
