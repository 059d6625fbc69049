/*
 * Copies the top-level price and status fields of a cart total response, both as strings, into a
 * new TotalPrice.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.venue.TotalPrice;
import com.android.dongsport.net.BaseParser;

/**
 * @ClassName: TotalPriceParse
 * @Description: 解析当前购物车中总的价格信息
 * 
 */
public class TotalPriceParse extends BaseParser<TotalPrice> {

	@Override
	public TotalPrice parseJSON(String json) {
		TotalPrice totalPrice = new TotalPrice();
		JSONObject LevelJon = JSONObject.parseObject(json);
		// Missing keys give null strings, which are stored as they are.
		String price = LevelJon.getString("price");
		String status = LevelJon.getString("status");
		totalPrice.setPrice(price);
		totalPrice.setStatus(status);
		return totalPrice;
	}

}
