/*
 * Opens a ticket's details directly by infoId and distance after signing in, then drives its
 * buttons in turn. The distance passed in reappears in the opening-hours line. The venue's other
 * ticket shows in a separate list whose container is visible. Collecting toggles: the second press
 * comes only after the reloaded details report collection status "1", so the toast it is checked
 * against is the uncollect one. Calling, navigating and sharing follow. Booking ends on an intent
 * for PayOrderTicketActivity carrying the ticket's id, title and a 14-day list.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A venue ticket's details with the venue's other tickets; collect, call, navigate, share and book. */
public class ViewTicketTest extends OrderTestBase {

    @Test
    public void theTicketShowsAndItsButtonsWork() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The intent is built by hand, skipping the home screen; its 1.2km extra is checked inside
        // the date line below.
        RecommendTicketDetailsActivity details = open(RecommendTicketDetailsActivity.class,
                new Intent(context(), RecommendTicketDetailsActivity.class).putExtra("infoId", "4001").putExtra("distance", "1.2km"));
        idleUntil("details", () -> text(details, R.id.tvTicketName).equals("羽毛球单次票"));
        assertEquals("50.0", text(details, R.id.tvTicketPrice));
        assertEquals("朝阳体育馆", text(details, R.id.tvTicketAdress));
        assertEquals("营业时间:9:00 - 21:00  据我1.2km", text(details, R.id.tvTicketDate));
        RecyclerView others = details.findViewById(R.id.rc_similar_ticketList);
        // The other-tickets block is checked visible before its rows are counted; it holds one
        // ticket, not the one shown above.
        assertEquals(View.VISIBLE, details.findViewById(R.id.linearShow).getVisibility());
        assertEquals(1, count(others));
        assertEquals("乒乓球单次票", text(row(others, 0), R.id.ticketName));

        details.findViewById(R.id.toShouCang).performClick();
        idleUntil("collected", () -> "收藏成功".equals(iconToast()));
        // The second press waits until the reloaded details report collection status "1", so it
        // acts on the collected state; the 800 ms idle then separates the two toasts.
        idleUntil("reloaded", () -> "1".equals(details.mPresenter.getTicketDetailsData().getValue().getData().getCollectionStatus()));
        idleFor(800);
        details.findViewById(R.id.toShouCang).performClick();
        idleUntil("uncollected", () -> "已取消收藏".equals(iconToast()));

        details.findViewById(R.id.toTell).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://010-65001001", call.getDataString());

        // With only coarse location granted, the location is set on the network provider rather
        // than GPS.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        shadowOf(context().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        details.findViewById(R.id.toDaohang).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        // The map dialog must be showing before a choice is picked from it.
        assertTrue(maps.isShowing());
        maps.findViewById(R.id.tv_gd).performClick();
        idleFor(600);
        assertEquals("尚未安装高德地图!!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.fenxiang).performClick();
        idleUntil("share", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(R.id.Gobook).performClick();
        Intent book = nextStarted();
        assertEquals(PayOrderTicketActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("4001", book.getStringExtra("id"));
        assertEquals("羽毛球单次票", book.getStringExtra("title"));
        List<?> days = (List<?>) book.getSerializableExtra("timeList");
        // The booking passes a list of 14 days, and its first entry's text contains today's date.
        assertEquals(14, days.size());
        assertTrue(days.get(0).toString().contains("date=" + LocalDate.now()));
    }

    /** The text of the latest toast with an icon (a view of an icon and a text). */
    static String iconToast() {
        // A missing toast gives a null view here, so the method returns null, which never equals
        // the texts that the waits above compare against.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        // The icon toast's view is a ViewGroup whose child 1 is the text, after the icon at child
        // 0; a toast whose view is not a ViewGroup also gives null.
        return view instanceof ViewGroup ? ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString() : null;
    }
}
