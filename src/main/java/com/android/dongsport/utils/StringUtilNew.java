/*
 * Emptiness checks that treat null, empty text and the literal text "null" alike; isNotNull is the
 * exact negation of isNullOrEmpty.
 */
package com.android.dongsport.utils;

import android.text.TextUtils;

/**
 * 字符串判空.
 */
public class StringUtilNew {

	public static boolean isNotNull(String str) {
		return !isNullOrEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return TextUtils.isEmpty(str) || "null".equals(str);
	}
}
