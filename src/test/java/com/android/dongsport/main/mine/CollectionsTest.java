/*
 * Collects two venues and one ticket at the server with the signed-in token. It then checks that
 * CollectionActivity lists them newest first, on a venue tab and a ticket tab. A venue row opens
 * RecommendDetailsActivity with its venueId. Its heart removes it, so the other venue moves up.
 * Switching tab turns the same list into ticket rows, which open RecommendTicketDetailsActivity by
 * infoId. The local row and count helpers read rows by adapter position and treat a hidden list as
 * empty.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.api.Urls;
import com.android.dongsport.main.home.activity.RecommendDetailsActivity;
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity;
import com.android.dongsport.main.mine.activity.CollectionActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Collections: venue and ticket tabs from the server; a row opens its details, its heart uncollects it. */
public class CollectionsTest extends AppTest {

    /** Collects as the details screens do (T_COLLECT with the stored token). */
    static void collect(String type, String id) throws IOException {
        String json = "{\"collectType\":\"" + type + "\",\"collectId\":\"" + id + "\"}";
        // The call sends type "1" for the venues and "2" for the ticket below; any status other
        // than 200 fails the test before a screen opens.
        assertEquals(200, status(new Request.Builder().url(Urls.T_COLLECT).header("Authorization", token()).post(jsonBody(json))));
    }

    static View row(RecyclerView rows, int position, int id) {
        // Reaches only rows that are laid out, since the holder lookup gives null for any other
        // position.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static int count(RecyclerView rows) {
        // A hidden list counts as 0 even while its adapter still holds items, so a wait on a count
        // also waits for the list to show.
        return rows.getVisibility() == View.VISIBLE ? rows.getAdapter().getItemCount() : 0;
    }

    @Test
    public void collectionTabsOpenDetailsAndUncollect() throws Exception {
        signIn();
        collect("1", "1001");
        collect("1", "1002");
        collect("2", "4001");
        CollectionActivity collection = open(CollectionActivity.class);
        assertEquals("我的收藏", StaticScreensTest.title(collection));
        RecyclerView rows = collection.findViewById(R.id.rc_collectionList);
        idleUntil("venues", () -> count(rows) == 2);
        idleFor(100);
        // newest first
        assertEquals("海淀游泳馆", ((TextView) row(rows, 0, R.id.tvCollectionName)).getText().toString());
        // 1002 was collected after 1001, so it sits in row 0 and its button passes venueId 1002.
        row(rows, 0, R.id.collectionvenueBtn).performClick();
        Intent venue = nextStarted();
        assertEquals(RecommendDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("1002", venue.getStringExtra("venueId"));

        row(rows, 0, R.id.imCollectionSc_venue).performClick();
        idleUntil("uncollected", () -> count(rows) == 1);
        // the toast with the tick icon: icon, then text
        assertEquals("已取消收藏", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
        idleFor(100);
        assertEquals("朝阳体育馆", ((TextView) row(rows, 0, R.id.tvCollectionName)).getText().toString());

        ((TabLayout) collection.findViewById(R.id.mTab_badminton)).getTabAt(1).view.performClick();
        // Ticket rows are told apart by view type 2, because the venue and ticket tabs share one
        // list.
        idleUntil("tickets", () -> rows.getAdapter().getItemViewType(0) == 2);
        idleFor(100);
        assertEquals("羽毛球单次票", ((TextView) row(rows, 0, R.id.tvCollectionName)).getText().toString());
        row(rows, 0, R.id.collectionticketBtn).performClick();
        Intent ticket = nextStarted();
        assertEquals(RecommendTicketDetailsActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("4001", ticket.getStringExtra("infoId"));
    }
}
