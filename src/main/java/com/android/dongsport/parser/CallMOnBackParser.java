/*
 * Same shape as BookTicketParser but for CallMOnBackData, and it also copies the total string;
 * code, msg, total and the body object go into one TestBaseDemain, and parse errors reach the
 * caller.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.my.myorder.CallMOnBackData;
import com.android.dongsport.net.BaseParser;

/**
 * @Description: 取消退款转换器
 * */
public class CallMOnBackParser extends BaseParser<TestBaseDemain<CallMOnBackData>> {


    @Override
    public TestBaseDemain<CallMOnBackData> parseJSON(String jsonString) {

        TestBaseDemain<CallMOnBackData> body = new TestBaseDemain<CallMOnBackData>();
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Unboxing means a response without a code throws rather than defaulting to zero.
        int code = jsonObject.getInteger("code");
        String total = jsonObject.getString("total");
        String msg = jsonObject.getString("msg");
        CallMOnBackData callMOnBack = JSONObject.parseObject(jsonObject.getString(("body")), CallMOnBackData.class);

        body.setCode(code);
        body.setTotal(total);
        body.setMsg(msg);
        body.setBody(callMOnBack);

        return body;

    }
}
