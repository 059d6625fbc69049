package com.android.dongsport.main.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.ticket.details.TicketDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The ticket tab: Beijing's scenic spots, the search box with a refresh, the filters, a spot's details. */
public class TicketTabTest extends AppTest {

    @Test
    public void theTabListsSpotsSearchesAndOpensASpot() throws Exception {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.rc_ticketList);
        idleUntil("spots", () -> count(list) == 3);
        assertEquals("故宫博物院", text(row(list, 0), R.id.badName));
        assertFalse("all shown: no more to load", ReflectionHelpers.<Boolean>getField(tab.findViewById(R.id.total_refresh), "mEnableLoadMore"));

        ((EditText) tab.findViewById(R.id.tvGosousuo)).setText("颐和园");
        pullDown(tab.findViewById(R.id.total_refresh));
        idleUntil("search result", () -> count(list) == 1 && "颐和园".equals(text(row(list, 0), R.id.badName)));

        row(list, 0).performClick();
        Intent next = nextStarted();
        assertEquals(TicketDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6002", next.getStringExtra("viewId"));
    }

    @Test
    public void theFiltersNarrowTheList() throws Exception {
        // added to an activity alone, as MainActivity adds it: Home never stored an area, so the tab takes Home's default city
        signIn();
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TicketFragment.Companion.newInstance()).commitNow();
        View tab = ((TicketFragment) host.getSupportFragmentManager().getFragments().get(0)).requireView();
        RecyclerView list = tab.findViewById(R.id.rc_ticketList);
        RecyclerView titles = tab.findViewById(R.id.badmintonTitleList);
        RecyclerView options = tab.findViewById(R.id.conditionList);
        idleUntil("spots", () -> count(list) == 3);

        // 附近: measured from the centre of Beijing, 故宫 is 1.6 km away, 朝阳公园 7.5 km, 颐和园 15 km
        pick(titles, options, 0, 1, R.id.tvItem);
        idleUntil("none within 1 km", () -> tab.findViewById(R.id.noLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.relatshow).getVisibility());
        pick(titles, options, 0, 4, R.id.tvItem);
        idleUntil("two within 10 km", () -> count(list) == 2 && list.getVisibility() == View.VISIBLE);
        pick(titles, options, 0, 0, R.id.tvItem);
        idleUntil("全市", () -> count(list) == 3);

        // 区域: "全部" first, then Beijing's districts
        clickRow(titles, 1, R.id.imgCondition);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relatshow).getVisibility());
        assertEquals(4, count(options));
        assertEquals("全部(0)", text(row(options, 0), R.id.itemdata));
        assertEquals("海淀区(1)", text(row(options, 2), R.id.itemdata));
        clickRow(options, 2, R.id.itemdata);
        idleUntil("海淀区", () -> count(list) == 1 && "颐和园".equals(text(row(list, 0), R.id.badName)));
        pick(titles, options, 1, 0, R.id.itemdata);
        idleUntil("全部", () -> count(list) == 3);

        // 景点级别: 全部, 无等级, 5A级, 4A级, 3A级
        pick(titles, options, 2, 3, R.id.tvItem);
        idleUntil("4A", () -> count(list) == 1 && "朝阳公园".equals(text(row(list, 0), R.id.badName)));
        pick(titles, options, 2, 2, R.id.tvItem);
        idleUntil("5A", () -> count(list) == 2);
    }

    @Test
    public void theTabFollowsEachCityPickedOnHome() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        idleUntil("ticket tab", () -> main.findViewById(R.id.ticket_btn).getVisibility() == View.VISIBLE);
        pickThenShowTab(main, R.id.cityBtn2, "上海", "东方明珠");
        pickThenShowTab(main, R.id.cityBtn3, "广州", "天河公园");
    }

    /** Picks a city on Home, then switches to the ticket tab (hide/show), which lists that city's spots. */
    private static void pickThenShowTab(MainActivity main, int cityButton, String city, String spot) {
        main.findViewById(R.id.home_btn).performClick();
        main.findViewById(cityButton).performClick();
        idleUntil(city, () -> city.equals(text(main, R.id.tvCityName)));
        main.findViewById(R.id.ticket_btn).performClick();
        idleFor(100);
        RecyclerView list = main.getTicketFragment().requireView().findViewById(R.id.rc_ticketList);
        idleUntil(spot, () -> count(list) == 1 && spot.equals(text(row(list, 0), R.id.badName)));
    }

    /** Signs in, opens Main and switches to the ticket tab, which shows once home data has viewFlag 1. */
    private static View openTab() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        RadioButton ticket = main.findViewById(R.id.ticket_btn);
        idleUntil("ticket tab", () -> ticket.getVisibility() == View.VISIBLE);
        ticket.performClick();
        idleFor(100);
        return main.getTicketFragment().requireView();
    }

    /** A finger pulls the list down and lets go. */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1000; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** Opens the dropdown of a title and picks an option. */
    private static void pick(RecyclerView titles, RecyclerView options, int title, int option, int optionId) {
        clickRow(titles, title, R.id.imgCondition);
        clickRow(options, option, optionId);
    }
}
