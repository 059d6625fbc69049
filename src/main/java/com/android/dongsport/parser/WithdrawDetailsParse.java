/*
 * Turns a withdrawal-details response into a Withdraw. The whole text is lowercased before
 * parsing, top-level msg, code and total are copied as strings, and the body object is bound to
 * WithdrawDetails.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myaccount.Withdraw;
import com.android.dongsport.domain.my.myaccount.WithdrawDetails;
import com.android.dongsport.net.BaseParser;

import java.util.Locale;

public class WithdrawDetailsParse extends BaseParser<Withdraw> {

	@Override
	public Withdraw parseJSON(String result) {
		
		// The keys are read below in lowercase, so mixed-case keys in the response still match.
		// Values are lowercased too.
		com.alibaba.fastjson.JSONObject json=com.alibaba.fastjson.JSONObject.parseObject(result.toLowerCase(Locale.getDefault()));
		Withdraw withDraw=new Withdraw();
		withDraw.setMsg(json.getString("msg"));
		withDraw.setCode(json.getString("code"));
		withDraw.setTotal(json.getString("total"));
		
		withDraw.setBody(JSONObject.parseObject(json.getString("body"),WithdrawDetails.class));
		return withDraw;
	}

}
