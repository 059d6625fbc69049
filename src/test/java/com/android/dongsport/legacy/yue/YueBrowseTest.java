/*
 * Browses meet-ups on the older screens as the seeded user. It covers the city list with its
 * today's-specials row, the specials screen, the venues that hold meet-ups and one venue's list,
 * and then a push message counted on the open home screen. The second test signs up through the
 * API, then walks the created and joined lists and a favourite kept on the older meet-up page.
 * signedIn writes the user's values before any screen opens, and item reads rows through the
 * wrapped adapter so that header rows don't shift data positions. After each click, nextStarted
 * reads the Intent the click started.
 */
package com.android.dongsport.legacy.yue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyActivity;
import com.android.dongsport.activity.MyLoveFragmentActivity;
import com.android.dongsport.activity.ScanMySelfActivity;
import com.android.dongsport.activity.YueFieldActivity;
import com.android.dongsport.activity.my.mysportpath.MyCreateActivity;
import com.android.dongsport.activity.my.mysportpath.MyJoinActivity;
import com.android.dongsport.activity.yuesport.TodaySpecialActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.activity.yuesport.YueActiveInFieldActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.receiver.PushReceiver;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;

/** Browsing the meet-ups of the city: all of them, today's specials, those at a venue; a push message counted. */
public class YueBrowseTest extends AppTest {

    /** The older screens' user: the seeded user 1 (a man), the radar already shown once. */
    static void signedIn(String sex) {
        // These values are written before any screen opens in each test, so the screens find user
        // 1 already stored when they are created.
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        // The sex is passed as a string: "1" in most tests and "2" in the men-only check of
        // YueChecksTest.
        DongSportApp.getInstance().getSpUtil().setSex(sex);
        DongSportApp.getInstance().getSpUtil().setLeiDaEnter("enter");
    }

    /** Row position of a list's data (its own adapter, header rows left out) as it is drawn. */
    static View item(ListView list, int position) {
        // Unwrapping the HeaderViewListAdapter makes position 0 the first data row; through the
        // list's own adapter, position 0 would be the pull header.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        // Passing null as convertView has the adapter build a fresh row, independent of what the
        // list has laid out.
        return adapter.getView(position, null, list);
    }

    @Test
    public void theCityTodayAndAVenue() {
        signedIn("1");
        YueActiveActivity home = open(YueActiveActivity.class);
        ListView all = home.findViewById(R.id.lv_yueactive_list);
        // Polling waits for more than two rows, so the header and the specials row on their own
        // don't count as loaded.
        idleUntil("the city's meet-ups", () -> all.getCount() > 2);
        // the pull header, the four meet-ups of Beijing by start time, and today's specials as the second row
        assertEquals(6, all.getCount());
        // item positions skip the header: 0 is the first meet-up, 1 the specials row, 2 the second
        // meet-up, and 1 + 4 + 1 gives the count of 6.
        assertEquals("夜游一千米", text(item(all, 0), R.id.tv_yueactive_title));
        assertEquals("周末羽毛球双打", text(item(all, 2), R.id.tv_yueactive_title));
        // performItemClick takes list positions, which include the header, so 3 is data row 2, the
        // 周末羽毛球双打 checked above, whose id 1 is passed under data.
        all.performItemClick(null, 3, 0);
        Intent detail = nextStarted();
        assertEquals(YueDetailActivity.class.getName(), started(detail));
        assertEquals("1", detail.getStringExtra("data"));

        // List position 2 is data row 1, the today's-specials row, which opens its own screen.
        all.performItemClick(null, 2, 0);
        Intent today = nextStarted();
        assertEquals(TodaySpecialActivity.class.getName(), started(today));
        TodaySpecialActivity special = open(TodaySpecialActivity.class, today);
        ListView late = special.findViewById(R.id.lv_today_special_list);
        idleUntil("today's specials", () -> late.getCount() > 0);
        assertEquals(1, late.getCount());
        assertEquals("海淀游泳馆", text(item(late, 0), R.id.tv_yueactive_fieldname));

        // the venues holding meet-ups, then the meet-ups of one
        YueFieldActivity fields = open(YueFieldActivity.class);
        ListView venues = fields.findViewById(R.id.ls_newslist);
        idleUntil("venues with meet-ups", () -> venues.getCount() > 0);
        assertEquals("朝阳体育馆", text(item(venues, 0), R.id.tv_yuefield_name));
        // Clicking venue 0 passes its id under ID, which the venue's own meet-up screen then
        // reads.
        venues.performItemClick(null, 0, 0);
        Intent atVenue = nextStarted();
        assertEquals("1001", atVenue.getStringExtra("ID"));
        YueActiveInFieldActivity inField = open(YueActiveInFieldActivity.class, atVenue);
        assertEquals("朝阳体育馆", text(inField, R.id.tv_no_right_title));
        ListView there = inField.findViewById(R.id.ls_newslist);
        idleUntil("the venue's meet-ups", () -> there.getCount() > 0);
        assertEquals("周末羽毛球双打", text(item(there, 0), R.id.tv_yueactive_title));

        // a push message (Getui's broadcast, action 10001) is counted on the meet-up home
        YueActiveActivity.MsgNum = 0;
        Bundle push = new Bundle();
        push.putInt("action", 10001);
        // The receiver is created and called directly with the extras bundle, and the counter it
        // updates is read on the home screen opened at the start.
        new PushReceiver().onReceive(context(), new Intent().putExtras(push));
        assertEquals("您有1条新消息", text(home, R.id.tv_yueactive_msg_num));
    }

