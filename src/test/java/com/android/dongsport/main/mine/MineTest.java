/*
 * Drives the Mine tab of MainActivity, once for a signed-in user and once for a stale token.
 * openMine checks the tab's radio button and returns the fragment. clickRow presses a view inside
 * one menu row and returns the intent that press started. The first test checks the loaded
 * profile, avatar, stored phone and version, then each order, service and other menu row and the
 * profile button. The second follows the hotline row through its CALL_PHONE request to the call
 * dialog. The third shows that an expired token is rejected only once the Mine tab loads.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.bean.MineBean;
import com.android.dongsport.login.LoginActivity;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.activity.AboutActivity;
import com.android.dongsport.main.mine.activity.AllOrderActivity;
import com.android.dongsport.main.mine.activity.CollectionActivity;
import com.android.dongsport.main.mine.activity.CouponActivity;
import com.android.dongsport.main.mine.activity.FeedbackActivity;
import com.android.dongsport.main.mine.activity.NoticeActivity;
import com.android.dongsport.main.mine.activity.PrivacyActivity;
import com.android.dongsport.main.mine.activity.SettingActivity;
import com.android.dongsport.main.mine.activity.UpdateUserActivity;
import com.android.dongsport.main.mine.activity.VipCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: profile from the server, its menus, the hotline, and an expired session. */
public class MineTest extends AppTest {

    static MineFragment openMine() {
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.mine_btn)).setChecked(true);
        // The fragment is fetched after a short idle, so the tab switch has taken effect.
        idleFor(100);
        return main.getMineFragment();
    }

    /** Clicks the view of a menu row and returns the screen it started. */
    static Intent clickRow(MineFragment mine, int list, int position, int id) {
        RecyclerView rows = mine.requireView().findViewById(list);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Intent next = nextStarted();
        // A row that started nothing fails here rather than later as a null intent.
        assertNotNull(next);
        return next;
    }

    @Test
    public void mineShowsTheProfileAndItsMenusOpenTheirScreens() throws Exception {
        signIn();
        MineFragment mine = openMine();
        TextView nick = mine.requireView().findViewById(R.id.user_caonima);
        idleUntil("profile", () -> "动网用户".contentEquals(nick.getText()));
        ImageView avatar = mine.requireView().findViewById(R.id.userImage);
        // the served picture, cropped round to the view's size (the fallback icon keeps its own size)
        idleUntil("avatar", () -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == avatar.getWidth());
        // The served phone number is also stored in shared data, not only shown.
        assertEquals("13800138000", BaseSharedDataUtil.getMinePhone(ApplicationProvider.getApplicationContext()));
        assertEquals("当前版本：V6.0.2", ((TextView) mine.requireView().findViewById(R.id.versionNo)).getText().toString());

        Intent orders = clickRow(mine, R.id.rc_mineOrder_List, 2, R.id.minetitleBtn);
        assertEquals(AllOrderActivity.class.getName(), started(orders));
        // Order tile 2 opens AllOrderActivity with falg "1" and type 2, the same extras that
        // OrderBooking.orders builds.
        assertEquals("1", orders.getStringExtra("falg"));
        assertEquals(2, orders.getIntExtra("type", -1));

        // Service rows 0 to 3 map in order to these four screens.
        Class<?>[] server = {CollectionActivity.class, CouponActivity.class, VipCardActivity.class, NoticeActivity.class};
        for (int i = 0; i < server.length; i++) {
            assertEquals(server[i].getName(), started(clickRow(mine, R.id.rc_mine_serverList, i, R.id.minetitleBtn)));
        }
        // Row 0 of the other list is the agreement page, so the loop below starts its rows at i +
        // 1.
        Intent privacy = clickRow(mine, R.id.rc_mine_otherList, 0, R.id.mineOtherBtn);
        assertEquals(PrivacyActivity.class.getName(), started(privacy));
        assertEquals("协议及条款", privacy.getStringExtra("title"));
        Class<?>[] other = {FeedbackActivity.class, AboutActivity.class, SettingActivity.class};
        for (int i = 0; i < other.length; i++) {
            assertEquals(other[i].getName(), started(clickRow(mine, R.id.rc_mine_otherList, i + 1, R.id.mineOtherBtn)));
        }

        mine.requireView().findViewById(R.id.isLoginBtn).performClick();
        Intent profile = nextStarted();
        assertEquals(UpdateUserActivity.class.getName(), started(profile));
        assertEquals("动网用户", ((MineBean) profile.getSerializableExtra("mineData")).getUnick());
    }

    @Test
    public void hotlineAsksForCallPhoneAndTheGrantOpensTheCallDialog() throws Exception {
        signIn();
        MineFragment mine = openMine();
        Activity main = mine.requireActivity();
        RecyclerView rows = mine.requireView().findViewById(R.id.rc_mine_otherList);
        // Row 4 of the other list is the hotline; its click ends in a CALL_PHONE request that is
        // checked before any dialog.
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);

        // the person allows it: Android answers the activity that asked
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission in the shadow application does not answer the request; the
        // result is delivered by hand with the activity's own request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView call = dialog.findViewById(R.id.tv_phone);
        // The dialog text and the call's URI are both built from the fragment's own number, so the
        // test fixes no number of its own.
        assertEquals("呼叫 " + mine.getTel(), call.getText().toString());
        call.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel://" + mine.getTel(), dial.getDataString());
    }

    /** GETMINE answering status 110 (token unknown) clears the token and opens the login. */
    @Test
    public void anExpiredSessionClearsTheTokenAndOpensLogin() {
        // The token is set before MainActivity opens, so the screens' requests carry it from the
        // start.
        BaseSharedDataUtil.setToken(ApplicationProvider.getApplicationContext(), "expired");
        MainActivity main = open(MainActivity.class);
        // A full second lets the home tab's requests finish before checking that none of them
        // started another screen.
        idleFor(1000);
        assertNull("the home tab keeps the session", nextStarted());
        ((RadioButton) main.findViewById(R.id.mine_btn)).setChecked(true);
        // nextStarted is polled inside the wait, because the login screen is started only after
        // the Mine request's answer comes back.
        idleUntil("login", () -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(started(next));
        });
        assertEquals("", BaseSharedDataUtil.getToken(ApplicationProvider.getApplicationContext()));
    }
}
