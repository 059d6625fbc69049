/*
 * Checks that the events tab sends the chosen province and city with its list request, by reading
 * ServerLog's record of requests. It also checks that the search button starts the search screen.
 * The log is opened in try-with-resources, so recording stops when the test ends.
 */
package com.android.dongsport.legacy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.game.GameActivity;
import com.android.dongsport.activity.game.GameSearchActivity;
import com.android.dongsport.legacy.settings.ServerLog;

import org.junit.Test;

/** The events tab: areas from the server, a city chosen, the list asked for with it; the search. */
public class GameTabTest extends AppTest {

    @Test
    public void filtersAreSentWithTheList() {
        try (ServerLog log = new ServerLog()) {
            GameActivity tab = open(GameActivity.class);
            // The category lists are read only after the view exists.
            idleUntil("the provinces", () -> tab.findViewById(R.id.lv_parent_category) != null);
            ListView provinces = tab.findViewById(R.id.lv_parent_category);
            assertEquals(5, provinces.getAdapter().getCount());
            provinces.performItemClick(null, 0, 0);   // 北京
            ListView cities = tab.findViewById(R.id.lv_children_category);
            // Picking the first province loads its three cities.
            idleUntil("the cities", () -> cities.getAdapter().getCount() == 3);
            cities.performItemClick(null, 1, 0);      // 海淀区
            // The poll waits for a request carrying the picked city id; the next line then checks
            // that both ids are sent together and in that order.
            idleUntil("the list", () -> log.text().contains("cityId=1001102"));
            assertTrue(log.text(), log.text().contains("provinceId=10011 cityId=1001102 status="));

            tab.findViewById(R.id.tv_search).performClick();
            assertEquals(GameSearchActivity.class.getName(), started(nextStarted()));
        }
    }
}
