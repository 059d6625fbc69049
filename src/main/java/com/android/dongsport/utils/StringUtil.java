/*
 * Converts a month number to its Chinese numeral, and tests for text that is neither empty nor the
 * literal word "null".
 */
package com.android.dongsport.utils;

import android.text.TextUtils;

/**
 * 字符串工具.
 */
public class StringUtil {

	private static final String[] NUM = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };

	/** 月份 "01".."12" 转成大写 "一".."十二" */
	public static String MonthToBig(String month) {
		// NUM[0] is a placeholder, so the parsed month indexes the array directly: " 03" trims to
		// 3, giving "三".
		return NUM[Integer.parseInt(month.trim())];
	}

	public static boolean isNotNull(String str) {
		return !TextUtils.isEmpty(str) && !"null".equals(str);
	}
}
