/*
 * Walks one venue from the home screen's recommended list into its details screen, then checks
 * what the details show and where each button leads. Clicking the second recommended row yields an
 * intent carrying venueId and distance, and that intent opens RecommendDetailsActivity. The
 * details are read only after the venue name has appeared. The pictures and panorama screens are
 * opened from the intents their clicks start. Call and location permissions and a last known GPS
 * location are set up before the call and navigation buttons are pressed. The back button is
 * pressed last.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.AllPicturesActivity;
import com.android.dongsport.main.home.activity.PanoramaShowActivity;
import com.android.dongsport.main.home.activity.RecommendDetailsActivity;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A venue's details and its picture, panorama, call, navigation, share and back buttons. */
public class VenueDetailsTest extends HomeTestBase {

    @Test
    public void theVenueAndItsButtons() throws Exception {
        MainActivity main = openMain();
        RecyclerView recommended = main.findViewById(R.id.rc_homeRecommendList);
        // Row 1, not row 0, is the venue followed here; its name is checked before the click, so a
        // reordered list fails at this line rather than somewhere in the details.
        assertEquals("朝阳体育馆", text(row(recommended, 1), R.id.tv_recommend_name));
        Intent next = click(row(recommended, 1));
        assertEquals("1001", next.getStringExtra("venueId"));
        assertEquals("3.7km", next.getStringExtra("distance"));
        RecommendDetailsActivity details = open(RecommendDetailsActivity.class, next);
        // The details are filled in after the screen opens, so every later check first waits for
        // the venue name.
        idleUntil("details", () -> "朝阳体育馆".equals(text(details, R.id.detailsName)));
        assertEquals("4.5分", text(details, R.id.tvFENSHU));
        assertEquals(5, count(details.findViewById(R.id.StarsList)));
        assertEquals("9:00 - 21:00", text(details, R.id.yingyeTime));
        assertEquals("北京市朝阳区工体北路1号", text(details, R.id.tvAdress));
        assertEquals("请穿运动鞋入场，场地预订后不退不换", text(details, R.id.Gonggao));
        // The picture count label is also the button to the pictures screen below, and its 2
        // matches the two rows that screen lists.
        assertEquals("共2张", text(details, R.id.imageGongSize));
        RecyclerView sites = details.findViewById(R.id.fieldList);
        assertEquals(2, count(sites));
        assertEquals("乒乓球", text(row(sites, 1), R.id.item_field));
        assertEquals(7, count(details.findViewById(R.id.selectList)));   // the coming 7 days at the site's price
        assertEquals(2, count(details.findViewById(R.id.rc_vipcardList)));
        assertEquals("羽毛球单次票", text(row(details.findViewById(R.id.SportsList), 0), R.id.piaomingzi));
        assertEquals(4, count(details.findViewById(R.id.FacilitiesList)));

        AllPicturesActivity pictures = open(AllPicturesActivity.class, click(details.findViewById(R.id.imageGongSize)));
        assertEquals(2, count(pictures.findViewById(R.id.rcPictureList)));
        // The panorama screen is opened from the intent the 360 view's click starts, like the
        // pictures screen above.
        PanoramaShowActivity panorama = open(PanoramaShowActivity.class, click(details.findViewById(R.id.image360show)));
        VrPanoramaView pano = panorama.findViewById(R.id.vr_pan_view);
        // VrPanoramaView gets its picture after the screen opens, so the test waits until the view
        // holds a drawable.
        idleUntil("panorama picture", () -> pano.getDrawable() != null);

        Application app = ApplicationProvider.getApplicationContext();
        // Call and location permissions are granted before the call and navigation buttons below
        // are pressed.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent call = click(details.findViewById(R.id.GoTel));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://010-65001001", call.getDataString());

        // A last known GPS location is set on the location manager before navigation is pressed.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The map choices come in a dialog. No map app is installed in the test, so each choice
        // ends, after a short idle, in its not-installed toast.
        details.findViewById(R.id.GotoDaohang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        idleFor(600);
        assertEquals("尚未安装高德地图!!", ShadowToast.getTextOfLatestToast());
        // Each choice is picked from a fresh dialog, so the navigation button is pressed again
        // before the second choice.
        details.findViewById(R.id.GotoDaohang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bd).performClick();
        idleFor(600);
        assertEquals("尚未安装百度地图!!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.detailsFenxiang).performClick();
        // Sharing also ends in a not-installed toast; the test waits for it rather than sleeping a
        // fixed time.
        idleUntil("share", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Pressed last, since the steps above all use the details screen that this button
        // finishes.
        details.findViewById(R.id.imageFinsh).performClick();
        assertTrue(details.isFinishing());
    }
}
