/*
 * Opens the my-events hub and checks its list and its two buttons. Each button queues one intent.
 * Those intents then open the sign-ups screen and the orders screen. The orders screen shows three
 * tabs over a pager, and selecting the third must move the pager to page 2, whose list is checked
 * for ten items.
 */
package com.android.dongsport.legacy.game;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.mygame.MyEnrollActivity;
import com.android.dongsport.activity.my.mygame.MyGameActivity;
import com.android.dongsport.activity.my.mygame.MyGameOrderActivity;

import org.junit.Test;

/** My events: the hub opens my sign-ups and my orders; the orders' three pages each list their events. */
public class MyGamesTest extends AppTest {

    @Test
    public void hubOpensSignUpsAndOrders() {
        MyGameActivity hub = open(MyGameActivity.class);
        assertEquals(10, ((ListView) hub.findViewById(R.id.lv_game)).getAdapter().getCount());
        hub.findViewById(R.id.tv_mygame_enroll).performClick();
        // The intent is taken right after its click, so the sign-ups and orders intents cannot be
        // mixed up.
        Intent enroll = nextStarted();
        assertEquals(MyEnrollActivity.class.getName(), started(enroll));
        idleFor(100);
        hub.findViewById(R.id.tv_mygame_order).performClick();
        Intent orders = nextStarted();
        assertEquals(MyGameOrderActivity.class.getName(), started(orders));

        MyEnrollActivity signUps = open(MyEnrollActivity.class, enroll);
        assertEquals(10, ((ListView) signUps.findViewById(R.id.lv_game)).getAdapter().getCount());

        MyGameOrderActivity orderPages = open(MyGameOrderActivity.class, orders);
        idleFor(100);   // the tab margins are set in a posted task
        TabLayout tabs = orderPages.findViewById(R.id.tab_myclass_activity);
        assertEquals(3, tabs.getTabCount());
        // Selecting the third tab must move the pager to index 2 once posted work has run.
        tabs.getTabAt(2).select();
        idleFor(100);
        assertEquals(2, ((ViewPager) orderPages.findViewById(R.id.viewPager_myclass_activity)).getCurrentItem());
        assertEquals(10, ((ListView) orderPages.findViewById(R.id.lv_myclass)).getAdapter().getCount());
    }
}
