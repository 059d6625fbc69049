/*
 * Parses the sport-type list for venues into a BaseArrayDemain of YueVenueSportType. Only status
 * and the resData array are set, and total and msg are left unset.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueVenueSportType;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 一起约动-场地-运动类型接口解析
 * 
 *
 */
public class YueVenueSportTypeParse extends BaseParser<BaseArrayDemain<YueVenueSportType>>{

	@Override
	public BaseArrayDemain<YueVenueSportType> parseJSON(String result) {
		BaseArrayDemain<YueVenueSportType> listT = new BaseArrayDemain<YueVenueSportType>();
		com.alibaba.fastjson.JSONObject json = JSONObject.parseObject(result);
		// result is parsed and read with no emptiness check. The cast below relies on fastjson's
		// parseArray building an ArrayList.
		String  resData=json.getString("resData");
			listT.setStatus(json.getString("status"));
			listT.setResData((ArrayList<YueVenueSportType>) JSONArray
					.parseArray(resData, YueVenueSportType.class));
			return listT;
	}
	

}
