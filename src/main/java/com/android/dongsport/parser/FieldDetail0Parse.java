/*
 * Builds FieldDetail0 from a response's status, msg, sportType, info_id and resData list. When
 * resData is absent the list is an empty ArrayList rather than null, so callers can iterate
 * without a null check.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.preorder.venue.FieldDetail0;
import com.android.dongsport.domain.preorder.venue.FieldDetail0ResData;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @Description: 场地预定的场地详情类解析器
 * */
public class FieldDetail0Parse extends BaseParser<FieldDetail0> {

    @Override
    public FieldDetail0 parseJSON(String jsonString) {
        JSONObject jb = JSONObject.parseObject(jsonString);
        FieldDetail0 fieldDetail0 = new FieldDetail0();
        fieldDetail0.setStatus(jb.getString("status"));
        fieldDetail0.setMsg(jb.getString("msg"));
        fieldDetail0.setSportType(jb.getString("sportType"));
        fieldDetail0.setInfo_id(jb.getString("info_id"));
        String resd = jb.getString("resData");
        ArrayList<FieldDetail0ResData> list1 = new ArrayList<FieldDetail0ResData>();
        // Example: with no resData key the result holds list1, size 0; with
        // "resData":[{...},{...}] it holds two FieldDetail0ResData items.
        fieldDetail0.setResData(resd != null ? (ArrayList<FieldDetail0ResData>) JSON.parseArray(resd, FieldDetail0ResData.class)
                : list1);
        return fieldDetail0;
    }

}
