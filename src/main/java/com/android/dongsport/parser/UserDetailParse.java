/*
 * Binds the resData object of a user profile response to UserDetail; any exception is printed and
 * null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.UserDetail;
import com.android.dongsport.net.BaseParser;

/**
 * @Description: 用户个人详细信息解析类
 */
public class UserDetailParse extends BaseParser<UserDetail> {

	@Override
	public UserDetail parseJSON(String json) {
		try {
			UserDetail userDetail = new UserDetail();
			JSONObject jobjLevel1 = JSONObject.parseObject(json);
			String jobjLevel2 = jobjLevel1.getString("resData");
			// A missing resData makes this bind return null, which is passed back as the result.
			userDetail = JSONObject.parseObject(jobjLevel2, UserDetail.class);
			return userDetail;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
