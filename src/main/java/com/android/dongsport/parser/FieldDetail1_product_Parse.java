/*
 * Turns a response JSON string into a FieldDetail_ProductList. It reads total, status and msg as
 * strings and maps the resData array to FieldDetail_ProductList_ResData items.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.FieldDetail_ProductList;
import com.android.dongsport.domain.FieldDetail_ProductList_ResData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 球场详情-球场产品列表解析
 */
public class FieldDetail1_product_Parse extends
		BaseParser<FieldDetail_ProductList> {

	@Override
	public FieldDetail_ProductList parseJSON(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);

		// getString returns a value's text form, so a numeric status of 0 comes back as "0".
		String total = jsonObject.getString("total");
		String status = jsonObject.getString("status");
		String msg = jsonObject.getString("msg");
		String resData = jsonObject.getString("resData");

		ArrayList<FieldDetail_ProductList_ResData> resDatas = new ArrayList<FieldDetail_ProductList_ResData>();
		// Without resData the empty list is kept, so the result holds an empty list rather than
		// null.
		if (resData != null) {

			resDatas =(ArrayList<FieldDetail_ProductList_ResData>) JSON.parseArray(resData,
					FieldDetail_ProductList_ResData.class);
		}

		return new FieldDetail_ProductList(
				total, status, msg, resDatas);
	}

}
