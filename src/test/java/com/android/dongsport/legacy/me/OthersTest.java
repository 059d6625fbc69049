/*
 * User 1 follows user 2 from his page, then checks that user 2's fans list shows user 1. Next,
 * user 1 unfollows user 2 from user 1's follow list. Finally user 2 follows user 1 through the
 * API, and user 1 follows back from the fans list. The follows helper reads the status between two
 * users; the assertions treat 0 as following and 1 as not following. All steps share server state
 * and must run in this order.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.my.MyFriendActivity;
import com.android.dongsport.activity.my.MyFriendFenActivity;
import com.android.dongsport.domain.User;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Another user's page: follow him, his fans, my follows, and unfollow from the list. */
public class OthersTest extends AppTest {

    /**
     * Asks the server whether uid follows byuid and returns the status as a string.
     */
    static String follows(String uid, String byuid) throws IOException {
        return JsonParser.parseString(call(new Request.Builder().url("http://api.fitapp.example/v1/atten/check?uid=" + uid + "&byuid=" + byuid)))
                .getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void followAnotherUser() throws IOException {
        // Signs a fresh phone in, then sets the stored user id to 1 so the page acts as user 1.
        signInNew("13900000020");
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        OthersHomePageActivity page = open(OthersHomePageActivity.class,
                new Intent(context(), OthersHomePageActivity.class).putExtra("user", new User("2", "", "", 0, "")));
        TextView follow = page.findViewById(R.id.tv_otheractivity_watch);
        // The follow button is hidden until the follow relation has loaded.
        idleUntil("the follow button", () -> follow.getVisibility() == View.VISIBLE);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        idleUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        // Status 0 means user 1 now follows user 2.
        assertEquals("0", follows("1", "2"));

        page.findViewById(R.id.rl_other_activity_fensi).performClick();
        Intent next = nextStarted();
        assertEquals(MyFriendFenActivity.class.getName(), started(next));
        MyFriendFenActivity fans = open(MyFriendFenActivity.class, next);
        ListView fanList = fans.findViewById(R.id.lv_myfirend);
        // Waits until the adapter holds at least one row beyond its header and footer views.
        idleUntil("his fans", () -> fanList.getAdapter() != null && fanList.getAdapter().getCount() > fanList.getHeaderViewsCount() + fanList.getFooterViewsCount());
        // Lets the list lay out so the first data row has a child view.
        idleFor(50);
        assertEquals("动网用户", text(fanList.getChildAt(fanList.getHeaderViewsCount()), R.id.tv_myfirenditem_name));

        MyFriendActivity mine = open(MyFriendActivity.class, new Intent(context(), MyFriendActivity.class).putExtra("firendid", "1"));
        ListView list = mine.findViewById(R.id.lv_myfirend);
        idleUntil("my follows", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        idleFor(50);
        // The first data row comes after any header views; its watch button opens the unfollow
        // dialog.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_myfirenditem_watch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_mywatchchange_ok).performClick();
        // The check makes a network call, so its IOException is rethrown unchecked to fit the
        // lambda.
        idleUntil("unfollowed", () -> {
            try {
                // Status 1 means the follow is gone.
                return "1".equals(follows("1", "2"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // he follows me back; I follow him from my fans, and the row drawn again still shows it
        call(new Request.Builder().url("http://api.fitapp.example/v1/atten/oper?uid=2&byuid=1&status=0"));
        MyFriendFenActivity myFans = open(MyFriendFenActivity.class, new Intent(context(), MyFriendFenActivity.class).putExtra("firendid", "1"));
        ListView myFanList = myFans.findViewById(R.id.lv_myfirend);
        idleUntil("my fans", () -> myFanList.getAdapter() != null && myFanList.getAdapter().getCount() > myFanList.getHeaderViewsCount() + myFanList.getFooterViewsCount());
        idleFor(50);
        TextView followBack = myFanList.getChildAt(myFanList.getHeaderViewsCount()).findViewById(R.id.tv_myfirenditem_watch);
        assertEquals("+关注", followBack.getText().toString());
        followBack.performClick();
        idleUntil("followed back", () -> "已关注".equals(followBack.getText().toString()));
        // Draws the row again through the adapter with no recycled view, so the follow must be
        // kept in the row's data and not only in the old view.
        assertEquals("已关注", text(myFanList.getAdapter().getView(myFanList.getHeaderViewsCount(), null, myFanList), R.id.tv_myfirenditem_watch));
    }
}
