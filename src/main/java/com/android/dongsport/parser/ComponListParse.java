/*
 * Parses a response's body array of ComponInfo, its code and its total into ComponList; any
 * exception, malformed JSON included, gives null with nothing logged.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.mycoupon.ComponInfo;
import com.android.dongsport.domain.my.mycoupon.ComponList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @Description: 优惠券列表转换器
 * */
public class ComponListParse extends BaseParser<ComponList> {

	@Override
	public ComponList parseJSON(String jsonString) {
        try {
            ComponList body = new ComponList();
            JSONObject jb = JSONObject.parseObject(jsonString);

            // Unlike most parsers here, the list sits under "body", not "resData".
            body.setBody((ArrayList<ComponInfo>)JSONArray.parseArray(jb.getString("body"),
                    ComponInfo.class));
            body.setCode(jb.getString("code"));
            body.setTotal(jb.getString("total"));
			


            return body;
        } catch (Exception e) {
            return null;
        }
	}
}
