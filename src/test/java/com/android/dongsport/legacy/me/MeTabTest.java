/*
 * Tests the older Me tab. With user 1 signed in, it loads the profile, draws one row per favourite
 * sport and stores the phone. Each menu row then starts its screen with the right extras. With an
 * empty user id, the tab starts the quick-login screen at once. Launched intents are taken one at
 * a time with nextStarted, so each click needs its own check before the next.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.my.MyFriendFenActivity;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.activity.my.myselfinfo.MyInformationActivity;
import com.android.dongsport.activity.my.myset.MySetActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.domain.my.UserDetail;

import org.junit.Test;

/** The older Me tab: my profile from the server, its menu, and the login first when no one is signed in. */
public class MeTabTest extends AppTest {

    @Test
    public void myProfileAndMenu() {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        MyActivity me = open(MyActivity.class);
        // The profile loads asynchronously; the nickname appearing signals that the load is done.
        idleUntil("my profile", () -> "动网用户".equals(text(me, R.id.tv_myactivity_name)));
        LinearLayout sports = me.findViewById(R.id.ll_myactivity_sportsort);
        // User 1 has one favourite sport, so exactly one row is added.
        assertEquals(1, sports.getChildCount());
        assertEquals("羽毛球", text(sports.getChildAt(0), R.id.tv_myactivity_sportsort));
        // Loading the profile also stores the phone through the shared preferences helper.
        assertEquals("13800138000", DongSportApp.getInstance().getSpUtil().getPhone());

        me.findViewById(R.id.rl_myactivity_info).performClick();
        Intent edit = nextStarted();
        assertEquals(MyInformationActivity.class.getName(), started(edit));
        // The profile editor receives the loaded UserDetail as a serializable extra.
        assertEquals("1", ((UserDetail) edit.getSerializableExtra("userDetail")).getUid());
        me.findViewById(R.id.rl_myactivity_fensi).performClick();
        Intent fans = nextStarted();
        assertEquals(MyFriendFenActivity.class.getName(), started(fans));
        // The fans screen is told which list to show through the firendtype extra.
        assertEquals("fensi", fans.getStringExtra("firendtype"));
        me.findViewById(R.id.rl_myorder).performClick();
        assertEquals(MyOrderActivity.class.getName(), started(nextStarted()));
        // The row with the logout id opens the settings screen.
        me.findViewById(R.id.rl_my_logout).performClick();
        assertEquals(MySetActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void signedOutOpensTheLogin() {
        // An empty user id counts as signed out.
        DongSportApp.getInstance().getSpUtil().setMyUserId("");
        MyActivity me = open(MyActivity.class);
        assertEquals(QuickLoadActivity.class.getName(), started(nextStarted()));
    }
}
