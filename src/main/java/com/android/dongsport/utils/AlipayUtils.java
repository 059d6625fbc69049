/*
 * Builds the mobile-pay order string as key="value" pairs joined by &, and signs a string with
 * SHA1withRSA into Base64. The constants fill the partner, seller and notify fields, and the
 * caller's arguments fill the rest.
 */
package com.android.dongsport.utils;

import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * 支付宝移动支付的订单信息和RSA签名. 商户号、收款账号和私钥是占位值 (没有真实商户, 支付不会成功).
 */
public class AlipayUtils {

	/** 合作身份者id (占位) */
	public static final String PARTNER = "2088000000000000";
	/** 收款支付宝账号 (占位) */
	public static final String SELLER = "pay@dongsport.example";
	/** 商户私钥 (占位: 首次签名时在本机生成) */
	private static PrivateKey privateKey;
	/** 服务器异步通知地址 */
	public static final String NOTIFY_URL = "http://www.sportsbooking.example/api/order/alipay/notify.jsp";

	/** 订单信息 */
	public static String getOrderInfo(String outTradeNo, String subject, String body, String price) {
		// subject, body, price and outTradeNo go in verbatim between quotes, so they must not
		// contain a double quote or &.
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		// total_fee is the caller's price string as given, for example "0.01"; no number
		// formatting is applied.
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + NOTIFY_URL + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	/** 用商户私钥对订单信息做 SHA1withRSA 签名, Base64 */
	public static String sign(String content) {
		try {
			// The key pair is generated once per process on the first call, and only the private
			// half is kept in the static field. After a restart, signing uses a newly generated
			// key.
			if (privateKey == null) {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				privateKey = generator.generateKeyPair().getPrivate();
			}
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateKey);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the signature on one line. On any exception the method logs and
			// returns null, so callers must check the result before use.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtils.e("AlipayUtils", e.getMessage());
			return null;
		}
	}

	/** 签名方式 */
	public static String getSignType() {
		// A fixed pair in the same quoted form as the fields of getOrderInfo.
		return "sign_type=\"RSA\"";
	}
}