    @Test
    public void mySportPathAndFavourites() throws IOException {
        signedIn("1");
        // The sign-up is made straight against the API so that the joined list has a row to show.
        call(new Request.Builder().url("http://api.appserver.example/v1/sorder/add?uid=1&sid=1"));   // I sign up for 周末羽毛球双打
        MyActivity me = open(MyActivity.class);
        // Each row of the My screen starts its screen, which is opened from the Intent nextStarted
        // returns.
        me.findViewById(R.id.rl_myactivity_mycreate).performClick();
        MyCreateActivity created = open(MyCreateActivity.class, nextStarted());
        assertEquals("我的运动轨迹", text(created, R.id.tv_no_right_title));
        ListView mine = created.findViewById(R.id.ls_newslist);
        idleUntil("the meet-ups I created", () -> mine.getCount() > 0);
        assertEquals("网球单打陪练", text(item(mine, 0), R.id.tv_yueactive_title));
        // The joined tab on the created screen starts MyJoinActivity as a new screen; only the
        // started class is checked here.
        created.findViewById(R.id.rb_my_join).performClick();
        assertEquals(MyJoinActivity.class.getName(), started(nextStarted()));
        me.findViewById(R.id.rl_myactivity_myjoin).performClick();
        MyJoinActivity joined = open(MyJoinActivity.class, nextStarted());
        ListView signedUp = joined.findViewById(R.id.ls_newslist);
        idleUntil("the meet-ups I joined", () -> signedUp.getCount() > 0);
        assertEquals("周末羽毛球双打", text(item(signedUp, 0), R.id.tv_yueactive_title));

        // a meet-up kept as a favourite on its older page, then listed among my favourites
        ScanMySelfActivity older = open(ScanMySelfActivity.class, new Intent(context(), ScanMySelfActivity.class).putExtra("data", "1"));
        // The title equals the venue name only once the page's reply has arrived, so it is polled.
        idleUntil("the older page", () -> text(older, R.id.tv_scanmyself_title).equals("朝阳体育馆"));
        assertEquals("AA制", text(older, R.id.tv_scanmyself_fee));
        older.findViewById(R.id.iv_scanmyself_love).performClick();
        // ShadowToast keeps the latest toast text, which is polled because the favourite reply
        // arrives later.
        idleUntil("the favourite", () -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        MyLoveFragmentActivity loved = open(MyLoveFragmentActivity.class);
        // The meet-up tab is chosen before the list is read, and the adapter may still be null
        // until that tab's reply fills it.
        loved.findViewById(R.id.rl_mylove_yue).performClick();
        ListView list = loved.findViewById(R.id.lv_mylove_fragmentactivity);
        idleUntil("my favourite meet-ups", () -> list.getAdapter() != null && list.getCount() > 0);
        assertEquals("周末羽毛球双打", text(item(list, 0), R.id.tv_yueactive_title));
        // Clicking a favourite opens the same older page class that the favourite was kept on.
        list.performItemClick(null, 0, 0);
        assertEquals(ScanMySelfActivity.class.getName(), started(nextStarted()));
    }
}
