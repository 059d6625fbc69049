package com.android.dongsport.legacy.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;

/** Helpers of the older venue screens' tests: a signed-in user as the older screens keep it, rows of their lists. */
public abstract class LegacyVenueTest extends AppTest {

    /** The seeded user (id 1), as the older log-in stores it. */
    protected static void signInOld() {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
    }

    /** Runs the main looper until the list shows at least n rows (replies come from the thread pool). */
    protected static void waitRows(ListView list, int n) {
        idleUntil(n + " rows", () -> list.getAdapter() != null && rows(list) >= n);
    }

    /** Rows of a list without its header and footer views. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view at a data position, laid out by the list. */
    protected static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }
}
