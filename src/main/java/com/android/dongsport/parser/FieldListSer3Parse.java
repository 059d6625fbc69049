/*
 * Turns a response with total, status, msg and a resData array into a FieldListSer3, letting
 * fastjson bind every array element to DataInFLSer3.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.DataInFLSer3;
import com.android.dongsport.domain.FieldListSer3;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class FieldListSer3Parse extends BaseParser<FieldListSer3>{
	@Override
	public FieldListSer3 parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		
		String total = jsonObject.getString("total");
		String status = jsonObject.getString("status");
		String msg = jsonObject.getString("msg");
		String resData_text = jsonObject.getString("resData");
		// Stays null when resData is absent, so FieldListSer3 can carry a null list, unlike the
		// empty list FieldListSer2Parse produces.
		ArrayList<DataInFLSer3> dataInFLSer3 = null;
		if (resData_text != null) {
			dataInFLSer3 = (ArrayList<DataInFLSer3>) JSON.parseArray(resData_text, DataInFLSer3.class);
		}
		
		return new FieldListSer3(total, status, msg, dataInFLSer3);
	}
}
