/*
 * Walks each older log-in and register screen through the inputs it rejects, all in one test.
 * refused clicks the screen's submit control, idles briefly, and expects a given toast with the
 * screen still open. Checks that need a server reply, such as a wrong password, a phone already
 * registered or a wrong code, are polled on the latest toast with idleUntil instead. type comes
 * from LoginTest and sets an EditText's text. Later screens rely on state set earlier, such as the
 * user id stored before the profile screen.
 */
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
import com.android.dongsport.domain.loginandregist.ThirdLogin;
import com.android.dongsport.activity.RegistNextActivity;
import com.android.dongsport.activity.loginandregist.LoadActivivty;
import com.android.dongsport.activity.loginandregist.LoadNextActivity;
import com.android.dongsport.activity.loginandregist.Load_RegistActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.loginandregist.RegistActivity;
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
        // isFinishing being false shows that the screen stayed open after refusing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachScreenRefusesWhatItChecks() throws Exception {
        // 设置登录密码 after an SMS login: under 6
        LoadNextActivity next = open(LoadNextActivity.class,
                new Intent(context(), LoadNextActivity.class).putExtra("phone", "13800138000").putExtra("uid", "1"));
        // Five characters, one short of the six the message asks for.
        type(next, R.id.tv_loadnext_mima, "12345");
        refused(next, R.id.tv_loadnext_load, "密码最少为6位");

        // 完善资料: a nick, then a sex
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        RegistInfoActivity info = open(RegistInfoActivity.class);
        // An empty nick is refused first; then a nick with no sex chosen is refused with the
        // second message.
        type(info, R.id.et_registinfo_nick, "");
        refused(info, R.id.tv_registinfo_ok, "还没填写昵称");
        type(info, R.id.et_registinfo_nick, "动友");
        refused(info, R.id.tv_registinfo_ok, "还没选择性别");
        ((RadioButton) info.findViewById(R.id.rb_registinfo_sex1)).setChecked(true);

        // 设置登录密码 of a signed-in user: 6 to 16, typed twice the same
        SetLoginPasswordActivity set = open(SetLoginPasswordActivity.class);
        // Passwords that are too short, and then six-character ones that differ, both get the same
        // format message.
        type(set, R.id.et_setLogin_password, "12345");
        type(set, R.id.et_setLogin_password_check, "12345");
        refused(set, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
        type(set, R.id.et_setLogin_password, "123456");
        type(set, R.id.et_setLogin_password_check, "123457");
        refused(set, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
        // 动网登录: a name and a password, then the server's check
        LoadActivivty login = open(LoadActivivty.class);
        // Both fields are empty, so the first check refuses at once.
        refused(login, R.id.tv_load_load, "用户名或者密码不能为空");
        type(login, R.id.et_name, "13800138000");
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.tv_load_load).performClick();
        // String.valueOf turns a missing toast into the text "null", so the poll compares safely
        // before any toast exists.
        idleUntil("the server's answer", () -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // 快捷登录: 11 digits, then a code
        QuickLoadActivity quick = open(QuickLoadActivity.class);
        // Ten digits are refused as a phone; eleven then pass, and the missing code is refused
        // next.
        type(quick, R.id.et_quickload_phone, "1380013800");
        refused(quick, R.id.tv_quickload_load, "请输入正确的手机号");
        type(quick, R.id.et_quickload_phone, "13800138000");
        refused(quick, R.id.tv_quickload_load, "验证码不能为空");

        // 绑定手机号: a phone, 11 or 12 digits, then a code
        ThirdLogin account = new ThirdLogin();
        account.setComeId("qq-1");
        account.setType("qq");
        Load_RegistActivity bind = open(Load_RegistActivity.class, new Intent(context(), Load_RegistActivity.class).putExtra("data", account));
        // Refused in order: an empty phone, ten digits, then eleven digits with no code.
        refused(bind, R.id.tv_bind_regist_bind, "手机号不能为空");
        type(bind, R.id.et_bind_regist_pw, "1370000000");
        refused(bind, R.id.tv_bind_regist_bind, "请输入正确的手机号");
        type(bind, R.id.et_bind_regist_pw, "13700000000");
        refused(bind, R.id.tv_bind_regist_bind, "验证码不能为空");

        // 注册: a registered phone gets no code; the password 6 to 16 and typed twice the same; the code checked
        RegistActivity regist = open(RegistActivity.class);
        type(regist, R.id.et_regist_phone, "13800138000");
        // The phone is the seeded, registered one, so the server refuses to send a code.
        regist.findViewById(R.id.tv_regist_getVCode).performClick();
        idleUntil("the server's answer", () -> "此号码已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(regist, R.id.et_regist_phone, "13600000009");
        // A code is filled in so that the local checks reach the passwords: first five characters
        // in both fields, then six against five.
        type(regist, R.id.et_regist_code, "000000");
        type(regist, R.id.et_regist_password, "12345");
        type(regist, R.id.et_regist_checkpassword, "12345");
        refused(regist, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
        type(regist, R.id.et_regist_password, "123456");
        refused(regist, R.id.btn_setLogin_password_sureCommit, "密码格式错误");
        type(regist, R.id.et_regist_checkpassword, "123456");
        // With both passwords at six and equal, the local checks pass and the request reaches the
        // server, which rejects the code.
        regist.findViewById(R.id.btn_setLogin_password_sureCommit).performClick();
        idleUntil("the server's answer", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the older register screen: a 6-digit code, a password of 6 to 15
        RegistNextActivity next2 = open(RegistNextActivity.class, new Intent(context(), RegistNextActivity.class).putExtra("data", "13600000008"));
        // A three-digit code is refused first; with six digits, the five-character password is
        // refused next.
        type(next2, R.id.et_regist_sms, "123");
        refused(next2, R.id.tv_regist, "验证码必须是6位");
        type(next2, R.id.et_regist_sms, "123456");
        type(next2, R.id.et_registpassword, "12345");
        refused(next2, R.id.tv_regist, "密码必须是6~15位");
    }
}
