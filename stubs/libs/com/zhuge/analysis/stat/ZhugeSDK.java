// Stand-in for the Zhuge analytics SDK's com.zhuge.analysis.stat.ZhugeSDK, which no registry serves: a plain stand-in,
// as no analytics server can be reached here. Events and sessions are recorded nowhere.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {
    private static final ZhugeSDK instance = new ZhugeSDK();
    private final ZhugeConfig config = new ZhugeConfig();

    public static ZhugeSDK getInstance() {
        return instance;
    }

    public ZhugeConfig getConfig() {
        return config;
    }

    public void init(Context context) {
    }

    public void disablePhoneNumber(boolean disable) {
    }

    public void disableAccounts(boolean disable) {
    }

    public void onEvent(Context context, String eventName, JSONObject properties) {
        config.debug("事件 " + eventName + " " + properties);
    }

    public void identify(Context context, String userId, JSONObject properties) {
        config.debug("用户 " + userId + " " + properties);
    }

    public void updateSessionEnd() {
    }

    public void flush(Context context) {
    }
}
