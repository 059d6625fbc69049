/*
 * Builds a TestBaseDemain of BookTicketData from a response's integer code, msg and body object.
 * Nothing is caught, so malformed JSON throws to the caller.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.BookTicketData;
import com.android.dongsport.net.BaseParser;

/**
 * @Description: 放弃支付转换器
 * */
public class BookTicketParser extends BaseParser<TestBaseDemain<BookTicketData>> {

    @Override
    public TestBaseDemain<BookTicketData> parseJSON(String jsonString) {

        TestBaseDemain<BookTicketData> body = new TestBaseDemain<BookTicketData>();
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // getInteger gives an Integer that is unboxed here, so a response without code throws
        // NullPointerException rather than defaulting to zero.
        int code = jsonObject.getInteger("code");
        String msg = jsonObject.getString("msg");
        BookTicketData bookTicket = JSONObject.parseObject(jsonObject.getString(("body")), BookTicketData.class);
        body.setCode(code);
        body.setMsg(msg);
        body.setBody(bookTicket);
        return body;
    }
}
