package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.api.Urls;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.activity.SettingActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;

/**
 * A session the server has ended ends at the login screen with the token cleared: HTTP 401
 * (StringCallback) and status 110 in the profile's reply (MainPresenter.getMine, the Mine tab's MinePresenter).
 */
public class SessionExpiryTest extends SignInFlow {

    @Test
    public void anEndedSessionOpensLogin() throws Exception {
        signIn();
        SettingActivity settings = settings();
        String ended = token();
        passwordChangedElsewhere(ended);

        click(settings, R.id.tvUserOur);
        dialogWith(R.id.tvOver).findViewById(R.id.tvOver).performClick();
        started(LoginActivity.class);
        toast("登录过期，请重新登陆");
        assertTrue(token().isEmpty());

        // MainPresenter.getMine, which no screen calls
        BaseSharedDataUtil.setToken(context(), ended);
        MainActivity main = open(MainActivity.class);
        main.mPresenter.getMine();
        started(LoginActivity.class);
        assertTrue(token().isEmpty());

        BaseSharedDataUtil.setToken(context(), ended);
        click(main, R.id.mine_btn);
        started(LoginActivity.class);
        assertTrue(token().isEmpty());
    }

    /** The password changed on another device (with the SMS code): the server ends every session of the user. */
    private static void passwordChangedElsewhere(String token) throws IOException {
        call(new Request.Builder().url(Urls.SEND).post(new FormBody.Builder().add("mobile", "13800138000").build()));
        assertEquals(200, status(new Request.Builder().url(Urls.CHANGEPWD + "?newPassword=123456&smsCode="
                + server.lastSmsCode("13800138000")).header("Authorization", token)));
    }
}
