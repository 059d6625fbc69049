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
        // The whole payload, keys and values, is lower-cased before parsing. So the keys below
        // must be lower case, and every string value arrives lower case.
        jsonString = jsonString.toLowerCase(Locale.getDefault());
        JSONObject jb = JSONObject.parseObject(jsonString);
        AccountList list = new AccountList();
        list.setMsg(jb.getString("msg"));
        list.setCode(jb.getString("code"));
        list.setTotal(jb.getString("total"));
        list.setBody((ArrayList<AccountDetail>) JSONArray.parseArray(jb.getString("body"),
                AccountDetail.class));
        return list;
    }
}
