/*
 * A null or empty nickname takes the fallback, and a null uid is hashed as an empty string.
 */
package com.android.dongsport.utils;

import android.text.TextUtils;

/**
 * 显示用的昵称: 没有昵称时用 "动友" + MD5(用户id).
 */
public class NameUtils {

	public static String getName(String nickName, String uid) {
		if (TextUtils.isEmpty(nickName)) {
			return "动友" + MD5.MD5(uid == null ? "" : uid);
		}
		return nickName;
	}
}
