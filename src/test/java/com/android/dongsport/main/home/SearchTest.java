/*
 * Runs SearchActivity twice over one shared history. The venue search (type 0), opened from Home's
 * search box, shows four recommendations, finds the 游泳 venues and records the keyword as a tag;
 * stopping the screen saves the tags. A second screen in ticket mode (type 1) loads that saved
 * tag, searches 网球 with the Enter key and adds a second tag. The clear button then hides the tags
 * and empties the stored history.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.SearchActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** SearchActivity finds venues (type 0) and tickets (type 1) by keyword and keeps its history tags. */
public class SearchTest extends HomeTestBase {

    @Test
    public void searchesVenuesAndTicketsAndKeepsThenClearsTheHistory() throws Exception {
        MainActivity main = openMain();
        Intent next = click(main.findViewById(R.id.tvSearch));
        assertEquals("0", next.getStringExtra("type"));
        // Built by hand, so the screen can be stopped later to save its history.
        ActivityController<SearchActivity> venueSearch = Robolectric.buildActivity(SearchActivity.class, next).setup();
        SearchActivity search = venueSearch.get();
        RecyclerView recommended = search.findViewById(R.id.rcList);
        // Four recommended venues load before any keyword is typed.
        idleUntil("recommendations", () -> count(recommended) == 4);

        ((EditText) search.findViewById(R.id.edKeyword)).setText("游泳");
        search.findViewById(R.id.GoRefreshList).performClick();
        RecyclerView venues = search.findViewById(R.id.rcResultList01);
        idleUntil("swimming venues", () -> count(venues) == 1);
        assertEquals("海淀游泳馆", text(row(venues, 0), R.id.badName));
        // The keyword field is cleared after each search.
        assertEquals("", text(search, R.id.edKeyword));
        assertEquals("游泳", text(((TagFlowLayout) search.findViewById(R.id.tabFlow)).getChildAt(0), R.id.item_tab));
        venueSearch.pause().stop();   // leaving the screen stores the history

        // tickets, as BadmintonActivity's search button opens it on the 门票 tab; Enter searches
        Context app = ApplicationProvider.getApplicationContext();
        search = open(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("type", "1"));
        // Ticket mode shows no recommendation list.
        assertEquals(View.GONE, search.findViewById(R.id.rcList).getVisibility());
        TagFlowLayout tags = search.findViewById(R.id.tabFlow);
        // One tag, loaded from the history the first screen saved.
        assertEquals(1, tags.getChildCount());
        EditText keyword = search.findViewById(R.id.edKeyword);
        keyword.setText("网球");
        // Only Enter's ACTION_DOWN is sent, and it alone starts the search.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView tickets = search.findViewById(R.id.rcResultList02);
        idleUntil("tennis tickets", () -> count(tickets) == 1);
        assertEquals("网球畅打票(2小时)", text(row(tickets, 0), R.id.badName));
        // 网球 joins the history as a second tag.
        assertEquals(2, tags.getChildCount());

        search.findViewById(R.id.imageQingchujilu).performClick();
        assertEquals(View.GONE, tags.getVisibility());
        // Clearing also empties the stored history.
        assertEquals("", BaseSharedDataUtil.getFlow(app));
    }
}
