/*
 * Binds the resData object of a login user-info response to a UserInfo, printing any exception and
 * returning null in that case.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.UserInfo;
import com.android.dongsport.net.BaseParser;

/**
 * 
* @ClassName: UserInfoParse 
* @Description: 用户登录上传用户信息接口
*
 */
public class UserInfoParse extends BaseParser<UserInfo>{


	@Override
	public UserInfo parseJSON(String json) {
		try {
			UserInfo userInfo = new UserInfo();
			JSONObject jobjLevel1 = JSONObject.parseObject(json);
			String jobjLevel2 = jobjLevel1.getString("resData");
			// Without resData this bind gives null, which is returned without error.
			userInfo = JSONObject.parseObject(jobjLevel2, UserInfo.class);
			return userInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
