/*
 * Exercises settings rows against the server and local storage. The first test binds a phone.
 * Settings starts the bind screen for a result; the bind screen fetches an SMS code and finishes
 * with result code 111111. That result is fed back by hand so the settings row updates, and
 * signing in with the new phone must then yield a token. The second test clears a cache file,
 * opens the password screen, reads the version answer and logs out, which empties the stored user
 * id.
 */
package com.android.dongsport.legacy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.loginandregist.SetLoginPasswordActivity;
import com.android.dongsport.activity.my.myset.BandPhoneActivity;
import com.android.dongsport.activity.my.myset.MySetActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: bind a phone with an SMS code, clear the cache, set a password, the version check, log out. */
public class MySetTest extends AppTest {

    @Test
    public void bindPhoneWithTheCodeSent() throws Exception {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        // An empty stored phone makes the bind row read as unbound.
        DongSportApp.getInstance().getSpUtil().setPhone("");
        MySetActivity set = open(MySetActivity.class);
        assertEquals("未绑定", text(set, R.id.tv_myset_band));
        set.findViewById(R.id.rl_myset_band).performClick();
        // The bind screen is started for a result, so it is taken from Robolectric's for-result
        // queue.
        Intent next = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(BandPhoneActivity.class.getName(), started(next));

        BandPhoneActivity bind = open(BandPhoneActivity.class, next);
        ((EditText) bind.findViewById(R.id.tv_band_phone_num)).setText("13900139000");
        bind.findViewById(R.id.tv_band_phone_sms).performClick();
        // The code comes from the server's record of the last code sent to that number, so no SMS
        // has to be read.
        idleUntil("the code", () -> server.lastSmsCode("13900139000") != null);
        ((EditText) bind.findViewById(R.id.et_band_phone_code)).setText(server.lastSmsCode("13900139000"));
        bind.findViewById(R.id.tv_band_phone_load).performClick();
        idleUntil("bound", bind::isFinishing);
        assertEquals(111111, shadowOf(bind).getResultCode());

        // Robolectric does not route a finished screen's result back on its own. receiveResult
        // hands the bind screen's code and intent to settings, which then shows the toast and the
        // new phone.
        shadowOf(set).receiveResult(next, 111111, shadowOf(bind).getResultIntent());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900139000", text(set, R.id.tv_myset_band));
        signIn("13900139000", "123456");   // the server has the new phone for user 1
        assertFalse(token().isEmpty());
    }

    @Test
    public void cacheVersionPasswordAndLogOut() throws Exception {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        DongSportApp.getInstance().getSpUtil().setPhone("13800138000");
        File cached = new File(context().getCacheDir(), "img.cache");
        // A 2048-byte file in the cache directory gives the clean action something to delete and a
        // non-zero size to reset.
        Files.write(cached.toPath(), new byte[2048]);
        MySetActivity set = open(MySetActivity.class);
        set.findViewById(R.id.rl_myset_cleancache).performClick();
        AlertDialog clean = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing is done by the dialog's negative button, not its positive one.
        clean.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(50);
        assertFalse(cached.exists());
        assertEquals("0.0B", text(set, R.id.tv_myset_cleancache));
        set.findViewById(R.id.rl_myset_login_psd).performClick();
        assertEquals(SetLoginPasswordActivity.class.getName(), started(nextStarted()));

        set.findViewById(R.id.rl_myset_checkversion).performClick();
        // The version answer is another alert dialog; it has arrived once the latest dialog is no
        // longer the cache dialog.
        idleUntil("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != clean);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("现在就是最新版本6.0.2", ((TextView) latest.findViewById(android.R.id.message)).getText().toString());

        set.findViewById(R.id.tv_my_logout).performClick();
        assertEquals(SportActivity.class.getName(), started(nextStarted()));
        assertTrue(set.isFinishing());
        assertEquals("", DongSportApp.getInstance().getSpUtil().getMyUserId());
    }
}
