/*
 * Opens the older venue detail screens for the seeded venue 1001 and checks what they load: the
 * address, the price rows, the venue's meet-ups and their count, the favourite toast for a
 * signed-in user, and the screens started by the info, picture and address views. The detail
 * helper waits until the title shows the venue name, taken as the sign that the venue reply has
 * arrived, and the later checks build on that wait. The last test uses the older
 * FieldDetailActivity, where the tickets list is chosen by its position in a channel strip.
 */
package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.FieldDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueAMapNearbyActivity;
import com.android.dongsport.activity.preorder.venue.VenueBigPicsActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailInfoActivity;
import com.android.dongsport.activity.preorder.venue.VenuePicsActivity;

import com.android.dongsport.view.HorizontalListView;

import org.junit.Test;

/** A venue's details on the older screens: prices, favourite, information, pictures, map. */
public class VenueDetailTest extends LegacyVenueTest {

    /**
     * Builds the screen from the venue id alone and blocks until the reply has filled the title,
     * so callers can read other fields without waiting for that reply again.
     */
    private static VenueDetailActivity detail(String venueId) {
        VenueDetailActivity screen = open(VenueDetailActivity.class, new Intent(context(), VenueDetailActivity.class).putExtra("venueId", venueId));
        idleUntil("the venue", () -> "朝阳体育馆".equals(text(screen, R.id.tv_venuedetail_title)));
        return screen;
    }

    @Test
    public void detailShowsTheVenueAndItsPrices() {
        VenueDetailActivity screen = detail("1001");
        assertEquals("北京市朝阳区工体北路1号", text(screen, R.id.tv_venuedetail_address));
        LinearLayout prices = screen.findViewById(R.id.ll_venuedetail_price);
        // Price rows are added as child views after their own reply, so the count is polled rather
        // than read once.
        idleUntil("prices", () -> prices.getChildCount() > 0);
        // the venue's meet-ups and their count
        LinearLayout meetUps = screen.findViewById(R.id.ll_venuedetail_yue);
        // Exactly one meet-up row is expected, and the 约运动(1) label must agree with that count.
        assertEquals(1, meetUps.getChildCount());
        assertEquals("跑跑", text(meetUps.getChildAt(0), R.id.tv_fielddetail_yueitem_name));
        assertEquals("约运动(1)", text(screen, R.id.tv_venuedetail_yue));
    }

    @Test
    public void favouriteIsStoredForTheUser() {
        // The favourite request needs a user id; signInOld stores user 1 where these screens read
        // it.
        signInOld();
        VenueDetailActivity screen = detail("1001");
        // Tapping the heart icon sends the favourite; the success toast is the only outcome
        // checked.
        screen.findViewById(R.id.iv_venuedetail_love1).performClick();
        waitToast("收藏成功");
    }

    @Test
    public void informationPicturesAndMap() {
        VenueDetailActivity screen = detail("1001");
        // Each click is followed by reading the Intent it started and opening it, so the started
        // screen must also cope with the extras it was given.
        screen.findViewById(R.id.vi_fielddetail_equipemt).performClick();
        Intent info = waitStarted(screen);
        assertEquals(VenueDetailInfoActivity.class.getName(), started(info));
        VenueDetailInfoActivity infoScreen = open(VenueDetailInfoActivity.class, info);
        assertEquals("朝阳体育馆", text(infoScreen, R.id.tv_venuedetail_info_venueName));

        // The same detail screen serves all three clicks; each waitStarted call is expected to
        // return the Intent of the click just before it.
        screen.findViewById(R.id.rl_venuedetail_pic).performClick();
        Intent pics = waitStarted(screen);
        assertEquals(VenuePicsActivity.class.getName(), started(pics));
        open(VenuePicsActivity.class, pics);

        // The address text itself is the entry point to the map.
        screen.findViewById(R.id.tv_venuedetail_address).performClick();
        Intent map = waitStarted(screen);
        assertEquals(VenueAMapNearbyActivity.class.getName(), started(map));
        open(VenueAMapNearbyActivity.class, map);
    }

    @Test
    public void olderDetailShowsDaysAndTickets() {
        // This older screen reads the id from VenueId, capitalised, unlike the newer screen's
        // venueId.
        FieldDetailActivity screen = open(FieldDetailActivity.class, new Intent(context(), FieldDetailActivity.class).putExtra("VenueId", "1001"));
        idleUntil("the venue", () -> "朝阳体育馆".equals(text(screen, R.id.tv_fielddetail_name)));
        HorizontalListView channels = screen.findViewById(R.id.hlv_fielddetail_time);
        assertEquals(4, channels.getAdapter().getCount());   // badminton, table tennis, tickets, activities
        HorizontalListView days = screen.findViewById(R.id.hlv_fielddetail_timedetail);
        // The seven day cells come after a reply, so the adapter may still be null when polling
        // starts.
        idleUntil("the seven days", () -> days.getAdapter() != null && days.getAdapter().getCount() == 7);
        // The selection listener is called directly with position 2, the tickets channel.
        channels.getOnItemSelectedListener().onItemSelected(channels, null, 2, 2);   // tickets
        LinearLayout tickets = screen.findViewById(R.id.ll_active_ticket);
        idleUntil("the tickets", () -> tickets.getChildCount() == 3);   // head and two tickets
        // Child 1 is the first ticket, because child 0 is the head row.
        assertEquals("羽毛球单次票", ((TextView) tickets.getChildAt(1).findViewById(R.id.tv_fielddetail_ticketname)).getText().toString());
    }
}
