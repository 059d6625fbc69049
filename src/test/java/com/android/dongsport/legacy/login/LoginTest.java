/*
 * Drives the older log-in screens against the server and confirms each outcome there. A new user
 * signs in by SMS code, sets a password and fills in a profile; a signed-in user sets a password;
 * a password login and an SMS login each open the Me tab. A third-party account binds a phone.
 * Static helpers call the older paths directly with AES-encrypted parameters and read the profile
 * through the newer paths. Each test fills fields with type, clicks, waits for the screen to
 * finish, and reads the intent it started; server.lastSmsCode supplies the code the server sent.
 */
package com.android.dongsport.legacy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.loginandregist.LoadActivivty;
import com.android.dongsport.activity.loginandregist.LoadNextActivity;
import com.android.dongsport.activity.loginandregist.Load_RegistActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.loginandregist.RegistInfoActivity;
import com.android.dongsport.activity.loginandregist.SetLoginPasswordActivity;
import com.android.dongsport.api.Urls;
import com.android.dongsport.domain.loginandregist.ThirdLogin;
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
import org.robolectric.shadows.ShadowToast;

/** The older screens' log in: password, SMS login then password and profile, bind a phone, set the password. */
public class LoginTest extends AppTest {
    /**
     * One AES instance built from the app's own key fields, so helper requests are encrypted as
     * the screens encrypt theirs.
     */
    static final AES AES = new AES(com.android.dongsport.utils.AES.AESKEY, com.android.dongsport.utils.AES.AesPublicKey);

    /** An older path of the stand-in server, as the screens call it (host names reach it through the hosts file). */
    static JSONObject older(String url) throws Exception {
        // The whole reply is parsed as one JSON object; a reply that is not JSON throws and fails
        // the calling test.
        return new JSONObject(call(new Request.Builder().url(url)));
    }

    /** Signs in by SMS code through the older paths, as QuickLoadActivity does: the user's id. */
    static String smsLogin(String phone) throws Exception {
        // A code is requested first so that lastSmsCode has one for this phone; the phone and the
        // code are each encrypted.
        older("https://apis.sportsite.example/api/reg/sendCode4.jsp?mobile=" + AES.encryptString(phone));
        // The user id is read from the resData object of the login reply.
        return older("https://apis.sportsite.example/api/reg/loginMobile.jsp?mobile=" + AES.encryptString(phone) + "&code="
                + AES.encryptString(server.lastSmsCode(phone))).getJSONObject("resData").getString("uid");
    }

    /** True when the stand-in server takes this phone and password (the older password login). */
    static boolean passwordWorks(String phone, String password) throws Exception {
        // Only a status of "1" counts as the server accepting the pair.
        return "1".equals(older("https://api.service.example/v1/user/validate?account=" + AES.encryptString(phone)
                + "&passwd=" + AES.encryptString(password)).getString("status"));
    }

    /** The user's profile at the stand-in server, through the newer app's paths. */
    static JSONObject profile(String phone, String password) throws IOException, Exception {
        // Signs in through the newer paths first, then sends token() as the Authorization header
        // and returns the reply's data object.
        signIn(phone, password);
        return new JSONObject(call(new Request.Builder().url(Urls.GETMINE).header("Authorization", token()))).getJSONObject("data");
    }

