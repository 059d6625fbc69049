/*
 * Account-and-password login screen that also offers third-party login and a switch to quick
 * login. The login button starts grey and unclickable, and a watcher on the password field enables
 * it once the field has text. On click, both inputs are trimmed, checked for emptiness and
 * encrypted with the inherited aes object, then sent as a GET to the validate endpoint. A "1"
 * status with a non-empty uid stores the session in the shared SharePreferenceUtil and moves on to
 * MessageActivity or MyActivity, depending on how this screen was started. Parse and network
 * failures end in a toast.
 */
package com.android.dongsport.activity.loginandregist;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.sportcircle.MessageActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.loginandregist.PWDLoginData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.LoadUtils;
import com.android.dongsport.utils.MySelfInfoUtils;
import com.android.dongsport.utils.SavaDataUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录activity
 */

public class LoadActivivty extends BaseActivity {
    private ImageView tv_quickload_close;
    private EditText et_name;
    private EditText et_password;
    private TextView tv_load_load;
    private TextView verifyCodeLogin;
    /**
     * Assigned only in onClick; init copies them into the fields only when they are non-empty.
     */
    private String name;
    private String password;
    /**
     * Encrypted forms of name and password that go into the request query.
     */
    private String postName;
    private String postPassword;
    private String loginSign;
    private DataCallback<TestBaseDemain<PWDLoginData>> loginCallback;
    private RequestVo loginVo;
    private String loginData;
    private SharePreferenceUtil spUtil;

    @Override
    protected void setMyContentView() {
        setContentView(R.layout.my_load_activity);
    }

    @Override
    protected void init() {
        // App-wide preferences helper, where the login result (phone, user id, profile fields) is
        // written.
        spUtil = DongSportApp.getInstance().getSpUtil();
        tv_quickload_close = (ImageView) findViewById(R.id.tv_quickload_close);
        et_name = (EditText) findViewById(R.id.et_name);
        if (name != null && name.length() != 0) {
            et_name.setText(name);
        }
        et_password = (EditText) findViewById(R.id.et_password);
        if (password != null && password.length() != 0) {
            et_password.setText(password);
        }
        tv_load_load = (TextView) findViewById(R.id.tv_load_load);
        verifyCodeLogin = (TextView) findViewById(R.id.tv_myload_verifylogin);

        TextView tv_title = (TextView) findViewById(R.id.tv_quickload_title);
        tv_title.setText("动网登录");

    }

    @Override
    protected void initListener() {
        tv_load_load.setOnClickListener(this);
        tv_quickload_close.setOnClickListener(this);
        findViewById(R.id.tv_myload_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_myload_weibo_login).setOnClickListener(this);
        findViewById(R.id.tv_myload_weixin_login).setOnClickListener(this);
        verifyCodeLogin.setOnClickListener(this);

        // The button starts disabled and grey; jugeShowLoginStyle toggles it afterwards.
        tv_load_load.setClickable(false);
        tv_load_load.setBackground(getResources().getDrawable(R.drawable.gray_c_shape));
        jugeShowLoginStyle();
    }

