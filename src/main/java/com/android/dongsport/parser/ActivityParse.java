/*
 * Reads the resData object of a response into ActivityData; on any exception the stack trace is
 * printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ActivityData;
import com.android.dongsport.net.BaseParser;

/**
 * @Description: 活动转换器
 * */
public class ActivityParse extends BaseParser<ActivityData> {

    @Override
    public ActivityData parseJSON(String jsonString) {
        try {
            ActivityData activity = new ActivityData();
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            String resData = jsonObject.getString("resData");
            // Replaces the empty instance made above, so every field comes from resData alone.
            activity = JSONObject.parseObject(resData,
                    ActivityData.class);
            return activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
