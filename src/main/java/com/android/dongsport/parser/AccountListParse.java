/*
 * Parses an account list response into AccountList after lower-casing every object key in the JSON
 * tree, so lookups do not depend on the server's key case. lowerKeys walks objects and arrays
 * recursively, builds new containers, and returns strings, numbers and other values unchanged.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.myaccount.AccountDetail;
import com.android.dongsport.domain.my.myaccount.AccountList;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @Description: AccountList 转换器
 * */
public class AccountListParse extends BaseParser<AccountList> {

    @Override
    public AccountList parseJSON(String jsonString) {
        // Every key in the payload is lower-cased after parsing. So the keys below
        // must be lower case, while string values keep their original case.
        JSONObject jb = (JSONObject) lowerKeys(JSONObject.parseObject(jsonString));
        AccountList list = new AccountList();
        list.setMsg(jb.getString("msg"));
        list.setCode(jb.getString("code"));
        list.setTotal(jb.getString("total"));
        // The body array is serialised again from the lowered tree, so AccountDetail fields are
        // matched against lower-case keys.
        list.setBody((ArrayList<AccountDetail>) JSONArray.parseArray(jb.getString("body"),
                AccountDetail.class));
        return list;
    }

    static Object lowerKeys(Object value) {
        if (value instanceof JSONObject) {
            JSONObject src = (JSONObject) value;
            JSONObject dst = new JSONObject();
            // Example: {"Msg":"OK","Body":[{"Amount":5}]} becomes
            // {"msg":"OK","body":[{"amount":5}]}; if two keys differ only in case, the one visited
            // later overwrites the other.
            for (String key : src.keySet()) {
                dst.put(key.toLowerCase(Locale.ROOT), lowerKeys(src.get(key)));
            }
            return dst;
        }
        if (value instanceof JSONArray) {
            JSONArray dst = new JSONArray();
            for (Object item : (JSONArray) value) {
                dst.add(lowerKeys(item));
            }
            return dst;
        }
        return value;
    }
}
