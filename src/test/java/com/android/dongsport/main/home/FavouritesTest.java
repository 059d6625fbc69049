/*
 * Walks one user's favourites through three screens against the seeded server. The first badminton
 * venue and the first ticket are collected from BadmintonActivity's lists, the ticket is
 * uncollected from the ticket search, and the venue is uncollected from its details screen. Before
 * each click the shadow toasts are reset, and the test then polls until the expected toast text
 * appears, because the collect calls answer asynchronously. The venue list of the first screen
 * stays alive and is clicked again later to start the details screen.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.BadmintonActivity;
import com.android.dongsport.main.home.activity.RecommendDetailsActivity;
import com.android.dongsport.main.home.activity.SearchActivity;
import com.android.dongsport.main.home.adapter.BadmintonAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Collect and uncollect venues (collectType 1) and tickets (2) from the lists, search and details. */
public class FavouritesTest extends HomeTestBase {

    @Test
    public void venuesAndTicketsAreCollectedAndUncollected() throws Exception {
        MainActivity main = openMain();
        // Row 0 of the sport grid starts BadmintonActivity; its intent is taken from the started
        // queue and opened by hand.
        clickRow(main.findViewById(R.id.home_frist_list), 0, R.id.IconBtn);   // 羽毛球
        BadmintonActivity sport = open(BadmintonActivity.class, nextStarted());
        RecyclerView venues = sport.findViewById(R.id.rc_siteList);
        // The list fills only after the venue request answers, so it is polled.
        idleUntil("badminton venues", () -> count(venues) == 2);

        // Clears earlier toasts, so toast() can only see the one this click raises.
        ShadowToast.reset();
        clickRow(venues, 0, R.id.shoucangSta);   // 朝阳体育馆
        // Both the toast and the adapter's item must show collection status 1, so the row's own
        // state changed as well.
        idleUntil("venue collected", () -> "收藏成功".equals(toast())
                && ((BadmintonAdapter) venues.getAdapter()).getItem(0).getCollectionStatus() == 1);

        ((TabLayout) sport.findViewById(R.id.mTab_badminton)).getTabAt(1).select();
        RecyclerView tickets = sport.findViewById(R.id.rc_ticketList);
        idleUntil("badminton tickets", () -> count(tickets) == 1);
        ShadowToast.reset();
        clickRow(tickets, 0, R.id.shoucangSta);   // 羽毛球单次票 of 朝阳体育馆
        idleUntil("ticket collected", () -> "收藏成功".equals(toast()));

        // the ticket search uncollects it again (a ticket row)
        SearchActivity search = open(SearchActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class).putExtra("type", "1"));
        ((EditText) search.findViewById(R.id.edKeyword)).setText("羽毛球");
        search.findViewById(R.id.GoRefreshList).performClick();
        RecyclerView found = search.findViewById(R.id.rcResultList02);
        // The ticket search finds two 羽毛球 tickets; row 0 is the one collected above, so its toggle
        // now uncollects it.
        idleUntil("badminton tickets found", () -> count(found) == 2);
        ShadowToast.reset();
        clickRow(found, 0, R.id.shoucangSta);
        idleUntil("ticket uncollected", () -> "已取消收藏".equals(toast()));

        // the venue's details show it collected; its button uncollects it
        clickRow(venues, 0, R.id.VenueBtn);
        // The venue row's button starts the details screen with venue id 1001.
        Intent next = nextStarted();
        assertEquals("1001", next.getStringExtra("venueId"));
        RecommendDetailsActivity details = open(RecommendDetailsActivity.class, next);
        // The details screen reads the collected state from the server, so its label is polled.
        idleUntil("details", () -> "已收藏".equals(text(details, R.id.tvisShoucang)));
        ShadowToast.reset();
        details.findViewById(R.id.detailsShoucangBtn).performClick();
        // The details button flips both the toast and its own label back to 收藏.
        idleUntil("venue uncollected", () -> "已取消收藏".equals(toast()) && "收藏".equals(text(details, R.id.tvisShoucang)));
    }

    /** The text of the latest toast, which shows an icon above its text. */
    private static String toast() {
        // Null while no toast has been shown since the last reset, so the polls keep waiting.
        if (ShadowToast.getLatestToast() == null) return null;
        // Index 1 skips the icon and reaches the text view of the toast's custom layout.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }
}
