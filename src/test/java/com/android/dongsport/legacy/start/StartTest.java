package com.android.dongsport.legacy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.SplashActivity;
import com.android.dongsport.WelcomeActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.SportListActivity;
import com.android.dongsport.activity.preorder.venue.FieldListActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.base.IntentDispatchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older screens' start: the guide on a first run, the main tab (订场) after it, and the ds:// links. */
public class StartTest extends AppTest {

    @Test
    public void aFirstRunShowsTheGuideWhichEndsOnTheMainTab() {
        open(WelcomeActivity.class);
        Intent guide = nextStarted();
        assertEquals(SplashActivity.class.getName(), started(guide));

        // the guide turns its own pages; the third one's button ends it
        SplashActivity splash = open(SplashActivity.class, guide);
        // Eight seconds of idling let the guide's automatic paging reach its last page, index 2.
        idleFor(8000);
        assertEquals(2, ((ViewPager) splash.findViewById(R.id.vp_splash)).getCurrentItem());
        splash.findViewById(R.id.iv_fragment_gride3_anniu).performClick();
        assertEquals(SportActivity.class.getName(), started(nextStarted()));
        assertTrue(splash.isFinishing());
        // The flag is read with a default of true, so false proves the guide wrote it rather than
        // that it was never set.
        assertFalse(DongSportApp.getInstance().sp.getBoolean("isFirstIn20", true));

        // any later start goes straight to the main tab
        open(WelcomeActivity.class);
        assertEquals(SportActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void theMainTabShowsBannersSportsAndTheCitysVenuesThenChecksForAnUpdate() {
        // a user by 朝阳体育馆: nearby venues first
        DongSportApp.getInstance().getSpUtil().setGpsLat("39.93");
        DongSportApp.getInstance().getSpUtil().setGpsLon("116.45");
        SportActivity tab = open(SportActivity.class);
        LinearLayout venues = tab.findViewById(R.id.ll_sportactivity);
        idleUntil("the city's venues", () -> venues.getChildCount() > 0);
        assertEquals("北京", text(tab, R.id.iv_map));
        assertEquals(4, venues.getChildCount());
        assertEquals("朝阳体育馆", text(venues.getChildAt(0), R.id.tv_item_filedname));
        assertEquals("¥30", text(venues.getChildAt(0), R.id.tv_fielditem_price));
        assertEquals("1.0km", text(venues.getChildAt(0), R.id.tv_item_diatance));
        assertEquals("海淀游泳馆", text(venues.getChildAt(3), R.id.tv_item_filedname));
        // The dot group and the sport pager both have three entries.
        assertEquals(3, ((LinearLayout) tab.findViewById(R.id.ll_sport_point_imggroup)).getChildCount());
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.vp_sport)).getAdapter().getCount());
        TextView firstSport = ((ViewPager) tab.findViewById(R.id.vp_sport)).getChildAt(0).findViewById(R.id.tv_home1);
        assertEquals("羽毛球", firstSport.getText().toString());
        // Half a second lets the version check answer; with the server on the current version, no
        // dialog appears.
        idleFor(500);
        assertNull("this is the newest version", ShadowAlertDialog.getLatestAlertDialog());

        venues.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(VenueDetailActivity.class.getName(), started(detail));
        assertEquals("1001", detail.getStringExtra("venueId"));
        firstSport.performClick();
        Intent list = nextStarted();
        assertEquals(FieldListActivity.class.getName(), started(list));
        // The sport code travels as a string extra under the package-prefixed key.
        assertEquals("0L20", list.getStringExtra("com.android.dongsport.sportType"));
        tab.findViewById(R.id.tv_sport_more).performClick();
        Intent more = nextStarted();
        assertEquals(SportListActivity.class.getName(), started(more));
        open(SportListActivity.class, more);

        // a newer version on the server: the update reminder
        server.publish("101", "6.0.3", "修复已知问题");
        SportActivity again = open(SportActivity.class);
        idleUntil("the update reminder", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog reminder = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reminder.isShowing());
        assertEquals("更新提醒", org.robolectric.Shadows.shadowOf(reminder).getTitle().toString());
    }

    @Test
    public void dsLinksOpenTheVenueTheMeetUpOrTheApp() {
        open(IntentDispatchActivity.class, link("ds://dongsport.com/venues/detail?venueId=1003"));
        Intent venue = nextStarted();
        assertEquals(VenueDetailActivity.class.getName(), started(venue));
        assertEquals("1003", venue.getStringExtra("venueId"));
        // A venue link marks the start as coming from a browser.
        assertEquals("browser", venue.getStringExtra("from"));

        open(IntentDispatchActivity.class, link("ds://dongsport.com/sports/detail?Id=7"));
        Intent yue = nextStarted();
        assertEquals(YueDetailActivity.class.getName(), started(yue));
        // The meet-up id travels in the generic "data" extra.
        assertEquals("7", yue.getStringExtra("data"));

        open(IntentDispatchActivity.class, link("ds://dongsport.com/?open=true"));
        // A link with no detail path only starts the app at its welcome screen.
        assertEquals(WelcomeActivity.class.getName(), started(nextStarted()));
    }

    /**
     * Builds a VIEW intent aimed explicitly at the dispatcher, so the activity opens with the link
     * as its data.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context(), IntentDispatchActivity.class);
    }
}
