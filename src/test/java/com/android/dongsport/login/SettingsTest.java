/*
 * Drives the 设置 screen, reached from the Mine tab, through three account flows against the server:
 * changing the password by SMS code, logging out and logging off, and showing and clearing the
 * cache size. Each test signs in first through the SignInFlow helpers and checks the stored token
 * after every step that should end or start a session.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.SettingActivity;
import com.android.dongsport.main.mine.activity.UpdatePwdActivity;

import org.junit.Test;

/** Mine → 设置: change password, log out, log off, cache size and clearing. */
public class SettingsTest extends SignInFlow {

    @Test
    public void changedPasswordEndsAtLoginAndLogsIn() throws Exception {
        signInNew("13900000002");
        SettingActivity settings = settings();
        assertEquals("13900000002", text(settings, R.id.tvPhone));
        click(settings, R.id.UpdatePwd);

        UpdatePwdActivity update = follow(UpdatePwdActivity.class);
        click(update, R.id.toCode);
        String code = smsCode("13900000002");
        // The wrong code is chosen so it always differs from the real one: "111111" if the server
        // sent "000000", else "000000". The first submit therefore always fails with the
        // code-error toast.
        type(update, R.id.ed_yanzhengma, code.equals("000000") ? "111111" : "000000");
        type(update, R.id.edNewpwd, "newpass1");
        type(update, R.id.edNewpwds, "newpass1");
        click(update, R.id.tvSumbit);
        toast("验证码错误");
        // The real code then succeeds, and the app clears the token and opens login.
        type(update, R.id.ed_yanzhengma, code);
        click(update, R.id.tvSumbit);
        started(LoginActivity.class);
        assertTrue(token().isEmpty());

        // Signing in with "newpass1" shows the server stored the new password.
        signIn("13900000002", "newpass1");
        assertFalse(token().isEmpty());
    }

    @Test
    public void logOutAndLogOffEndAtLogin() throws Exception {
        signIn();
        click(settings(), R.id.outLogin);
        started(LoginActivity.class);
        assertTrue(token().isEmpty());

        signIn();
        click(settings(), R.id.tvUserOur);
        // Log off asks for confirmation in a dialog; dialogWith waits until a shown dialog holds
        // tvOver.
        dialogWith(R.id.tvOver).findViewById(R.id.tvOver).performClick();
        started(LoginActivity.class);
        toast("账号已注销");
        assertTrue(token().isEmpty());
        signIn();
        // signIn after log off leaves the token empty because the server no longer has the
        // account.
        assertTrue("the account is gone", token().isEmpty());
    }

    @Test
    public void cacheSizeShowsAndClears() throws Exception {
        // The file is 2048 bytes and is written before sign-in, so the screen shows 2048 / 1024 =
        // "2.0KB".
        Files.write(new File(context().getCacheDir(), "cached.bin").toPath(), new byte[2048]);
        signInNew("13900000003");
        SettingActivity settings = settings();
        assertEquals("2.0KB", text(settings, R.id.Gohuancun));
        click(settings, R.id.ClearCache);
        assertEquals("0.0B", text(settings, R.id.Gohuancun));
        // A second clear with nothing left only toasts.
        click(settings, R.id.ClearCache);
        toast("已经没有垃圾可以清理了！");
    }
}
