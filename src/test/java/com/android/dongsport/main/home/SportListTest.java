/*
 * Exercises BadmintonActivity from both of Home's entry points. The first test opens it from the
 * first sport icon, which passes the sport name and Beijing's area id 10011. It then checks the
 * venue list, the 门票 tab and a ticket row that starts RecommendTicketDetailsActivity, and that
 * 附近场馆 starts the same screen under that title. The second test opens it from 附近场馆 and walks the
 * dropdown filters (distance, district, sport and price), each of which reloads the venue list.
 * Last come load more and refresh through SmartRefreshLayout, with the page size read from the
 * presenter.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.BadmintonActivity;
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** A sport icon or 附近场馆 opens BadmintonActivity: 场馆/门票 tabs, filters, refresh and load more. */
public class SportListTest extends HomeTestBase {

    @Test
    public void aSportIconListsItsVenuesAndTickets() throws Exception {
        MainActivity main = openMain();
        clickRow(main.findViewById(R.id.home_frist_list), 0, R.id.IconBtn);
        Intent next = nextStarted();
        // The icon's extras carry the sport as the title and the current area's id.
        assertEquals("羽毛球", next.getStringExtra("title"));
        assertEquals("10011", next.getStringExtra("areaId"));
        BadmintonActivity screen = open(BadmintonActivity.class, next);
        RecyclerView venues = screen.findViewById(R.id.rc_siteList);
        idleUntil("badminton venues of Beijing", () -> count(venues) == 2);
        assertEquals("朝阳体育馆", text(row(venues, 0), R.id.badName));

        TabLayout tabs = screen.findViewById(R.id.mTab_badminton);
        assertEquals("门票", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView tickets = screen.findViewById(R.id.rc_ticketList);
        idleUntil("badminton tickets", () -> count(tickets) == 1);
        assertEquals("羽毛球单次票", text(row(tickets, 0), R.id.badName));
        // VenueBtn on a ticket row starts the ticket details with ticket id 4001.
        clickRow(tickets, 0, R.id.VenueBtn);
        next = nextStarted();
        assertEquals(RecommendTicketDetailsActivity.class.getName(), started(next));
        assertEquals("4001", next.getStringExtra("infoId"));

        // Main is still alive behind the sport screen, so its 附近场馆 button can be clicked directly.
        next = click(main.findViewById(R.id.fujinVenue));
        assertEquals(BadmintonActivity.class.getName(), started(next));
        assertEquals("附近场馆", next.getStringExtra("title"));
    }

    @Test
    public void filtersAndPaging() throws Exception {
        MainActivity main = openMain();
        BadmintonActivity screen = open(BadmintonActivity.class, click(main.findViewById(R.id.fujinVenue)));
        RecyclerView venues = screen.findViewById(R.id.rc_siteList);
        RecyclerView titles = screen.findViewById(R.id.badmintonTitleList);
        RecyclerView options = screen.findViewById(R.id.conditionList);
        // all sports; nearest the centre of Beijing first: 东城 2.9 km, 朝阳体育馆 3.7, 朝阳网球 8.0, 海淀 11.1
        idleUntil("Beijing's venues", () -> count(venues) == 4);
        // 2.9 km is the smallest of the four distances.
        assertEquals("东城篮球公园", first(venues));

        // 附近: 1 / 3 / 5 / 10 km
        pick(titles, options, 0, 0, R.id.tvItem);
        // Nothing lies within 1 km: the empty layout shows and relatshow, the dropdown panel, is
        // hidden after the pick.
        idleUntil("none within 1 km", () -> screen.findViewById(R.id.noLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.relatshow).getVisibility());
        // Option 3 is 10 km: 2.9, 3.7 and 8.0 km fall inside it, 11.1 does not.
        pick(titles, options, 0, 3, R.id.tvItem);
        idleUntil("three within 10 km", () -> count(venues) == 3);

        // 区域: Beijing's districts
        clickRow(titles, 1, R.id.itemBottom);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relatshow).getVisibility());
        assertEquals("朝阳区(1)", text(row(options, 0), R.id.itemdata));   // with its scenic spots
        clickRow(options, 0, R.id.itemdata);
        idleUntil("朝阳区", () -> count(venues) == 2);

        // 运动类型: 网球, then 羽毛球
        pick(titles, options, 2, 5, R.id.itemDate);
        idleUntil("tennis", () -> count(venues) == 1 && "朝阳网球中心".equals(first(venues)));
        pick(titles, options, 2, 0, R.id.itemDate);
        idleUntil("badminton", () -> count(venues) == 2);

        // 价格: 高价优先, 低价优先 (lowest price of each venue: 朝阳网球 35, 朝阳体育馆 30)
        pick(titles, options, 3, 1, R.id.tvItem);
        // High price first: 35 comes before 30, so 朝阳网球中心 leads.
        idleUntil("dearest first", () -> "朝阳网球中心".equals(first(venues)));
        pick(titles, options, 3, 0, R.id.tvItem);
        idleUntil("cheapest first", () -> "朝阳体育馆".equals(first(venues)));

        // load more asks for 20 rows more (the reply's page is as large as asked, so it stays on); refresh for 20
        SmartRefreshLayout refresh = screen.findViewById(R.id.total_refresh);
        // autoLoadMore returns true when it starts a load; the presenter's size then grows by 20,
        // from 20 to 40.
        assertTrue(refresh.autoLoadMore());
        idleUntil("40 rows", () -> screen.mPresenter.getSize() == 40);
        // Lets the finished load settle before the next one is triggered.
        idleFor(1000);
        assertTrue(refresh.autoLoadMore());
        idleUntil("60 rows", () -> screen.mPresenter.getSize() == 60);
        idleFor(1000);
        // Refresh starts again from 20 rows.
        refresh.autoRefresh();
        idleUntil("20 rows", () -> screen.mPresenter.getSize() == 20);
        // The filters chosen above still apply after the refresh: two badminton venues, cheapest
        // first.
        idleUntil("the filtered list again", () -> count(venues) == 2 && "朝阳体育馆".equals(first(venues)));
    }

    /** Opens the dropdown of a title and picks an option. */
    private static void pick(RecyclerView titles, RecyclerView options, int title, int option, int optionId) {
        clickRow(titles, title, R.id.itemBottom);
        clickRow(options, option, optionId);
    }

    private static String first(RecyclerView venues) {
        return text(row(venues, 0), R.id.badName);
    }
}
