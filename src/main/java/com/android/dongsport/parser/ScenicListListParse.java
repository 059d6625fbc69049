/*
 * Reads a scenic-area list response envelope (code, total, msg and a body array) and copies each
 * part into a ScenicListData, turning the body array into ScenicData items; a missing code fails
 * when its boxed value is unboxed to int.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.scenic.ScenicData;
import com.android.dongsport.domain.preorder.scenic.ScenicListData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ScenicListListParse
 * @Description: 解析景区列表的内容
 * 
 */
public class ScenicListListParse extends BaseParser<ScenicListData> {

	@Override
	public ScenicListData parseJSON(String json) {
		ScenicListData scenicListData = new ScenicListData();

		JSONObject jobjLevel1 = JSON.parseObject(json);

		// 获取最外层的状态码和数据
		int status = jobjLevel1.getInteger("code");
		// total is kept as text, so a numeric total such as 12 arrives as "12".
		String totalSize = jobjLevel1.getString("total");
		String strRes = jobjLevel1.getString("body");
		String msg = jobjLevel1.getString("msg");

		// An absent body makes parseArray return null, and setBody then stores that null as it is.
		List<ScenicData> venueList = JSONArray.parseArray(strRes,
				ScenicData.class);

		scenicListData.setCode(status);
		scenicListData.setTotal(totalSize);
		scenicListData.setMsg(msg);
		// The cast relies on parseArray handing back an ArrayList.
		scenicListData.setBody((ArrayList<ScenicData>) venueList);
		
		return scenicListData;
	}

}
