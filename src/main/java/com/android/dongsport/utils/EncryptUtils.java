/*
 * Builds a request signature. The four values are sorted, so argument order doesn't matter, and
 * joined with no separator. The result is hashed with SHA-1 over UTF-8 and written as two
 * lowercase hex digits per byte, 40 characters in all.
 */
package com.android.dongsport.utils;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 接口签名: 四个参数按字典序排序后拼接, 取 SHA-1 (40位小写十六进制).
 */
public class EncryptUtils {

	public static String getSHA1(String appId, String appSecret, String timestamp, String nonce) {
		String[] array = { appId, appSecret, timestamp, nonce };
		Arrays.sort(array);
		StringBuilder str = new StringBuilder();
		for (String s : array) {
			str.append(s);
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(str.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
