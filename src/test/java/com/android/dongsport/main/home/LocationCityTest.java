/*
 * Fakes a GPS fix and a geocoder that names Shanghai, then checks that MainActivity switches Home
 * to 上海, loads its one venue and stores the latitude. It then opens CitySelectionActivity from the
 * city label and picks its third area. That screen's result is handed back to Main by hand, since
 * Robolectric does not pass results between activities itself, and Home reloads for 广州.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.CitySelectionActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's position picks Home's city; CitySelectionActivity lists the areas and its pick reloads Home. */
public class LocationCityTest extends HomeTestBase {

    /** The phone's geocoder, which places every position in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Makes Geocoder.isPresent() true while this shadow is active.
            return true;
        }

        /**
         * Whatever the coordinates and maxResults, one address whose locality is 上海市 comes back.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            // The locality carries 市; the later check expects Home to show 上海 without it.
            address.setLocality("上海市");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void thePositionPicksTheCityAndAPickedAreaReloadsHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted before Main opens, so the position can be read
        // without a request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2215);
        here.setLongitude(121.5447);
        here.setTime(System.currentTimeMillis());
        // Stored as the GPS provider's last known fix, with its time set to now.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        signIn();
        MainActivity main = open(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.rc_homeRecommendList);
        // The lookup and the Home reload finish asynchronously, so the label, the count and the
        // first name are polled together.
        idleUntil("Shanghai", () -> "上海".equals(text(main, R.id.tvCityName)) && count(recommended) == 1
                && "浦东羽毛球馆".equals(text(row(recommended, 0), R.id.tv_recommend_name)));
        // The latitude is stored as text and comes back as 31.2215, unchanged.
        assertEquals("31.2215", BaseSharedDataUtil.getWei(app));

        // The city label starts the picker and passes the current city name.
        Intent pick = click(main.findViewById(R.id.tvCity));
        assertEquals("上海", pick.getStringExtra("cityName"));
        CitySelectionActivity areas = open(CitySelectionActivity.class, pick);
        RecyclerView list = areas.findViewById(R.id.rc_cityList);
        // The picker lists five areas, of which row 2 is 广州.
        idleUntil("areas", () -> count(list) == 5);
        assertEquals("上海", text(areas, R.id.tvCityName));
        assertEquals("广州", text(row(list, 2), R.id.itemContent));
        clickRow(list, 2, R.id.itemContent);
        // A pick finishes the picker at once.
        assertTrue(areas.isFinishing());
        // Passes the picker's result code and data to Main, as if the picker had returned.
        shadowOf(main).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The label changes as soon as the result arrives, before the reload has finished.
        assertEquals("广州", text(main, R.id.tvCityName));
        idleUntil("Guangzhou", () -> count(recommended) == 1 && "天河足球场".equals(text(row(recommended, 0), R.id.tv_recommend_name)));
    }
}