    /** A picture, as the stand-in server draws one. */
    static byte[] picture() throws IOException {
        // try-with-resources closes the response after its body has been read whole into bytes.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://api.dongsport.example/img/avatar.png").build()).execute()) {
            return r.body().bytes();
        }
    }

    /**
     * Also used by LoginChecksTest; an id that is not an EditText throws ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aNewUserSetsAPasswordThenNameAndSex() throws Exception {
        // 快捷登录 with a phone the server does not know: an account, then its password
        QuickLoadActivity quick = open(QuickLoadActivity.class);
        // A phone the server does not know yet, so the SMS login creates an account.
        type(quick, R.id.et_quickload_phone, "13700000001");
        quick.findViewById(R.id.tv_quickload_getcode).performClick();
        // The code is sent after the click, so the test polls until the server has recorded one
        // for this phone.
        idleUntil("the code sent", () -> server.lastSmsCode("13700000001") != null);
        type(quick, R.id.et_quickload_code, server.lastSmsCode("13700000001"));
        quick.findViewById(R.id.tv_quickload_load).performClick();
        // The next screen is started for a result, so it is read with
        // getNextStartedActivityForResult instead of nextStarted.
        idleUntil("the password screen", quick::isFinishing);
        Intent intent = shadowOf(quick).getNextStartedActivityForResult().intent;
        assertEquals(LoadNextActivity.class.getName(), started(intent));
        assertEquals("13700000001", intent.getStringExtra("phone"));
        // The new user's id is kept to compare with the id the password screen stores.
        String uid = intent.getStringExtra("uid");
        LoadNextActivity next = open(LoadNextActivity.class, intent);
        assertEquals("设置登录密码", text(next, R.id.tv_quickload_title));
        type(next, R.id.tv_loadnext_mima, "abc123");
        next.findViewById(R.id.tv_loadnext_load).performClick();
        idleUntil("the profile screen", next::isFinishing);
        Intent started = nextStarted();
        assertEquals(RegistInfoActivity.class.getName(), started(started));
        assertEquals(uid, DongSportApp.getInstance().getSpUtil().getMyUserId());
        // The password set on screen must be accepted by the older validate path.
        assertTrue(passwordWorks("13700000001", "abc123"));

        RegistInfoActivity info = open(RegistInfoActivity.class, started);
        // 更换头像 → 拍照: the camera leaves its picture where the screen asked
        info.findViewById(R.id.iv_registinfo_img).performClick();
        // The avatar click shows a popup window, and the camera item is clicked in the latest one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_paizhao).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picture is written to the file in external storage that the screen expects, before
        // the camera result is delivered with no data.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "dongsport.jpg"))) {
            out.write(picture());
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        type(info, R.id.et_registinfo_nick, "小明");
        ((RadioButton) info.findViewById(R.id.rb_registinfo_sex2)).setChecked(true);
        info.findViewById(R.id.tv_registinfo_ok).performClick();
        idleUntil("the profile saved", info::isFinishing);
        // The profile screen must finish with result code 4353.
        assertEquals(4353, shadowOf(info).getResultCode());
        JSONObject me = profile("13700000001", "abc123");
        assertEquals("小明", me.getString("unick"));
        // The second sex radio is stored as usex 2.
        assertEquals(2, me.getInt("usex"));
        // The logo must be a URL under files, named u followed by digits, which shows that the
        // picture was uploaded.
        assertTrue(me.getString("ulogo").matches("http://.*/files/u\\d+\\.jpg"));
    }

    @Test
    public void aSignedInUserSetsItsLoginPassword() throws Exception {
        // The user is created and signed in through the older paths, and the id is stored the way
        // the screen reads it.
        DongSportApp.getInstance().getSpUtil().setMyUserId(smsLogin("13700000002"));
        SetLoginPasswordActivity screen = open(SetLoginPasswordActivity.class);
        type(screen, R.id.et_setLogin_password, "pass1234");
        type(screen, R.id.et_setLogin_password_check, "pass1234");
        screen.findViewById(R.id.btn_setLogin_password_sureCommit).performClick();
        idleUntil("the password set", screen::isFinishing);
        assertTrue(passwordWorks("13700000002", "pass1234"));
    }

    @Test
    public void aPasswordLoginOpensTheMeTab() {
        LoadActivivty screen = open(LoadActivivty.class);
        assertEquals("动网登录", text(screen, R.id.tv_quickload_title));
        // The login button stays unclickable until both fields are filled.
        assertFalse(screen.findViewById(R.id.tv_load_load).isClickable());
        type(screen, R.id.et_name, "13800138000");
        type(screen, R.id.et_password, "123456");
        assertTrue(screen.findViewById(R.id.tv_load_load).isClickable());
        screen.findViewById(R.id.tv_load_load).performClick();
        idleUntil("the Me tab", screen::isFinishing);
        assertEquals(MyActivity.class.getName(), started(nextStarted()));
        // User 1 is the seeded account, whose phone is the one typed above.
        assertEquals("1", DongSportApp.getInstance().getSpUtil().getMyUserId());
        assertEquals("13800138000", DongSportApp.getInstance().getSpUtil().getPhone());
        // The login also writes info.dat under the app's files directory.
        assertTrue("kept in the app's own files", new File(context().getFilesDir(), "info.dat").exists());
    }

    @Test
    public void anSmsLoginOfAKnownPhoneOpensTheMeTab() {
        QuickLoadActivity screen = open(QuickLoadActivity.class);
        type(screen, R.id.et_quickload_phone, "13800138000");
        screen.findViewById(R.id.tv_quickload_getcode).performClick();
        // The button's text ends in the seconds counter once the code is sent, so the wait uses
        // the screen itself rather than the server.
        idleUntil("the code sent", () -> text(screen, R.id.tv_quickload_getcode).endsWith("秒"));
        type(screen, R.id.et_quickload_code, server.lastSmsCode("13800138000"));
        screen.findViewById(R.id.tv_quickload_load).performClick();
        idleUntil("the Me tab", screen::isFinishing);
        assertEquals(MyActivity.class.getName(), started(nextStarted()));
        assertEquals("1", DongSportApp.getInstance().getSpUtil().getMyUserId());
    }

    @Test
    public void aThirdPartyAccountBindsAPhone() throws Exception {
        // the sign-in stand-in reaches no QQ, WeChat or Weibo client
        LoadActivivty login = open(LoadActivivty.class);
        login.findViewById(R.id.tv_myload_weixin_login).performClick();
        idleFor(100);
        // The failure toast is read after a short idle.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());

        // what a sign-in would hand on: bind the account to a phone by SMS code
        ThirdLogin account = new ThirdLogin();
        account.setComeId("wx-openid-1");
        account.setType("weixin");
        account.setNickName("微信用户");
        // The gender given here is expected to preselect the second sex radio on the profile
        // screen.
        account.setGender("女");
        account.setUnionid("wx-union-1");
        Load_RegistActivity bind = open(Load_RegistActivity.class, new Intent(context(), Load_RegistActivity.class).putExtra("data", account));
        // The phone goes into et_bind_regist_pw and the code into et_bind_regist_account, as the
        // layout names them.
        type(bind, R.id.et_bind_regist_pw, "13700000003");
        bind.findViewById(R.id.bu_bind_regist_sendsms).performClick();
        idleUntil("the code sent", () -> server.lastSmsCode("13700000003") != null);
        type(bind, R.id.et_bind_regist_account, server.lastSmsCode("13700000003"));
        bind.findViewById(R.id.tv_bind_regist_bind).performClick();
        idleUntil("the profile screen", bind::isFinishing);
        Intent next = nextStarted();
        assertEquals(RegistInfoActivity.class.getName(), started(next));
        // The account type is stored, so later screens can tell how the user signed in.
        assertEquals("weixin", DongSportApp.getInstance().getSpUtil().getThirdLoginType());
        RegistInfoActivity info = open(RegistInfoActivity.class, next);
        assertTrue(((RadioButton) info.findViewById(R.id.rb_registinfo_sex2)).isChecked());
        // the newer app's WeChat sign-in now finds the account by its openid
        JSONObject wechat = new JSONObject(call(new Request.Builder().url("http://api.dongsport.example/app/login/wechat")
                .post(jsonBody("{\"openId\":\"wx-openid-1\"}")))).getJSONObject("data");
        // The newer path's login finds the account by its openid and reports the phone it was
        // bound to.
        assertEquals("13700000003", wechat.getString("phone"));
    }
}
