package com.android.dongsport.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 毫秒时间戳转日期文字.
 */
public class MyDateUtils {

	public static String formatDate(String time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(time)));
	}
}
