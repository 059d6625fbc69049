/*
 * Checks the client-side rules of the login and password-reset screens before any session exists.
 * It covers when the code button turns on and its countdown, refusal without the agreement box,
 * and the order of field checks on ForgetActivity and SumbitPwdActivity.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.login.activity.ForgetActivity;
import com.android.dongsport.login.activity.SumbitPwdActivity;

import org.junit.Test;

/** The sign-in checks: the agreement box, the code button at 11 digits and its 60 s countdown, the reset's fields. */
public class SignInChecksTest extends SignInFlow {

    @Test
    public void loginAndResetChecks() {
        LoginActivity login = login();
        TextView code = login.findViewById(R.id.GetVerificationCode);
        type(login, R.id.loginverificationPhone, "1380013800");
        // Ten digits keep the code button off; the eleven of PHONE turn it on.
        assertFalse("code button at 10 digits", code.isClickable());
        type(login, R.id.loginverificationPhone, PHONE);
        assertTrue("code button at 11 digits", code.isClickable());
        code.performClick();
        // idleFor(0) runs the tasks already queued, so the first countdown tick shows 60S.
        idleFor(0);
        assertEquals("重新发送（60S）", code.getText().toString());
        assertFalse(code.isClickable());
        // After 59 more seconds the label reads 1S; one further second restores the label and
        // clickability, so the countdown spans 60 ticks.
        idleFor(59_000);
        assertEquals("重新发送（1S）", code.getText().toString());
        idleFor(1_000);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isClickable());

        type(login, R.id.loginVerification, smsCode(PHONE));
        click(login, R.id.GoLogin);
        // GoLogin and weixin both refuse with the same toast while the agreement box is unticked.
        toast("请勾选协议！！");
        click(login, R.id.weixin);
        toast("请勾选协议！！");
        idleFor(1000);
        // One idle second later, nextStarted being null shows that neither click started an
        // activity.
        assertNull("no login without the agreement", nextStarted());

        // pwdBtn switches to the password form, where btForget lives.
        click(login, R.id.pwdBtn);
        click(login, R.id.btForget);
        ForgetActivity forget = follow(ForgetActivity.class);
        // The phone is checked before the code: each click fixes one field and reveals the next
        // toast.
        click(forget, R.id.tvBtn);
        toast("请填写手机号！");
        type(forget, R.id.ed_forgetPhone, PHONE);
        click(forget, R.id.tvBtn);
        toast("请输入验证码！");
        type(forget, R.id.ed_forgetVerification, "123456");
        click(forget, R.id.tvBtn);

        SumbitPwdActivity submit = follow(SumbitPwdActivity.class);
        click(submit, R.id.toSubmit);
        toast("请输入密码！");
        type(submit, R.id.edNewPwd, "abc123");
        type(submit, R.id.edtoNewPwd, "abc124");
        click(submit, R.id.toSubmit);
        toast("两次密码不一致！");
        // After an empty password and then a mismatch, the screen stays open.
        assertFalse(submit.isFinishing());
    }
}
