package com.android.dongsport.rong.utils;

/**
 * 约运动的分类标签: the tabs of YueActiveActivity. Tab 0 is all meet-ups and tab 1 mine; the
 * others are one sport each by code, and the last one, with no code, every other sport.
 */
public class YueUtils {

	public static int num = 10;

	public static String[] ID = { "", "", "0L20", "0N07", "0L16", "0L06", "0L22", "0L18", "0L11", "" };

	public static String[] CONTENT = { "全部", "我的", "羽毛球", "游泳", "台球", "篮球", "足球", "网球", "乒乓球", "其他" };
}
