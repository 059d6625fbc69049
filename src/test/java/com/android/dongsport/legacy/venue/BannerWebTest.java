package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.dongsport.R;
import com.android.dongsport.activity.IntroductionActivity;
import com.android.dongsport.activity.preorder.WebViewActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.domain.BannarData;
import com.android.dongsport.interfaces.BannerOnClickListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A banner opens its web page; the page shares through the share board and its ds:// link opens the venue. */
public class BannerWebTest extends LegacyVenueTest {

    @Test
    public void bannerOpensTheWebPageAndItsVenueLink() {
        signInOld();
        // The host screen only supplies the context the listener starts from; an empty "data"
        // extra is enough for it to open here.
        IntroductionActivity host = open(IntroductionActivity.class, new Intent(context(), IntroductionActivity.class).putExtra("data", ""));
        BannarData banner = new BannarData();
        banner.setInfoType("1");
        banner.setInfoUrl("http://api.dongsport.example/app/appH5/about.html");
        // The title set here must reappear as the web page screen's title.
        banner.setInfoTitle("冬季羽毛球赛");
        banner.setLoginType("0");
        banner.setShareType("1");
        // onClick is called directly with a null view, so only the banner's data steers where it
        // goes.
        new BannerOnClickListener(host, banner).onClick(null);
        Intent page = waitStarted(host);
        assertEquals(WebViewActivity.class.getName(), started(page));
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals("冬季羽毛球赛", text(web, R.id.tv_webview_title));
        web.findViewById(R.id.im_webview_share).performClick();
        // The share board is a popup window, which Robolectric records as the application's latest
        // popup.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        WebView view = web.findViewById(R.id.wv_webview_activity);
        // Calling the page's WebViewClient directly acts as if the page followed the link; the
        // venue id comes from the link's tail.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "ds://sportapp.example/venueId=1001");
        Intent venue = waitStarted(web);
        assertEquals(VenueDetailActivity.class.getName(), started(venue));
        assertEquals("1001", venue.getStringExtra("venueId"));
    }
}
