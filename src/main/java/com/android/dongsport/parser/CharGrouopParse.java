/*
 * Maps a response's msg, total and status strings and its resData array of ChatGroupDetail into a
 * ChatGroup, with no error handling.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * app首页圈子
 */
public class CharGrouopParse extends BaseParser<ChatGroup> {

	@Override
	public ChatGroup parseJSON(String jsonString) {

		ChatGroup group = new ChatGroup();
		JSONObject jb = JSONObject.parseObject(jsonString);

		group.setMsg(jb.getString("msg"));
		group.setTotal(jb.getString("total"));
		group.setStatus(jb.getString("status"));
		// resData is read back as text and parsed a second time into ChatGroupDetail objects.
		group.setList((ArrayList<ChatGroupDetail>)JSONArray.parseArray(jb.getString("resData"), ChatGroupDetail.class));


		return group;
	}
}
