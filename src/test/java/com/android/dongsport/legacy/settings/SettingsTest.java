/*
 * Checks two pages reached from settings. The bound-phone page shows the stored phone and dials
 * the service line. The about page loads a fixed page and closes on its back button.
 */
package com.android.dongsport.legacy.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myset.AboutDNetActivity;
import com.android.dongsport.activity.my.myset.ChangeBandPhoneActivity;

import org.junit.Test;

/** Settings' pages: the bound phone with the service call, and the about page. */
public class SettingsTest extends AppTest {

    @Test
    public void boundPhoneShowsAndCallsTheServiceLine() {
        DongSportApp.getInstance().getSpUtil().setPhone("13800138000");
        ChangeBandPhoneActivity bound = open(ChangeBandPhoneActivity.class);
        // The label is the stored phone prefixed with 已绑定.
        assertEquals("已绑定13800138000", text(bound, R.id.tv_bandedPhone_num));
        bound.findViewById(R.id.tv_cbphone_service_tell).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The service number is fixed, unlike the stored phone shown above it.
        assertEquals("tel:4005550100", call.getDataString());
    }

    @Test
    public void aboutPageLoadsTheAboutAddress() {
        AboutDNetActivity about = open(AboutDNetActivity.class);
        WebView page = about.findViewById(R.id.wv_about_dongnet);
        // Robolectric's WebView shadow records the last URL passed to loadUrl; nothing is fetched.
        assertEquals("https://admin.appsite.example/app/appH5/about.html", shadowOf(page).getLastLoadedUrl());
        about.findViewById(R.id.iv_about_dnet_back).performClick();
        assertEquals(true, about.isFinishing());
    }
}
