/*
 * Resets a password through the forget flow and logs in with it, using SignInFlow's helpers to
 * type, click, follow started screens and read the SMS code sent to PHONE.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.dongsport.R;
import com.android.dongsport.login.activity.ForgetActivity;
import com.android.dongsport.login.activity.SumbitPwdActivity;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;

/** The forget link → ForgetActivity (code) → SumbitPwdActivity; the new password logs in. */
public class ForgetPasswordTest extends SignInFlow {

    @Test
    public void aResetPasswordLogsIn() {
        LoginActivity login = login();
        // Password mode is what shows the forget link.
        click(login, R.id.pwdBtn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.forgetPwd).getVisibility());
        click(login, R.id.btForget);

        ForgetActivity forget = follow(ForgetActivity.class);
        type(forget, R.id.ed_forgetPhone, PHONE);
        click(forget, R.id.getVerification);
        // Reads the code sent to the phone typed above, then types it back.
        String code = smsCode(PHONE);
        type(forget, R.id.ed_forgetVerification, code);
        click(forget, R.id.tvBtn);

        Intent next = started(SumbitPwdActivity.class);
        // The phone and the code travel to the submit screen as extras.
        assertEquals(PHONE, next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("smsCode"));
        SumbitPwdActivity submit = open(SumbitPwdActivity.class, next);
        type(submit, R.id.edNewPwd, "abc123");
        type(submit, R.id.edtoNewPwd, "abc123");
        click(submit, R.id.toSubmit);
        toast("密码重置成功");
        assertTrue(submit.isFinishing());
        // Success closes both reset screens, leaving login on top.
        assertTrue(forget.isFinishing());

        // The first login activity is reused, now with the new password.
        type(login, R.id.LoginPhone, PHONE);
        type(login, R.id.loginPwd, "abc123");
        agree(login);
        click(login, R.id.GoLogin);
        started(MainActivity.class);
    }
}
