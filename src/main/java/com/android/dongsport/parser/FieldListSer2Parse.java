/*
 * Turns a response with total, status, msg and a resData array into a FieldListSer2. Each ResData
 * is built by hand so that its nested cData array is bound to CData objects. The area list is
 * created before the guard, so a response without resData yields an empty list rather than null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.CData;
import com.android.dongsport.domain.my.ResData;
import com.android.dongsport.domain.preorder.venue.FieldListSer2;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class FieldListSer2Parse extends BaseParser<FieldListSer2>{

	@Override
	public FieldListSer2 parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		String total = jsonObject.getString("total");
		String status = jsonObject.getString("status");
		String msg = jsonObject.getString("msg");
		String resData_text = jsonObject.getString("resData");
		
		ArrayList<ResData> resDatas = new ArrayList<>();
		// getString returns null when the key is absent, and only then is the area loop skipped.
		if (resData_text != null) {
			JSONArray jsonArray = JSON.parseArray(resData_text);
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				String areaId = jsonObject1.getString("areaId");
				String areaName = jsonObject1.getString("areaName");
				String aoNum = jsonObject1.getString("aoNum");
				String aPNum = jsonObject1.getString("aPNum");
				String cData_text = jsonObject1.getString("cData");
				ArrayList<CData> cDataList = (ArrayList<CData>) JSONArray.parseArray(cData_text, CData.class);
				// Arguments follow the ResData constructor order: areaId, areaName, aoNum, aPNum,
				// then the CData list. Areas keep the order of the JSON array.
				ResData resData2 = new ResData(areaId, areaName, aoNum, aPNum, cDataList);
				resDatas.add(resData2);
			}
		}
		
		
		return new FieldListSer2(total, status, msg, resDatas);
	}

}
