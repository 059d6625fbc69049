package com.android.dongsport.legacy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.LoadNextActivity;
import com.android.dongsport.activity.loginandregist.RegistInfoActivity;
import com.android.dongsport.activity.loginandregist.SetLoginPasswordActivity;
import com.android.dongsport.api.Urls;
import com.android.dongsport.utils.AES;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The older screens' log in: password, SMS login then password and profile, bind a phone, set the password. */
public class LoginTest extends AppTest {
    static final AES AES = new AES(com.android.dongsport.utils.AES.AESKEY, com.android.dongsport.utils.AES.AesPublicKey);

    /** An older path of the stand-in server, as the screens call it (host names reach it through the hosts file). */
    static JSONObject older(String url) throws Exception {
        return new JSONObject(call(new Request.Builder().url(url)));
    }

    /** Signs in by SMS code through the older paths, as QuickLoadActivity does: the user's id. */
    static String smsLogin(String phone) throws Exception {
        older("https://apis.sportsite.example/api/reg/sendCode4.jsp?mobile=" + AES.encryptString(phone));
        return older("https://apis.sportsite.example/api/reg/loginMobile.jsp?mobile=" + AES.encryptString(phone) + "&code="
                + AES.encryptString(server.lastSmsCode(phone))).getJSONObject("resData").getString("uid");
    }

    /** True when the stand-in server takes this phone and password (the older password login). */
    static boolean passwordWorks(String phone, String password) throws Exception {
        return "1".equals(older("https://api.service.example/v1/user/validate?account=" + AES.encryptString(phone)
                + "&passwd=" + AES.encryptString(password)).getString("status"));
    }

    /** The user's profile at the stand-in server, through the newer app's paths. */
    static JSONObject profile(String phone, String password) throws IOException, Exception {
        signIn(phone, password);
        return new JSONObject(call(new Request.Builder().url(Urls.GETMINE).header("Authorization", token()))).getJSONObject("data");
    }

    /** A picture, as the stand-in server draws one. */
    static byte[] picture() throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://api.dongsport.example/img/avatar.png").build()).execute()) {
            return r.body().bytes();
        }
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aNewUserSetsAPasswordThenNameAndSex() throws Exception {
        String uid = smsLogin("13700000001");
        Intent intent = new Intent(context(), LoadNextActivity.class).putExtra("phone", "13700000001").putExtra("uid", uid);
        LoadNextActivity next = open(LoadNextActivity.class, intent);
        assertEquals("设置登录密码", text(next, R.id.tv_quickload_title));
        type(next, R.id.tv_loadnext_mima, "abc123");
        next.findViewById(R.id.tv_loadnext_load).performClick();
        idleUntil("the profile screen", next::isFinishing);
        Intent started = nextStarted();
        assertEquals(RegistInfoActivity.class.getName(), started(started));
        assertEquals(uid, DongSportApp.getInstance().getSpUtil().getMyUserId());
        assertTrue(passwordWorks("13700000001", "abc123"));

        RegistInfoActivity info = open(RegistInfoActivity.class, started);
        // 更换头像 → 拍照: the camera leaves its picture where the screen asked
        info.findViewById(R.id.iv_registinfo_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_paizhao).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "dongsport.jpg"))) {
            out.write(picture());
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        type(info, R.id.et_registinfo_nick, "小明");
        ((RadioButton) info.findViewById(R.id.rb_registinfo_sex2)).setChecked(true);
        info.findViewById(R.id.tv_registinfo_ok).performClick();
        idleUntil("the profile saved", info::isFinishing);
        assertEquals(4353, shadowOf(info).getResultCode());
        JSONObject me = profile("13700000001", "abc123");
        assertEquals("小明", me.getString("unick"));
        assertEquals(2, me.getInt("usex"));
        assertTrue(me.getString("ulogo").matches("http://.*/files/u\\d+\\.jpg"));
    }

    @Test
    public void aSignedInUserSetsItsLoginPassword() throws Exception {
        DongSportApp.getInstance().getSpUtil().setMyUserId(smsLogin("13700000002"));
        SetLoginPasswordActivity screen = open(SetLoginPasswordActivity.class);
        type(screen, R.id.et_setLogin_password, "pass1234");
        type(screen, R.id.et_setLogin_password_check, "pass1234");
        screen.findViewById(R.id.btn_setLogin_password_sureCommit).performClick();
        idleUntil("the password set", screen::isFinishing);
        assertTrue(passwordWorks("13700000002", "pass1234"));
    }
}
