/*
 * Receives WeChat SDK callbacks for login and sharing. onCreate builds the API object and passes
 * it the launch intent, and onNewIntent passes any later intent to the same object. The SDK then
 * calls onReq or onResp here. onResp checks the error code: a successful login posts a StatusBean
 * carrying the returned code on the default EventBus, while failures of type 2 responses show the
 * SDK's error text. Every branch closes the activity.
 */
package com.android.dongsport.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.baihuihua.utils.HFQLogUtils;
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts;
import com.android.dongsport.MyApplication;
import com.android.dongsport.bean.StatusBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录和分享的类
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created only in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate
     * having run first.
     */
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent reads the WeChat data in the intent and calls back onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
        HFQLogUtils.INSTANCE.e("WXEntryActivity-------onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one and not the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        HFQLogUtils.INSTANCE.e("WXEntryActivity-------onNewIntent");

    }

    @Override
    public void onReq(BaseReq baseReq) {
        HFQLogUtils.INSTANCE.e("WXEntryActivity-------onReq");
        HFQLogUtils.INSTANCE.e("" + baseReq.toString());

    }

    @Override
    public void onResp(BaseResp baseResp) {
        HFQLogUtils.INSTANCE.e("WXEntryActivity-------onResp");
        HFQLogUtils.INSTANCE.e("" + baseResp.toString());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://授权失败
                // On denial or cancel, only type 2 responses (share, per the code's own comment)
                // show errStr as a toast; any other type closes silently.
                if (baseResp.getType() == 2) {
                    ToastUilts.INSTANCE.showToastString02(MyApplication.Companion.GetContext(), baseResp.errStr);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消点击
                if (baseResp.getType() == 2) {
                    ToastUilts.INSTANCE.showToastString02(MyApplication.Companion.GetContext(), baseResp.errStr);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == 2) {//分享
                    finish();
                } else {
                    // The cast assumes that every successful response not of type 2 is a login
                    // response; any other response type would throw ClassCastException here.
                    SendAuth.Resp re = (SendAuth.Resp) baseResp;
                    String token = re.code;
                    //授权成功
                    StatusBean statusBean = new StatusBean(200, token);
                    // Subscribers receive status 200 with the authorization code in the token
                    // slot.
                    EventBus.getDefault().post(statusBean);
                    finish();
                }
                break;
            default:
                ToastUilts.INSTANCE.showToastString02(MyApplication.Companion.GetContext(), baseResp.errStr);
                finish();
                break;
        }
    }
}
