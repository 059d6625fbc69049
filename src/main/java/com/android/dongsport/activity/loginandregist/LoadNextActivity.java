/*
 * Password-setting step after login: it takes the phone and uid from the launching intent and asks
 * for a new password of at least 6 characters. The uid and password are encrypted with this
 * class's own AES instance and sent as a GET to the setPassword endpoint. A zero status stores the
 * session in the shared preferences helper, sets result 17, and hands off to RegistInfoActivity
 * for a result while this screen finishes. Other statuses show the server's msg.
 */
package com.android.dongsport.activity.loginandregist;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.utils.AES;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录成功后，设置密码
 */

public class LoadNextActivity extends BaseActivity {
    private EditText tv_loadnext_mima;
    private String phone;
    private TextView tv_quickload_title;
    private String uId;
    /**
     * This class builds its own AES instance from the AES class's constants and uses it for both
     * encrypted query values.
     */
    public AES aes = new AES(AES.AESKEY, AES.AesPublicKey);

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.loadnext_activity);
    }

    @Override
    protected void init() {
        tv_quickload_title = (TextView) findViewById(R.id.tv_quickload_title);
        tv_quickload_title.setText("设置登录密码");
        phone = getIntent().getStringExtra("phone");
        uId = getIntent().getStringExtra("uid");

        // The uid extra has to be present, because Android's Log rejects a null message and init
        // would fail here.
        Log.e("uid", uId);
        tv_loadnext_mima = (EditText) findViewById(R.id.tv_loadnext_mima);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_quickload_close).setOnClickListener(this);
        findViewById(R.id.tv_loadnext_load).setOnClickListener(this);
    }

    @Override
    protected void initDataCallback() {

    }

    @Override
    protected void initRequestVo() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quickload_close:
                finish();
                break;
            case R.id.tv_loadnext_load:
                String password = tv_loadnext_mima.getText().toString().trim();
                // The check runs after trimming, so "abc12" (5 characters) is rejected and
                // "abc123" is accepted.
                if (TextUtils.isEmpty(password) || password.length() < 6) {
                    Toast.makeText(context, "密码最少为6位", Toast.LENGTH_SHORT).show();
                } else {
                    // Both the user id and the new password travel encrypted in the query string.
                    String path1 = "https://apis.service.example/api/sso/setPassword.jsp?" + "uId=" + aes.encryptString(uId) + "&password=" + aes.encryptString(password);
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.get(path1, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            try {
                                String data = new String(bytes);
                                String msg = (String) new JSONObject(data).opt("msg");
                                // optInt returns 0 when status is missing, and 0 counts as success
                                // here, unlike the "1" used by the password-login screen.
                                int status = new JSONObject(data).optInt("status");
                                if (status == 0) {
                                    SavaDataUtils.saveUserInfo(uId, "-", "-");
                                    DongSportApp.getInstance().getSpUtil().setMyUserId(uId);
                                    DongSportApp.getInstance().getSpUtil().setNick("");
                                    DongSportApp.getInstance().getSpUtil().setHeadIcon("");
                                    DongSportApp.getInstance().getSpUtil().setSex("");
                                    DongSportApp.getInstance().getSpUtil().setIsNewAndIsBind(false);
                                    DongSportApp.getInstance().getSpUtil().setPhone(phone);

                                    // context is cast to Activity for the profile save, so it must
                                    // be this activity.
                                    MySelfInfoUtils.saveSelfInfo((Activity) context);

                                    setResult(17);

                                    // The result code 17 set just above is also used as the
                                    // request code for the registration-info screen started next.
                                    ActivityUtils.startActivityAndFinishForResult(LoadNextActivity.this, RegistInfoActivity.class, 17);
                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged; the user gets no toast and stays
                                // on this screen.
                                L.i("getPackageInfo err = " + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            // Network or HTTP failures leave the screen open so the user can
                            // retry.
                            Toast.makeText(context, "密码设置失败，请检查网络后重试", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                break;
        }
    }
}
