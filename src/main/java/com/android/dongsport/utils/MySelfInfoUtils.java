/*
 * Fetches the logged-in user's profile over HTTP and caches nickname, avatar and sex in the
 * shared-preference store. The user id is read from that same store, so it must be saved before
 * saveSelfInfo is called. The call returns at once, and the store is updated later in the response
 * callback.
 */
package com.android.dongsport.utils;

import android.app.Activity;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.domain.my.UserDetail;
import com.android.dongsport.parser.UserDetailParse;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 登录完成之后将用户基本信息放进仓库
 */
public class MySelfInfoUtils {

	public static void saveSelfInfo(Activity activity) {
		final SharePreferenceUtil spUtil = DongSportApp.getInstance().getSpUtil();
		String url = "http://api.app-server.example/v1/user/" + spUtil.getMyUserId() + ConstantsDongSport.SERVER_URL_add;
		new AsyncHttpClient().get(activity, url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only a non-null parse result overwrites the cached values; a failed request or
				// an unparseable body leaves the old values in place.
				UserDetail data = new UserDetailParse().parseJSON(new String(responseBody));
				if (data != null) {
					spUtil.setNick(data.getNickName());
					spUtil.setHeadIcon(data.getLogo());
					spUtil.setSex(data.getSex());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
}
