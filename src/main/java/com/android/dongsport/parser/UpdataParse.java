/*
 * Reads version update details (appname, apkname, verName, verCode and verMsg) from a flat JSON
 * object into an Updata.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.Updata;
import com.android.dongsport.net.BaseParser;

/**
 * 
 * @ClassName: UpdataParse
 * @Description: 解析
 * 
 */
public class UpdataParse extends BaseParser<Updata> {

	/**
	 * 
	 * @des 解析服务器返回的版本更新json数据
	 * @param json
	 * @return
	 */
	@Override
	public Updata parseJSON(String json) {

		Updata updata = new Updata();
		String appname = null;
		String apkname = null;
		String verName = null;
		String verCode = null;
		String verMsg = null;
		// For null input every field stays null, and an Updata with all-null fields is still
		// returned.
		if (json != null) {
			JSONObject jsonObject = JSONObject.parseObject(json);
			appname = jsonObject.getString("appname");
			apkname = jsonObject.getString("apkname");
			verName = jsonObject.getString("verName");
			// verCode is read as text, so a numeric code arrives in its string form.
			verCode = jsonObject.getString("verCode");
			verMsg = jsonObject.getString("verMsg");
		}
		return new Updata(appname, apkname, verName, verCode, verMsg);
	}
}
