/*
 * Assembles a VIP order detail from a nested response: the envelope gives total, code and msg as
 * strings, and body holds an order object and a card object. The card is bound straight to Card,
 * while the order fields are read one by one into the Order constructor, and its mvenuenum array
 * is attached afterwards. Both go into a VipOrderDetail, which becomes the body of a
 * BaseCodeDemain.
 */
package com.android.dongsport.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.Card;
import com.android.dongsport.domain.my.myorder.BaseCodeDemain;
import com.android.dongsport.domain.my.myorder.FieldOrderData;
import com.android.dongsport.domain.my.myorder.Order;
import com.android.dongsport.domain.my.vipcard.VipOrderDetail;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 
 * @ClassName: VipOrderDetailParse
 * @Description: 获取VIP订单详细信息
 * 
 */
public class VipOrderDetailParse extends
		BaseParser<BaseCodeDemain<VipOrderDetail>> {

	@Override
	public BaseCodeDemain<VipOrderDetail> parseJSON(String json) {
		// Keys are lower-cased, values keep their case, so every key below, such as mcardid, is
		// looked up in lowercase.
		JSONObject jsonObj = (JSONObject) AccountListParse.lowerKeys(JSONObject.parseObject(json));
		BaseCodeDemain<VipOrderDetail> tData = new BaseCodeDemain<VipOrderDetail>();
		String total = jsonObj.getString("total");
		// code is kept as a string here, unlike the int code of the other envelopes.
		String code = jsonObj.getString("code");
		String msg = jsonObj.getString("msg");
		String body = jsonObj.getString("body");
		// body and then order are parsed again from their text; a missing body or order makes the
		// next lookup throw, and nothing in this method catches it.
		JSONObject jsonNew = JSONObject.parseObject(body);
		// 解析Order
		String orderString = jsonNew.getString("order");
		JSONObject jsonOrder = JSONObject.parseObject(orderString);

		VipOrderDetail detail = new VipOrderDetail();
		String cardStr = jsonNew.getString("card");
		Card card = JSONObject.parseObject(cardStr, Card.class);
		detail.setCard(card);

		Order order = new Order(jsonOrder.getString("id"),
				jsonOrder.getString("maddress"),
				jsonOrder.getString("mcardid"), jsonOrder.getString("mtreeid"),
				jsonOrder.getString("mcreatetime"),
				jsonOrder.getString("mlinkmobile"),
				jsonOrder.getString("mlinkname"), jsonOrder.getString("mnum"),
				jsonOrder.getString("morderid"),
				jsonOrder.getString("mstatus"),
				jsonOrder.getString("mtraveldate"), jsonOrder.getString("muid"),
				jsonOrder.getString("mvname"), jsonOrder.getString("mvid"),
				jsonOrder.getString("mlatitude"),
				jsonOrder.getString("mlongitude"), jsonOrder.getString("minfoid"),
				jsonOrder.getString("minfotitle"),
				jsonOrder.getString("msignimg"));
		// 预订状态单独分离
		ArrayList<FieldOrderData> marr = new ArrayList<FieldOrderData>();

		// Null or empty mvenuenum gives the empty list marr, so a missing mvenuenum yields an
		// empty list rather than null.
		String isorderStatus = jsonOrder.getString("mvenuenum");
		order.setMvenuenum(TextUtils.isEmpty(isorderStatus) ? marr : (ArrayList<FieldOrderData>) JSONArray
				.parseArray(jsonOrder.getString("mvenuenum"),
						FieldOrderData.class));

		// 加入关联类中
		detail.setOrder(order);
		tData.setTotal(total);
		tData.setCode(code);
		tData.setMsg(msg);
		tData.setBody(detail);

		return tData;
	}

}
