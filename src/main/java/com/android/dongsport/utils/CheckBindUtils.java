/*
 * Links Baidu push registration to the app server. isBindBaiduPush reports whether a push channel
 * id is stored, and starts push work with the manifest api_key when none is. bindourServer runs
 * only once a channel id exists and no earlier bind has been confirmed. It then sends the user and
 * push ids to the server and records a successful reply in shared preferences.
 */
package com.android.dongsport.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.baidu.android.pushservice.PushManager;

import java.util.Map;

public class CheckBindUtils {
	/**
	 * 检测是否百度云绑定成功
	 * 
	 * @param context
	 */
	public static boolean isBindBaiduPush(Context context) {
		boolean dobind = false;
		SharePreferenceUtil mSpUtil = DongSportApp.getInstance().getSpUtil();
		// An empty channel id means registration is not finished, so startWork is called and false
		// is returned. Binding then waits for a later call.
		if (TextUtils.isEmpty(mSpUtil.getChannelId())) {
			PushManager.startWork(context.getApplicationContext(),
					0,
					ApiKeyUtil.getMetaValue(context, "api_key"));
		} else {
			dobind = true;
		}
		return dobind;
	}

	/**
	 * 将百度云ID绑定服务器
	 * 
	 * @param context
	 */
	public static void bindourServer(final Context context) {
		// 检查是否百度云绑定成功
		final SharePreferenceUtil mSpUtil = DongSportApp.getInstance().getSpUtil();
		if (isBindBaiduPush(context)) { // 如果百度云绑定成功才去将登录绑定服务器
			// 如果已经向服务器发送绑定有回应则不再向服务器发送绑定请求
			if (!mSpUtil.getIsNewAndIsBind()) {
				// 向服务器发送绑定请求
				final RequestVo requestVo = new RequestVo(
						"http://www.appserver.example/api/yun/bind.jsp", context,
						ParamsMapUtils.chatBind(context,
								mSpUtil.getMyUserId(), mSpUtil.getChannelId(),
								mSpUtil.getYunUserId(), mSpUtil.getAppId()),
						new MapParse());
				((BaseActivity) context).getDataForServer(requestVo,
						new BaseActivity.DataCallback<Map<String, String>>() {

							@Override
							public void processData(Map<String, String> map) {
								// Only a status of "0" sets the flag. A null map or any other
								// status leaves it false, so the next call sends the bind again.
								if (map != null && "0".equals(map.get("status"))) {
									mSpUtil.setIsNewAndIsBind(true);
								}
							}
						});
			}
		}
	}
}
