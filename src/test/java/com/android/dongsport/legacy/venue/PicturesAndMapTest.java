/*
 * Drives the older venue screens under Robolectric: the pictures grid opening the big-picture
 * pager and the panorama viewer, the map screen whose info window offers two navigation apps, and
 * the sports list plus a plain text screen. Each test builds an Intent with the extras the screen
 * reads and opens it. It then waits for replies that arrive off the main thread and checks views
 * or the Intent the screen started. Grid cells and the info window are triggered directly on the
 * views or on the activity, not by touch events.
 */
package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.android.dongsport.R;
import com.android.dongsport.activity.IntroductionActivity;
import com.android.dongsport.activity.SportAllSort;
import com.android.dongsport.activity.preorder.venue.PanoramaGLActivity;
import com.android.dongsport.activity.preorder.venue.VenueAMapNearbyActivity;
import com.android.dongsport.activity.preorder.venue.VenueBigPicsActivity;
import com.android.dongsport.activity.preorder.venue.VenuePicsActivity;
import com.android.dongsport.domain.preorder.venue.VenueDetail;
import com.android.dongsport.view.VenuedetailViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A venue's pictures (grid, big pictures, panorama), its map with navigation, the sports list and a long text. */
public class PicturesAndMapTest extends LegacyVenueTest {

    /**
     * Two picture URLs; with hasQuanJing set, the grid puts one panorama cell before them, so grid
     * positions 1 and 2 are these pictures in order.
     */
    private static final String[] PICS = {"http://api.dongsport.example/img/venue1001a.png", "http://api.dongsport.example/img/venue1001b.png"};

    @Test
    public void picturesOpenBigPicturesAndThePanorama() {
        // The extras are the ones the pictures screen reads: its title, the picture URLs, whether
        // a panorama exists and its URL under data, and the venue id and name.
        VenuePicsActivity pics = open(VenuePicsActivity.class, new Intent(context(), VenuePicsActivity.class)
                .putExtra("venueName", "朝阳体育馆").putExtra("pics", PICS).putExtra("hasQuanJing", true)
                .putExtra("data", "http://api.dongsport.example/img/pano1001.png").putExtra("id", "1001").putExtra("name", "朝阳体育馆"));
        assertEquals("朝阳体育馆", text(pics, R.id.tv_no_right_title));
        GridView grid = pics.findViewById(R.id.gv_venuedetail_pics);
        assertEquals(3, grid.getAdapter().getCount());   // the panorama cell, then the pictures
        // Grid position 2 minus the one panorama cell gives picture index 1, the second URL; the
        // pager should open on index 1, and its counter reads index + 1 over the count, which is
        // 2/2.
        grid.performItemClick(null, 2, 2);
        Intent big = waitStarted(pics);
        assertEquals(VenueBigPicsActivity.class.getName(), started(big));
        // The started Intent is opened as its own screen so the pager's starting page can be
        // checked.
        VenueBigPicsActivity bigScreen = open(VenueBigPicsActivity.class, big);
        assertEquals(1, ((VenuedetailViewPager) bigScreen.findViewById(R.id.vp_bitimg_look)).getCurrentItem());
        assertEquals("2/2", text(bigScreen, R.id.tv_venuedetail_look));
        // Position 0 is the panorama cell; it starts the panorama viewer and passes the panorama
        // URL under data rather than a picture.
        grid.performItemClick(null, 0, 0);
        Intent pano = waitStarted(pics);
        assertEquals(PanoramaGLActivity.class.getName(), started(pano));
        assertEquals("http://api.dongsport.example/img/pano1001.png", pano.getStringExtra("data"));
        // Opening the viewer with that Intent checks that it starts with the given URL.
        open(PanoramaGLActivity.class, pano);
    }

    @Test
    public void mapShowsTheVenueAndNavigationNeedsAnApp() {
        // The whole VenueDetail goes in as the venuedetail extra, while the same coordinates are
        // also passed as strings under lat and lon.
        VenueDetail venue = new VenueDetail();
        venue.setVenueId("1001");
        venue.setVenueName("朝阳体育馆");
        venue.setPlace("北京市朝阳区工体北路1号");
        venue.setLatitude("39.9219");
        venue.setLongitude("116.4446");
        VenueAMapNearbyActivity map = open(VenueAMapNearbyActivity.class, new Intent(context(), VenueAMapNearbyActivity.class)
                .putExtra("venueId", "1001").putExtra("venuedetail", venue).putExtra("lat", "39.9219").putExtra("lon", "116.4446")
                .putExtra("type", "venuedetail"));
        // The first on-screen marker carries the venue id as its object, tying it to venue 1001.
        Marker marker = ((MapView) map.findViewById(R.id.amap_venue_nearby)).getMap().getMapScreenMarkers().get(0);
        assertEquals("1001", marker.getObject());
        // onInfoWindowClick is called on the activity, as the map would call it on a tap of the
        // info window; it shows a popup with the navigation choices.
        map.onInfoWindowClick(marker);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.tv_gaode).performClick();
        // Neither map app is installed in the test environment, so each choice ends in its
        // not-installed toast.
        waitToast("您尚未安装高德地图");
        // The popup is requested again for the second app, and the latest popup is looked up
        // afresh instead of reusing the first one.
        map.onInfoWindowClick(marker);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu).performClick();
        waitToast("您尚未安装百度地图");
    }

    @Test
    public void sportsAreListedAndTextIsShown() {
        ListView sports = open(SportAllSort.class).findViewById(R.id.lv_sportallsort);
        // The sports arrive asynchronously; waitRows counts data rows only, so header or footer
        // views can't satisfy the wait for 7.
        waitRows(sports, 7);
        // row lays the list out first and offsets by the header count, so position 0 is the first
        // sport.
        assertEquals("羽毛球", text(row(sports, 0), R.id.tv_sportallsortname));
        // The introduction screen shows the data extra as its text, unchanged.
        IntroductionActivity intro = open(IntroductionActivity.class, new Intent(context(), IntroductionActivity.class)
                .putExtra("data", "场馆介绍：标准羽毛球场8片"));
        assertEquals("场馆介绍：标准羽毛球场8片", text(intro, R.id.tv_introdution_text));
    }
}
