/*
 * Runs the launch path end to end. LoadActivity starts LoginActivity after its delay, the privacy
 * dialog is accepted, and a phone number and password are submitted with the agreement box ticked.
 * A stored token and a start of MainActivity show that the login worked. The opened Main is then
 * checked against the seeded home data: banner points, eight sport icons, three city buttons, two
 * grid cities, four recommended venues and three nearby venues.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.load.LoadActivity;
import com.android.dongsport.login.LoginActivity;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A password login through LoginActivity's own fields, then Home shows the stand-in's data. */
public class LoginHomeTest extends HomeTestBase {

    @Test
    public void passwordLoginOpensHomeWithTheSeededData() {
        open(LoadActivity.class);
        // Waits past the launch screen's delay, so that its start of LoginActivity is queued.
        idleFor(1600);
        LoginActivity login = open(LoginActivity.class, nextStarted());
        // Accepts the privacy dialog shown over the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tongyi).performClick();   // privacy: 同意

        // Switches the form to password login before the fields are filled.
        login.findViewById(R.id.pwdBtn).performClick();
        ((EditText) login.findViewById(R.id.LoginPhone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.loginPwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.isCheckedBox)).setChecked(true);
        login.findViewById(R.id.GoLogin).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it polled, because locals
        // captured by a lambda must be effectively final.
        idleUntil("MainActivity", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), started(next[0]));
        // A non-empty stored token marks a real login, not just a screen change.
        assertFalse(BaseSharedDataUtil.getToken(ApplicationProvider.getApplicationContext()).isEmpty());

        MainActivity main = open(MainActivity.class, next[0]);
        RecyclerView recommended = main.findViewById(R.id.rc_homeRecommendList);
        idleUntil("home data", () -> count(recommended) > 0);
        // the banner's points, one per seeded banner picture
        assertEquals(3, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.flyBanner)).getChildAt(1)).getChildCount());
        RecyclerView sports = main.findViewById(R.id.home_frist_list);
        assertEquals(8, count(sports));
        assertEquals("羽毛球", text(row(sports, 0), R.id.tvName));
        assertEquals("北京", text(main, R.id.cityName1));
        assertEquals("上海", text(main, R.id.cityName2));
        assertEquals("广州", text(main, R.id.cityName3));
        RecyclerView cities = main.findViewById(R.id.rc_cityList);
        // The grid holds two cities, with 深圳 first.
        assertEquals(2, count(cities));
        assertEquals("深圳", text(row(cities, 0), R.id.item_CityName));
        // Beijing's venues, best grade first; nearby: within 10 km of the city centre, nearest first
        assertEquals(4, count(recommended));
        assertEquals("朝阳网球中心", text(row(recommended, 0), R.id.tv_recommend_name));
        RecyclerView nearby = main.findViewById(R.id.nearbyList);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fujinchangguan).getVisibility());
        // Three of Beijing's venues lie within 10 km (2.9, 3.7 and 8.0 km); 海淀 at 11.1 km falls
        // out.
        assertEquals(3, count(nearby));
        assertEquals("东城篮球公园", text(row(nearby, 0), R.id.item_nearby_name));
    }
}
