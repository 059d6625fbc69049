/*
 * Opens the order list from Mine's order tiles and walks its tabs and chips against orders booked
 * by the test. Twenty card orders fill one page, so a twenty-first checks that loading more adds
 * one row and then stops, and that refreshing goes back to the first page. Further checks cover
 * the empty refund tab, the back key, and the back arrow when the list is opened with "falg" "2".
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.activity.AllOrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Mine's order tiles open the order lists on their tab; each lists field, ticket and card orders, pages and empties. */
public class OrderListTest extends OrderBooking {

    @Test
    public void mineTilesOpenTheListsByStateAndType() throws Exception {
        signIn();
        bookField(9);
        bookTicket(1);
        // Twenty card orders fill exactly one page of the card list.
        for (int i = 0; i < 20; i++) bookCard("5002");

        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.mine_btn)).setChecked(true);
        idleFor(100);
        RecyclerView tiles = main.getMineFragment().requireView().findViewById(R.id.rc_mineOrder_List);
        // Tile 2 opens the list with "falg" "1" and selects tab 2, 待支付订单.
        row(tiles, 2).findViewById(R.id.minetitleBtn).performClick();
        AllOrderActivity orders = openNext(AllOrderActivity.class);
        assertEquals("1", orders.getIntent().getStringExtra("falg"));
        TabLayout tabs = orders.findViewById(R.id.mTab_orderType);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("待支付订单", tabs.getTabAt(2).getText());

        View page = page(orders);
        RecyclerView fields = page.findViewById(R.id.allOrderList);
        idleUntil("field orders", () -> count(fields) == 1);
        assertEquals("乒乓球场地", text(row(fields, 0), R.id.orderName));
        assertEquals("待支付", text(row(fields, 0), R.id.orderState));

        RecyclerView tickets = chip(page, 1);
        idleUntil("ticket orders", () -> count(tickets) == 1 && tickets.getVisibility() == View.VISIBLE);
        // Switching to the ticket chip hides the field list.
        assertEquals(View.GONE, fields.getVisibility());
        assertEquals("羽毛球单次票", text(row(tickets, 0), R.id.orderName));

        RecyclerView cards = chip(page, 2);
        idleUntil("card orders", () -> count(cards) == 20 && cards.getVisibility() == View.VISIBLE);
        assertEquals("羽毛球月卡", text(row(cards, 0), R.id.orderName));
        SmartRefreshLayout refresh = page.findViewById(R.id.total_refresh);
        // One more card order is booked after the first page has loaded, so loading more returns
        // exactly one row.
        bookCard("5002");
        refresh.autoLoadMore();
        idleUntil("21 card orders", () -> count(cards) == 21);
        // After a short page no more can load, so the refresh layout's private mEnableLoadMore
        // flag, read by reflection, must be false.
        assertFalse("all shown: no more to load", ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
        // The idle lets the load-more finish before the refresh starts; the refresh then reloads
        // only the first page, so the count drops back to 20.
        idleFor(1000);
        refresh.autoRefresh();
        idleUntil("first 20 again", () -> count(cards) == 20);

        View refunds = tab(orders, 3);
        // Nothing has been refunded, so tab 3 shows its empty layout.
        idleUntil("nothing refunded", () -> refunds.findViewById(R.id.noLayout).getVisibility() == View.VISIBLE);

        orders.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(orders.isFinishing());

        // from the pay screens ("falg" 2) the back arrow goes to Main
        AllOrderActivity fromPay = open(AllOrderActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                AllOrderActivity.class).putExtra("falg", "2").putExtra("type", 0));
        fromPay.findViewById(R.id.titleLayout).findViewById(R.id.finishImage).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(fromPay.isFinishing());
    }
}
