/*
 * Reads total, status, msg and the resData array of DataInFLSer1, and passes all four to the
 * FieldListSer1 constructor.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.DataInFLSer1;
import com.android.dongsport.domain.FieldListSer1;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * 解析服务一级列表
 */
public class FieldListSer1Parse extends BaseParser<FieldListSer1> {

    @Override
    public FieldListSer1 parseJSON(String jsonString) {
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String total = jsonObject.getString("total");
        String status = jsonObject.getString("status");
        String msg = jsonObject.getString("msg");
        String resData = jsonObject.getString("resData");
        // Unlike FieldDetail0Parse, a missing resData gives null rather than an empty list, so
        // callers must check before iterating.
        ArrayList<DataInFLSer1> dataInFLSer1 = resData!=null ? (ArrayList<DataInFLSer1>)
                JSON.parseArray(resData, DataInFLSer1.class):null;
        return new FieldListSer1(total,status,msg,dataInFLSer1);
    }
}
