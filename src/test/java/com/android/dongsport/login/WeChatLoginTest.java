package com.android.dongsport.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.login.activity.BindingPhoneActivity;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;

/**
 * WeChat sign-in. The button asks the OpenSDK (no WeChat app here); WeChat's answer comes to WXEntryActivity,
 * and the app's calls to api.weixin.qq.com are answered by the stand-in server over https.
 * A new WeChat user binds a phone; the same WeChat user then signs in at once.
 */
public class WeChatLoginTest extends SignInFlow {

    @Test
    public void aNewWeChatUserBindsAPhoneThenSignsInAtOnce() {
        LoginActivity login = login();
        agree(login);
        click(login, R.id.weixin);
        weChatAnswers("wx-code-1");

        Intent bind = started(BindingPhoneActivity.class);
        assertTrue(bind.getStringExtra("name").startsWith("微信用户"));
        assertTrue(bind.getStringExtra("openid").startsWith("o"));
        BindingPhoneActivity binding = open(BindingPhoneActivity.class, bind);
        type(binding, R.id.edPhone, "13900000001");
        click(binding, R.id.getCode);
        type(binding, R.id.edCode, smsCode("13900000001"));
        click(binding, R.id.toBinding);
        started(MainActivity.class);
        assertTrue(binding.isFinishing());
        assertFalse(token().isEmpty());

        // the same WeChat user again, signed out: the token comes from the WeChat sign-in
        BaseSharedDataUtil.setToken(context(), "");
        click(login, R.id.weixin);
        weChatAnswers("wx-code-1");
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());
    }
}
