package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;

import java.io.IOException;

import okhttp3.Request;

/** Helpers of the sports circle screens' tests: a user as the older screens keep him, the stand-in's circle paths, list rows. */
public abstract class LegacyCircleTest extends AppTest {

    /** A user as the older log-in stores him (the seeded user is 1). */
    protected static void signInOld(String uid) {
        DongSportApp.getInstance().getSpUtil().setMyUserId(uid);
    }

    /** Calls a circle path of the stand-in server directly, to set up data or read what it stored. */
    protected static String circle(String pathAndQuery) throws IOException {
        return call(new Request.Builder().url("http://api.circle.example" + pathAndQuery));
    }

    /** A post of uid in circle gid, made at the server; its id. */
    protected static String post(String uid, String gid, String content) throws IOException {
        String reply = circle("/v1/groupNews/add?uid=" + uid + "&groupId=" + gid + "&content=" + content);
        assertTrue(reply, reply.contains("\"status\":\"0\""));
        return reply.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
    }

    protected static void waitRows(ListView list, int n) {
        idleUntil(n + " rows", () -> list.getAdapter() != null && rows(list) >= n);
    }

    /** Rows of a list without its header and footer views. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view at a data position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Clicks a row at a data position, as a tap on the list does. */
    protected static void clickRow(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(row(list, position), at, list.getAdapter().getItemId(at));
    }
}
