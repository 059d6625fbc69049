/*
 * Turns date strings and timestamps into relative Chinese labels. daysFromToday is the shared
 * core: it counts whole calendar days between a date and now, and yueTime, yueTime2 and
 * getChatTime switch on that count. formatDisplayTime compares against now directly instead.
 * Parsing uses the device's default time zone and locale, and unparseable input falls back to the
 * raw string or to an empty one.
 */
package com.android.dongsport.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 约运动、动态和聊天里显示的时间.
 */
public class TimeUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, because Calendar numbers Sunday as 1 through Saturday
	 * as 7.
	 */
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static Date parse(String date, String format) {
		try {
			return new SimpleDateFormat(format).parse(date);
		} catch (Exception e) {
			// Any failure, including a null date, yields null, so callers can return their input
			// unchanged.
			return null;
		}
	}

	/** 与今天相差的天数 */
	private static int daysFromToday(Date date) {
		Calendar today = Calendar.getInstance();
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// Moves a copy of now to the target day but keeps the current time of day, so the
		// difference from now is a whole number of days, give or take a DST hour.
		today.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		long diff = today.getTimeInMillis() - System.currentTimeMillis();
		// Rounding absorbs that DST hour: two days ahead gives about 172,800,000 ms, which divided
		// by 86,400,000 rounds to 2, and yesterday gives -1.
		return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
	}

	/** "yyyy-MM-dd" 显示为 今天/明天/后天, 其他日期为 "MM-dd" */
	public static String yueTime(String date) {
		Date d = parse(date, "yyyy-MM-dd");
		if (d == null) {
			return date;
		}
		// Only 0, 1 and 2 days ahead get words; past dates and dates further ahead fall through to
		// MM-dd.
		switch (daysFromToday(d)) {
		case 0:
			return "今天";
		case 1:
			return "明天";
		case 2:
			return "后天";
		default:
			return new SimpleDateFormat("MM-dd").format(d);
		}
	}

	/** 同 yueTime, 后面加星期, 如 "明天 周三" */
	public static String yueTime2(String date) {
		Date d = parse(date, "yyyy-MM-dd");
		if (d == null) {
			return date;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// yueTime parses the same string again, and that parse already succeeded above, so the
		// label comes before the weekday.
		return yueTime(date) + " " + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 发布时间: 刚刚, N分钟前, N小时前, 昨天HH:mm, MM月dd日, 往年为 yyyy年MM月dd日; 解析不了时为 "" */
	public static String formatDisplayTime(String publishTime, String format) {
		String timeDisplay = "";
		// A null publishTime, or any exception below, leaves the empty label.
		if (null != publishTime) {
			try {
				DateFormat df1 = new SimpleDateFormat(format);
				Date pubTime = df1.parse(publishTime);
				Date now = new Date();
				SimpleDateFormat current_year = new SimpleDateFormat("yyyy");
				SimpleDateFormat today_datetime = new SimpleDateFormat("yyyy-MM-dd");
				// Formatting now and parsing it back truncates it, giving midnight of 1 January
				// this year and midnight today; yesterday's midnight is 24 hours earlier.
				Date dateOfCurrentYear = current_year.parse(current_year.format(now)); // 今年
				Date dateOfToday = today_datetime.parse(today_datetime.format(now)); // 今天
				Date dateOfYesterday = new Date(dateOfToday.getTime() - 24 * 60 * 60 * 1000); // 昨天
				// Elapsed milliseconds. For example, 200 minutes ago gives 12,000,000 ms, which is
				// past the minute case, and 12,000,000 / 3,600,000 truncates to "3小时前" if that
				// time is still today.
				long time = now.getTime() - pubTime.getTime();
				// Order matters: earlier years are caught first, so the later cases only see this
				// year. A future time gives a negative difference and shows as 刚刚.
				if (pubTime.before(dateOfCurrentYear))
					timeDisplay = new SimpleDateFormat("yyyy年MM月dd日").format(pubTime);
				else if (time < 1000 * 60)
					timeDisplay = "刚刚";
				else if (time < 1000 * 60 * 60)
					timeDisplay = time / (1000 * 60) + "分钟前";
				else if (time < 1000 * 60 * 60 * 24 && pubTime.after(dateOfToday))
					timeDisplay = time / (1000 * 60 * 60) + "小时前";
				else if (pubTime.after(dateOfYesterday) && pubTime.before(dateOfToday))
					timeDisplay = "昨天" + new SimpleDateFormat("HH:mm").format(pubTime);
				else
					timeDisplay = new SimpleDateFormat("MM月dd日").format(pubTime);
			} catch (Exception e) {
				LogUtils.e("TimeUtil", e.getMessage());
			}
		}
		return timeDisplay;
	}

	/** 聊天时间: 今天 HH:mm, 昨天 HH:mm, 其他 MM-dd HH:mm */
	public static String getChatTime(long timesamp) {
		Date date = new Date(timesamp);
		// Only today (0) and yesterday (-1) get short forms; every other day, including future
		// ones, shows month and day.
		switch (daysFromToday(date)) {
		case 0:
			return new SimpleDateFormat("HH:mm").format(date);
		case -1:
			return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
		default:
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		}
	}
}
