package com.android.dongsport.legacy.login;

import static com.android.dongsport.legacy.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.LoadNextActivity;
import com.android.dongsport.activity.loginandregist.RegistInfoActivity;
import com.android.dongsport.activity.loginandregist.SetLoginPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The input checks of the older log-in and register screens: each refuses with the screen's own message. */
public class LoginChecksTest extends AppTest {

    private static void refused(Activity screen, int button, String message) {
        screen.findViewById(button).performClick();
        idleFor(100);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachScreenRefusesWhatItChecks() throws Exception {
        // 设置登录密码 after an SMS login: under 6
        LoadNextActivity next = open(LoadNextActivity.class,
                new Intent(context(), LoadNextActivity.class).putExtra("phone", "13800138000").putExtra("uid", "1"));
        type(next, R.id.tv_loadnext_mima, "12345");
        refused(next, R.id.tv_loadnext_load, "密码最少为6位");

        // 完善资料: a nick, then a sex
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        RegistInfoActivity info = open(RegistInfoActivity.class);
        type(info, R.id.et_registinfo_nick, "");
        refused(info, R.id.tv_registinfo_ok, "还没填写昵称");
        type(info, R.id.et_registinfo_nick, "动友");
        refused(info, R.id.tv_registinfo_ok, "还没选择性别");
        ((RadioButton) info.findViewById(R.id.rb_registinfo_sex1)).setChecked(true);

        // 设置登录密码 of a signed-in user: 6 to 16, typed twice the same
        SetLoginPasswordActivity set = open(SetLoginPasswordActivity.class);
        type(set, R.id.et_setLogin_password, "12345");
        type(set, R.id.et_setLogin_password_check, "12345");
        refused(set, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
        type(set, R.id.et_setLogin_password, "123456");
        type(set, R.id.et_setLogin_password_check, "123457");
        refused(set, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
    }
}
