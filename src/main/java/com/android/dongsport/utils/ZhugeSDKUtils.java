/*
 * Identifies the current user to ZhugeSDK by uid, with the display name as the only property.
 */
package com.android.dongsport.utils;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诸葛统计：标识当前用户
 */
public class ZhugeSDKUtils {

	public static void identifyUser(Context context, String uid, String name) {
		JSONObject props = new JSONObject();
		try {
			// If put fails, the user is still identified, just without the name.
			props.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ZhugeSDK.getInstance().identify(context, uid, props);
	}
}
