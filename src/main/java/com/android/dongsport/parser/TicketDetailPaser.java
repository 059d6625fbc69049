/*
 * Unwraps a training-course detail response into a TestBaseDemain carrying total, code, msg and a
 * TicketDetail bound from the body object.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.TicketDetail;
import com.android.dongsport.net.BaseParser;

/**
 * @ClassName: TicketDetailPaser
 * @Description: 培训课程详细的解析类
 * 
 */
public class TicketDetailPaser extends
		BaseParser<TestBaseDemain<TicketDetail>> {

	@Override
	public TestBaseDemain<TicketDetail> parseJSON(String json) {
		TestBaseDemain<TicketDetail> gData = new TestBaseDemain<TicketDetail>();
		JSONObject jsobj = JSONObject.parseObject(json);
		String bodyStr = jsobj.getString("body");
		String total = jsobj.getString("total");
		int code = jsobj.getInteger("code");
		String msg = jsobj.getString("msg");
		// The body is bound without a null check, so an absent body yields a null TicketDetail
		// while the envelope fields are still filled.
		TicketDetail ticketDetail = JSONObject.parseObject(bodyStr,
				TicketDetail.class);
		gData.setTotal(total);
		gData.setCode(code);
		gData.setMsg(msg);
		gData.setBody(ticketDetail);
		return gData;
	}

}
