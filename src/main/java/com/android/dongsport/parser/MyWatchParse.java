/*
 * Reads a watch-list response into MyWatch: total, status and msg are copied as strings, and
 * resData is bound to a list of MyWatchDetail. Any exception is printed and the method falls
 * through to return null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ActivityData;
import com.android.dongsport.domain.my.MyWatch;
import com.android.dongsport.domain.my.MyWatchDetail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

public class MyWatchParse extends BaseParser<MyWatch> {

	@Override
	public MyWatch parseJSON(String json) {
		try {
			MyWatch myWatch = new MyWatch();

			JSONObject jsonObject = JSONObject.parseObject(json);
			String total = jsonObject.getString("total");
			myWatch.setTotal(total);
			String status = jsonObject.getString("status");
			myWatch.setStatus(status);		
			String msg = jsonObject.getString("msg");
			myWatch.setMsg(msg);
			String resData_text = jsonObject.getString("resData");
			
			ActivityData data = new ActivityData();
			
			// No null check guards resData here; the list is set exactly as parseArray returns it.
			ArrayList<MyWatchDetail> myWatchDetails = (ArrayList<MyWatchDetail>) JSONArray.parseArray(resData_text, MyWatchDetail.class);
			
			myWatch.setResData (myWatchDetails);
			
			return myWatch;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
