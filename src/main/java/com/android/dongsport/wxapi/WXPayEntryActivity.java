/*
 * Receives the outcome of a WeChat payment, which the SDK delivers to this activity by intent,
 * posts it over EventBus as a string and closes. The API object is made once in onCreate and
 * reused by onNewIntent, so both routes pass their intent to handleIntent, which calls back onReq
 * or onResp here.
 */
package com.android.dongsport.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 paid, -1 failed, -2 cancelled: the pay screens wait for "0", "1" or "2"
        EventBus.getDefault().post(String.valueOf(-baseResp.errCode));
        // The screen closes after the single post, so each payment result is sent once.
        finish();
    }
}
