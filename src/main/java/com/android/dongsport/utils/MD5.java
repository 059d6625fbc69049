/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each of the 16 bytes as two lowercase hex
 * digits, 32 characters in all. ImageUtil uses it to name cache files.
 */
package com.android.dongsport.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要, 32位小写十六进制.
 */
public class MD5 {

	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
