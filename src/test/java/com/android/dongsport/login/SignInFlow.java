package com.android.dongsport.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.load.LoadActivity;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.activity.SettingActivity;
import com.android.dongsport.utils.ListUtils;
import com.android.dongsport.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of the sign-in and account tests: the screens as the app opens them, from its start. */
public abstract class SignInFlow extends AppTest {
    protected static final String PHONE = "13800138000";

    /** Runs the main looper until the app starts an activity of this type (others started before it are passed over). */
    protected static Intent started(Class<? extends Activity> type) {
        Intent[] found = {null};
        idleUntil(type.getSimpleName() + " started", () -> {
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the next activity of this type the app starts, as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return open(type, started(type));
    }

    /** The app's start without a stored token: the splash opens the login screen. */
    protected static LoginActivity fromStart() {
        open(LoadActivity.class);
        idleFor(1600);
        return follow(LoginActivity.class);
    }

    /** The login screen from the start, past the privacy dialog of the first start (同意). */
    protected static LoginActivity login() {
        LoginActivity login = fromStart();
        if (!BaseSharedDataUtil.getIsPrivacy(login)) ShadowDialog.getLatestDialog().findViewById(R.id.tongyi).performClick();
        return login;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void agree(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.isCheckedBox)).setChecked(true);
    }

    /** Runs the main looper until a toast shows this text; then forgets the toasts shown, so the next check needs a new one. */
    protected static void toast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Waits for the SMS code the server sent to this phone. */
    protected static String smsCode(String phone) {
        idleUntil("SMS code for " + phone, () -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    /** Runs the main looper until a dialog holding this view shows, and returns it. */
    protected static Dialog dialogWith(int id) {
        Dialog[] found = {null};
        idleUntil("dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * WeChat answering the app's sign-in request: its SDK channel starts the app's WXEntryActivity with the
     * SendAuth response (the authorisation code), which the app then hands to the login screen.
     */
    protected static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(context(), args));
        WXEntryActivity entry = follow(WXEntryActivity.class);
        assertTrue("WXEntryActivity closes after the answer", entry.isFinishing());
    }

    /** Main's Mine tab (which stores the profile's phone) and its 设置 row, for the user signed in. */
    protected static SettingActivity settings() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_btn);
        idleUntil("profile", () -> !BaseSharedDataUtil.getMinePhone(main).isEmpty());
        int row = 0;
        while (!ListUtils.INSTANCE.mineotherList().get(row).getContent().equals("设置")) row++;
        int at = row;
        idleUntil("设置 row", () -> main.findViewById(R.id.rc_mine_otherList) != null
                && ((RecyclerView) main.findViewById(R.id.rc_mine_otherList)).findViewHolderForAdapterPosition(at) != null);
        RecyclerView rows = main.findViewById(R.id.rc_mine_otherList);
        rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.mineOtherBtn).performClick();
        return follow(SettingActivity.class);
    }
}
