/*
 * Encrypts text with AES in CBC mode, using a key and an IV passed in as strings.
 * encryptCodeString yields single-line Base64, and encryptString URL-encodes that result so it can
 * be placed in a query string. Any failure is rethrown as an unchecked exception.
 */
package com.android.dongsport.utils;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 传给服务器的敏感参数 (手机号、密码、验证码、用户id) 用 AES/CBC/PKCS5Padding 加密后 Base64.
 */
public class AES {

	/** 密钥 (16字节) */
	public static String AESKEY = "dongsport0123456";
	/** 向量 (16字节) */
	public static String AesPublicKey = "0123456dongsport";

	private final SecretKeySpec key;
	private final IvParameterSpec iv;

	public AES(String aesKey, String publicKey) {
		// getBytes uses the platform charset. The key must encode to 16, 24 or 32 bytes and the IV
		// to exactly 16, or cipher init fails on the first encryption.
		key = new SecretKeySpec(aesKey.getBytes(), "AES");
		iv = new IvParameterSpec(publicKey.getBytes());
	}

	/** 加密后 Base64, 再做URL编码, 可直接拼进请求地址 */
	public String encryptString(String text) {
		try {
			return URLEncoder.encode(encryptCodeString(text), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** 加密后 Base64 (二维码内容) */
	public String encryptCodeString(String text) {
		try {
			// A new Cipher is created on each call, so separate calls share no cipher state.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			// NO_WRAP keeps the Base64 output on one line with no inserted newlines.
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
