/*
 * Walks the nearby search across five screens. It starts on the radar, where sport words sit in
 * clouds, goes through the other-options screen and the search screen, where a place is chosen on
 * the map, and ends on either the result list or, when nothing matches, the screen of people to
 * greet. standInChaoyang must run before the radar opens, so that a network location fix exists.
 * word finds a sport by its text among whichever clouds are visible. Each screen's intent is taken
 * from the one before it and opened by hand, with its extras checked at each hand-off.
 */
package com.android.dongsport.legacy.yue;

import static com.android.dongsport.legacy.yue.YueBrowseTest.item;
import static com.android.dongsport.legacy.yue.YueBrowseTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.PlaceChooseActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueNearByActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueNearOtherOptActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueNearSearchActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueSearchEmptyResult;
import com.android.dongsport.activity.yuesport.nearsearch.YueSearchResult;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadows.ShadowToast;

/** The radar: pick a sport, the other options, search around the phone's position, the results or people to greet. */
public class YueRadarTest extends AppTest {

    /** The phone stands at 朝阳 (Beijing), by the network's fix. */
    static void standInChaoyang() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions so location reads are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        // The fix comes from the network provider, at 39.93, 116.45.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.45);
        fix.setTime(System.currentTimeMillis());
        // The network provider is enabled before the fix is simulated.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** The shown word of the radar's clouds that reads name. */
    static TextView word(YueNearByActivity radar, String name) {
        // Only clouds that are visible are searched; a hidden cloud's words are skipped.
        for (int cloud : new int[]{R.id.rl_yuenear_sport1, R.id.rl_yuenear_sport2, R.id.rl_yuenear_sport3, R.id.rl_yuenear_sport4}) {
            View shown = radar.findViewById(cloud);
            if (shown.getVisibility() == View.VISIBLE) {
                // getTouchables yields the touchable descendants only, and their text must equal
                // name exactly.
                for (View v : shown.getTouchables()) {
                    if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) return (TextView) v;
                }
            }
        }
        // The test fails with the sport's name when no visible cloud shows it.
        throw new AssertionError(name + " is not shown");
    }

    @Test
    public void findABadmintonMeetUpNearby() {
        signedIn("1");
        standInChaoyang();
        YueNearByActivity radar = open(YueNearByActivity.class);
        word(radar, "羽毛球").performClick();
        // The next step passes the picked sport's name on as the data extra.
        radar.findViewById(R.id.yuenearby_nextstep).performClick();
        Intent options = nextStarted();
        assertEquals("羽毛球", options.getStringExtra("data"));
        YueNearOtherOptActivity other = open(YueNearOtherOptActivity.class, options);
        // The second time-of-day option is sent on as tareaType 3.
        other.findViewById(R.id.rb_yueotheropt_timeinday2).performClick();
        other.findViewById(R.id.tv_yueotheropt_ok).performClick();
        // The options screen starts the search for a result, so the intent comes from
        // getNextStartedActivityForResult.
        Intent search = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(YueNearSearchActivity.class.getName(), started(search));
        assertEquals("the hours picked", "3", search.getStringExtra("tareaType"));
        // Sex is left at its default first option, which is sent as 0.
        assertEquals("the sex shown checked (男)", "0", search.getStringExtra("sexType"));

        YueNearSearchActivity searching = open(YueNearSearchActivity.class, search);
        // the place changed on the map: PlaceChooseActivity answers result 1 with the point and its address
        searching.findViewById(R.id.tv_yuenearsearch_edit).performClick();
        Intent place = shadowOf(searching).getNextStartedActivityForResult().intent;
        // The place screen is opened only to check its title; its own result is not used.
        assertEquals("选择地址", text(open(PlaceChooseActivity.class, place), R.id.tv_no_right_title));
        // Result code 1, with latitude and longitude as strings and the address, is delivered by
        // hand as the map's answer.
        shadowOf(searching).receiveResult(place, 1, new Intent().putExtra("lat", "39.93").putExtra("lon", "116.45")
                .putExtra("address", "北京市朝阳区工体北路"));
        // The search screen moves on to the results after a delay that the 3.5 s idle here covers.
        idleFor(3500);
        Intent results = nextStarted();
        assertEquals(YueSearchResult.class.getName(), started(results));
        // The address picked on the map is passed on to the results.
        assertEquals("北京市朝阳区工体北路", results.getStringExtra("address"));
        YueSearchResult found = open(YueSearchResult.class, results);
        ListView list = found.findViewById(R.id.ls_newslist);
        idleUntil("the meet-ups nearby", () -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        assertEquals("周末羽毛球双打", text(item(list, 0), R.id.tv_yueactive_title));

        // nothing of a sport nearby: people to greet, all at once
        results.putExtra("sportType", "滑雪");
        // Reuses the results intent with a sport that no nearby meet-up has; the result screen
        // then finishes and starts the empty-result screen.
        YueSearchResult none = open(YueSearchResult.class, results);
        idleUntil("the empty result", none::isFinishing);
        Intent empty = nextStarted();
        assertEquals(YueSearchEmptyResult.class.getName(), started(empty));
        YueSearchEmptyResult people = open(YueSearchEmptyResult.class, empty);
        GridView faces = people.findViewById(R.id.mgv_yuesearchempty_like);
        idleUntil("people to greet", () -> faces.getCount() > 0);
        // Four people are offered to greet.
        assertEquals(4, faces.getCount());
        people.findViewById(R.id.tv_yuesearchempty_sendsms).performClick();
        EditText greeting = ShadowDialog.getLatestDialog().findViewById(R.id.et_sendmsn);
        // The greeting dialog comes filled in with the address picked on the map.
        assertTrue(greeting.getText().toString().contains("北京市朝阳区工体北路"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sendmsn_ok).performClick();
        // Success shows only as a toast, so its text is polled.
        idleUntil("the greeting sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
