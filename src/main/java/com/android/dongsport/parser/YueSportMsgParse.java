/*
 * Parses the message-list response into YueSportMsgDemain. It copies status, total and msg as
 * strings and binds resData to a list of YueSportMsg.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.yuesport.YueSportMsg;
import com.android.dongsport.domain.yuesport.YueSportMsgDemain;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 获取消息列表接口解析
 * 
 */
public class YueSportMsgParse extends BaseParser<YueSportMsgDemain> {

	@Override
	public YueSportMsgDemain parseJSON(String result) {

		YueSportMsgDemain listT = new YueSportMsgDemain();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		listT.setStatus(json.getString("status"));
		listT.setTotal(json.getString("total"));
		listT.setMsg(json.getString("msg"));

		// resData is bound straight to the list with no check on result first. The cast relies on
		// fastjson's parseArray building an ArrayList.
		listT.setResData((ArrayList<YueSportMsg>) JSONArray.parseArray(
				json.getString("resData"), YueSportMsg.class));

		return listT;
	}

}
