/*
 * Holds the settings for one network request: target URL, parameter map, the parser for the JSON
 * reply, and flags for local caching, a progress dialog and toasts, plus a type string. Fields are
 * read and written directly or through the paired accessors, and nothing here validates them.
 */
package com.android.dongsport.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class RequestVo {
    public Context context;
    public boolean isSaveLocal = false;//是否需要缓存下来
    public String requestUrl = null;
    public BaseParser<?> jsonParser;
    /**
     * Defaults: dialog and toast are shown, type is "get", and local caching is off.
     */
    private boolean isShowDialog = true;
    private String type = "get";
    public boolean isShowToast = true;

    public boolean isShowToast() {
        return isShowToast;
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    public boolean isSaveLocal() {
        return isSaveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        isSaveLocal = saveLocal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    /**
     * 设置请求的url
     */
    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;

    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public Map<String, String> requestDataMap;//请求的数据

    public void setRequestDataMap(Map<String, String> requestDataMap) {
        this.requestDataMap = requestDataMap;
    }

    public Map<String, String> getRequestDataMap() {
        return requestDataMap;
    }

    /**
     * Leaves url, context, parameters and parser null until they are set.
     */
    public RequestVo() {
    }

    public RequestVo(Context context, Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
        // The base URL comes from the config preferences under requestUrl, or "" if it was never
        // saved; a null context throws here.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String root = preferences.getString("requestUrl", "");
        this.requestUrl = root;
        this.context = context;
        this.requestDataMap = requestDataMap;
        this.jsonParser = jsonParser;
    }

    /**
     * Uses the given URL as is instead of the saved one.
     */
    public RequestVo(String requestUrl, Context context, Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
        this.requestUrl = requestUrl;
        this.context = context;
        this.requestDataMap = requestDataMap;
        this.jsonParser = jsonParser;
    }
}
