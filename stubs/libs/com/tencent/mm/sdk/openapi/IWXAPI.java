// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (libammsdk), which no registry serves: made by
// WXAPIFactory, it hands each call on to the served WeChat OpenSDK.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Whether the installed WeChat can pay. */
    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
