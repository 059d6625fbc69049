/*
 * Extracts only the code field of a response into AddCust; every other field is ignored, and parse
 * errors reach the caller because nothing is caught.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.my.bussiness.AddCust;
import com.android.dongsport.net.BaseParser;

public class AddCustParse extends BaseParser<AddCust> {

    @Override
    public AddCust parseJSON(String jsonString) {
        AddCust addCust = new AddCust();
        JSONObject object = JSONObject.parseObject(jsonString);

        String code = object.getString("code");


        addCust.setCode(code);

        return addCust;
    }

}
