/*
 * Drives the two older registration screens under Robolectric. The first test fills phone, SMS
 * code and both passwords on RegistActivity, then waits for the screen to finish. It then checks
 * the toast, the Me tab that was started, that the new password signs in, and that the stored user
 * id matches the one the validate call returns. The second test asks the existence check to send a
 * code, opens RegistNextActivity with that phone in its data extra and sets a password. Both use
 * the static helpers imported from LoginTest.
 */
package com.android.dongsport.legacy.login;

import static com.android.dongsport.legacy.login.LoginTest.AES;
import static com.android.dongsport.legacy.login.LoginTest.older;
import static com.android.dongsport.legacy.login.LoginTest.passwordWorks;
import static com.android.dongsport.legacy.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.RegistNextActivity;
import com.android.dongsport.activity.loginandregist.RegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older screens' registration: phone, SMS code and the password twice; and the older register screen. */
public class RegisterTest extends AppTest {

    @Test
    public void aNewPhoneRegistersAndOpensTheMeTab() throws Exception {
        RegistActivity screen = open(RegistActivity.class);
        type(screen, R.id.et_regist_phone, "13600000001");
        screen.findViewById(R.id.tv_regist_getVCode).performClick();
        // The code arrives asynchronously after the click, so the test polls until one is recorded
        // for this phone before typing it; reading it earlier would give null.
        idleUntil("the code sent", () -> server.lastSmsCode("13600000001") != null);
        type(screen, R.id.et_regist_code, server.lastSmsCode("13600000001"));
        type(screen, R.id.et_regist_password, "run12345");
        type(screen, R.id.et_regist_checkpassword, "run12345");
        // The submit button is expected to be enabled only once all four fields are filled.
        assertTrue(screen.findViewById(R.id.btn_setLogin_password_sureCommit).isEnabled());
        screen.findViewById(R.id.btn_setLogin_password_sureCommit).performClick();
        // The screen finishing marks the end of the register call, so the toast and the started
        // activity are read only after it.
        idleUntil("the Me tab", screen::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MyActivity.class.getName(), started(nextStarted()));
        assertTrue(passwordWorks("13600000001", "run12345"));
        // The uid saved locally must equal the uid the validate call returns for the same account
        // and password, both sent encrypted with LoginTest's AES helper.
        assertEquals(DongSportApp.getInstance().getSpUtil().getMyUserId(),
                older("https://api.service.example/v1/user/validate?account=" + AES.encryptString("13600000001")
                        + "&passwd=" + AES.encryptString("run12345")).getJSONObject("resData").getString("uid"));
    }

    @Test
    public void theOlderRegisterScreenTakesTheCodeSentBeforeIt() throws Exception {
        // the screen before it sent the code to the phone it hands on
        older("https://apis.sportsite.example/api/reg/checkExist4.jsp?mobile=" + AES.encryptString("13600000002"));
        // The phone is handed over in the data extra, as the screen before this one would pass it.
        RegistNextActivity screen = open(RegistNextActivity.class,
                new Intent(context(), RegistNextActivity.class).putExtra("data", "13600000002"));
        assertEquals("设置密码", text(screen, R.id.tv_regist_title));
        // Uses the code recorded by the existence check above, so that call must come before this
        // line.
        type(screen, R.id.et_regist_sms, server.lastSmsCode("13600000002"));
        type(screen, R.id.et_registpassword, "old12345");
        screen.findViewById(R.id.tv_regist).performClick();
        idleUntil("registered", screen::isFinishing);
        assertTrue(passwordWorks("13600000002", "old12345"));
    }
}
