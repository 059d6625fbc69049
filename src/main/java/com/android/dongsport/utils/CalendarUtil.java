/*
 * Parses a date string into a Date in the device's default time zone.
 */
package com.android.dongsport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期解析.
 */
public class CalendarUtil {

	/** "yyyy-MM-dd" 转 Date, 解析不了时为 null */
	public static Date strToDate(String str) {
		try {
			// Parsing is lenient and ignores trailing text. For example, "2020-13-05" becomes 5
			// January 2021, and "2020-01-05T10" parses as 5 January.
			return new SimpleDateFormat("yyyy-MM-dd").parse(str);
		} catch (ParseException e) {
			return null;
		}
	}
}
