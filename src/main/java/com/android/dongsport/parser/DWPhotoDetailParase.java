/*
 * Fills a BaseDemain with status, msg, total and a resData list of UserAlbum entries; there is no
 * catch, so parse errors reach the caller.
 */
package com.android.dongsport.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.BaseParser;

import java.util.ArrayList;

/**
 * @Description: 活动相册解析
 * */
public class DWPhotoDetailParase extends BaseParser<BaseDemain> {

    @Override
    public BaseDemain parseJSON(String jsonString) {
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        BaseDemain demain = new BaseDemain();
        demain.setStatus(jsonObject.getString("status"));
        demain.setMsg(jsonObject.getString("msg"));
        demain.setTotal(jsonObject.getString("total"));
        String data = jsonObject.getString("resData");
        // The raw resData text kept in data is parsed again as an array of UserAlbum.
        demain.setResData((ArrayList<UserAlbum>) JSONArray.parseArray(data, UserAlbum.class));
        return demain;
    }

}