    /**
     * Only the password field is watched, so the button state ignores whether a user name has been
     * entered.
     */
    private void jugeShowLoginStyle() {
                et_password.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // This check does not trim, so spaces alone enable the button; onClick
                        // trims and rejects that case.
                        if (TextUtils.isEmpty(et_password.getText().toString())) {
                            tv_load_load.setClickable(false);
                            tv_load_load.setBackground(getResources().getDrawable(R.drawable.gray_c_shape));
                        } else {
                            tv_load_load.setClickable(true);
                            tv_load_load.setBackground(getResources().getDrawable(R.drawable.myload_confirm_selector));
                        }
                    }
                });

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
            case R.id.tv_myload_verifylogin: //快速登录
                // Finishes this screen so the quick-login screen replaces it instead of stacking
                // on top.
                ActivityUtils.startActivity(LoadActivivty.this, QuickLoadActivity.class);
                finish();
                break;
            case R.id.tv_load_load: //登录
                name = et_name.getText().toString().trim();
                password = et_password.getText().toString().trim();
                // An empty name or password stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // aes is not declared in this class, so it comes from the base class.
                    postName = aes.encryptString(name);
                    postPassword = aes.encryptString(password);
                    String path = "https://api.service.example/v1/user/validate?" + "custId=" + ConstantsDongSport.custId + "&apikey=" + ConstantsDongSport.apikey +
                            "&account=" + postName + "&passwd=" + postPassword;
                    // Logs only the base endpoint, not the query that carries the credentials.
                    Log.i("--->Login:path", "https://api.service.example/v1/user/validate");
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.get(path, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int i, Header[] headers, byte[] bytes) {
                            try {
                                // The body is decoded with the platform's default charset.
                                String data = new String(bytes);
                                Log.i("--->data", data);
                                JSONObject json = new JSONObject(data);
                                // getString returns the value's string form, so a numeric 1 also
                                // passes. A missing status key throws and ends in the catch below.
                                if ("1".equals(json.getString("status"))) {
                                    // Parses the body again; a missing resData object throws
                                    // JSONException and ends in the generic failure toast.
                                    JSONObject resData = new JSONObject(data).getJSONObject("resData");
                                    // optString yields "" when uid is absent, and the emptiness
                                    // check below treats that as a failed login.
                                    uid = resData.optString("uid");
                                    // A name containing "@" is treated as a non-phone account, so
                                    // the stored phone is blanked. This write happens before the
                                    // uid check, so it also runs when the login then fails.
                                    if (name.contains("@")) {
                                        spUtil.setPhone("");
                                    } else {
                                        spUtil.setPhone(name);
                                    }
                                    if (TextUtils.isEmpty(uid)) {
                                        Toast.makeText(LoadActivivty.this, "登录失败，请检查账号或者密码", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Resets nick, head icon and sex to empty and marks the
                                        // account as neither new nor bound.
                                        SavaDataUtils.saveUserInfo(uid, "-", "-");
                                        spUtil.setMyUserId(uid);
                                        spUtil.setNick("");
                                        spUtil.setHeadIcon("");
                                        DongSportApp.getInstance().getSpUtil().setSex("");
                                        spUtil.setIsNewAndIsBind(false);

                                        //表明是从MessageActivity跳过来的
                                        if (getIntent().getExtras() != null && "MessageActivity".equals(getIntent().getExtras().getString("data"))) {
                                            MySelfInfoUtils.saveSelfInfo(LoadActivivty.this);
                                            ActivityUtils.startActivityAndFinish(LoadActivivty.this, MessageActivity.class);
                                            return;
                                        }

                                        // 登录完成之后将用户基本信息放进仓库
                                        MySelfInfoUtils.saveSelfInfo(LoadActivivty.this);

                                        // Result code 17 is set before the MyActivity hand-off
                                        // finishes this screen.
                                        setResult(17);

                                        ActivityUtils.startActivityAndFinish(LoadActivivty.this, MyActivity.class);
                                    }
                                } else {
                                    // Any status other than "1" lands here.
                                    Toast.makeText(LoadActivivty.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                L.i("login response parse err = " + e.getMessage());
                                Toast.makeText(LoadActivivty.this, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            Toast.makeText(context, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                break;
            case R.id.tv_myload_qq_login: //QQ登录
                // All three third-party buttons call the same helper with fixed trailing arguments
                // and differ only in the platform constant.
                LoadUtils.threeLoad(this, SHARE_MEDIA.QQ, true, 2);
                break;
            case R.id.tv_myload_weibo_login: //微博登录
                LoadUtils.threeLoad(this, SHARE_MEDIA.SINA, true, 2);
                break;
            case R.id.tv_myload_weixin_login: //微信登录
                LoadUtils.threeLoad(this, SHARE_MEDIA.WEIXIN, true, 2);
                break;
        }
    }


    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
