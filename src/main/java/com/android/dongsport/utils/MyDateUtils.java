/*
 * Reformats an English 12-hour timestamp as 24-hour "yyyy-MM-dd HH:mm:ss", so 02:05:09 PM becomes
 * 14:05:09; text that fails to parse comes back unchanged.
 */
package com.android.dongsport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 钱包记录的时间 (如 December 17,2026 02:05:09 PM) 转日期文字.
 */
public class MyDateUtils {

	public static String formatDate(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("MMMMM dd,yyyy hh:mm:ss aa", Locale.ENGLISH).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}
}
