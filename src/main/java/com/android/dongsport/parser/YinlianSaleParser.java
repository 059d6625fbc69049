/*
 * Binds the whole payment-sale response to SaleData in one fastjson call, leaving all field
 * matching to fastjson.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.android.dongsport.domain.preorder.SaleData;
import com.android.dongsport.net.BaseParser;

public class YinlianSaleParser extends BaseParser<SaleData> {

	@Override
	public SaleData parseJSON(String result) {
		return JSON.parseObject(result,SaleData.class);
	}

}
