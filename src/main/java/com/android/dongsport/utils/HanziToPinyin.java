/*
 * Gives the pinyin initial of a character from its GB2312 code. The two bytes form one number, and
 * the first range from AREA[i] up to AREA[i + 1] that contains it picks LETTERS.charAt(i). LETTERS
 * holds 23 letters and AREA holds 24 bounds, so AREA[i + 1] stays inside the array.
 */
package com.android.dongsport.utils;

/**
 * 汉字拼音的首字母 (按 GB2312 一级汉字的拼音区段), 其他字符原样返回.
 */
public class HanziToPinyin {

	private static final int[] AREA = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
			0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
			0xD4D1, 0xD7FA };
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	public static String toPinYin(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length == 2) {
				int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
				for (int i = 0; i < LETTERS.length(); i++) {
					if (code >= AREA[i] && code < AREA[i + 1]) {
						return String.valueOf(LETTERS.charAt(i));
					}
				}
			}
		} catch (Exception e) {
			LogUtils.e("HanziToPinyin", e.getMessage());
		}
		// Single-byte characters, codes outside every range and encoding failures come back
		// unchanged.
		return String.valueOf(c);
	}
}
