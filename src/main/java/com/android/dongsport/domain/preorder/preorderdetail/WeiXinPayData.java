/*
 * Holds result_code, appid, mch_id, prepay_id, nonce_str and sign as strings, with accessors that
 * keep the underscores, such as getPrepay_id.
 */
package com.android.dongsport.domain.preorder.preorderdetail;

import java.io.Serializable;

public class WeiXinPayData implements Serializable {
	private String result_code;
	private String appid;
	private String mch_id;
	private String prepay_id;
	private String nonce_str;
	/**
	 * sign is stored as given; this class neither computes it nor checks it against the other
	 * fields.
	 */
	private String sign;

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
