/*
 * Reads the resData object of a response into ActivityPrice; on any exception the stack trace is
 * printed and null is returned.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ActivityPrice;
import com.android.dongsport.net.BaseParser;

/**
 * @Description: 活动定价转换器
 * */
public class ActivityPriceParse extends BaseParser<ActivityPrice> {

    @Override
    public ActivityPrice parseJSON(String jsonString) {
        try {
            ActivityPrice activityPrice = new ActivityPrice();
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            String resData = jsonObject.getString("resData");
            // The instance made above is discarded; fields come only from resData.
            activityPrice = JSONObject.parseObject(resData, ActivityPrice.class);
            return activityPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
