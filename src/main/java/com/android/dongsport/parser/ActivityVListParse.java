/*
 * Parses the resData array of a response into ActivityVData items inside an ActivityVList; unlike
 * ActivityListParse it reads no total. Failures are logged under this class name and give null.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.ActivityVData;
import com.android.dongsport.domain.ActivityVList;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.utils.LogUtils;

import java.util.ArrayList;

/**
 * @Description: 活动列表转换器
 * */
public class ActivityVListParse extends BaseParser<ActivityVList> {

    @Override
    public ActivityVList parseJSON(String jsonString) {
        try {
            ActivityVList actList = new ActivityVList();
            JSONObject allResponse = JSONObject.parseObject(jsonString);
            String resData = allResponse.getString("resData");
            // The returned List is cast to ArrayList to fit the setter; a failing cast is caught
            // like any other error and gives null.
            actList.setResData((ArrayList<ActivityVData>) JSONArray.parseArray(
                    resData, ActivityVData.class));
            return actList;
        } catch (Exception ex) {
            LogUtils.e(ActivityVListParse.class.getName(), ex.getMessage());
        }
        return null;
    }
}
