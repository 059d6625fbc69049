/*
 * Drives the circle-group screens against the server the tests call: the circle tab's list and
 * banner pager, the keyword form that leads to the results grid, and a group's settings screen
 * with its member grid and quit dialog. Each test first stores a user id the way the older screens
 * read it, opens an activity, then polls with idleUntil or waitRows because the screens fill in
 * their data after loading. Intents that clicks start are taken off a queue one at a time with
 * nextStarted or waitStarted. Each intent must be drained before the next check reads the queue.
 * What the quit stored is read back from the server through circle.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.ChatGroupActivity;
import com.android.dongsport.activity.preorder.WebViewActivity;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupImgs;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.activity.sportcircle.ChatGroupSearchActivity;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.sportcircle.SelectSportTypeAndAreaActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Groups: the circle tab, searching circles, a group's settings with its members and quitting it. */
public class CircleGroupsTest extends LegacyCircleTest {

    @Test
    public void circleTabListsTheCityCirclesAndSearchFindsByName() {
        signInOld("1");
        ChatGroupActivity tab = open(ChatGroupActivity.class);
        ListView groups = tab.findViewById(R.id.lv_chat_group);
        // waitRows counts rows without header views, so 4 here means four circles below the banner
        // row.
        waitRows(groups, 4);
        assertEquals("朝阳体育馆运动圈", text(row(groups, 0), R.id.tv_chat_group_title));
        // the banners: the biggest circles, each opening its circle, then a web page
        ViewPager banners = tab.findViewById(R.id.vp_chat_group);
        // The pager gets its adapter only after the banner data arrives, so the test polls until
        // four pages exist instead of reading it at once.
        idleUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        // the banners' row heads the list and is no circle: a tap on it opens nothing
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        // Null means no intent is queued, which also shows that no earlier step left an unread
        // intent behind.
        assertNull(nextStarted());
        // opened clicks each page the pager has created, in child order, so index 0 is the first
        // banner page.
        assertEquals(CircleDynamicActivity.class.getName(), opened(banners).get(0));
        // Moving to the last page without animation brings it among the pager's children, so the
        // next opened call can click it and see the web page start.
        banners.setCurrentItem(3, false);
        assertTrue(opened(banners).contains(WebViewActivity.class.getName()));

        // The keyword form is opened on its own; its complete button starts the search screen with
        // the typed text in the keyword extra.
        SelectSportTypeAndAreaActivity form = open(SelectSportTypeAndAreaActivity.class);
        ((EditText) form.findViewById(R.id.et_selectSport_head_search)).setText("朝阳");
        form.findViewById(R.id.tv_select_typeandarea_complete).performClick();
        Intent search = waitStarted(form);
        assertEquals("朝阳", search.getStringExtra("keyword"));
        // The captured intent is reused, so the results screen reads the same keyword the form
        // sent.
        ChatGroupSearchActivity found = open(ChatGroupSearchActivity.class, search);
        GridView grid = found.findViewById(R.id.ls_newslist);
        idleUntil("2 circles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // getView builds a fresh cell for position 1; the second match must open the chat group
        // with id 1004.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("1004", waitStarted(found).getStringExtra("groupId"));
    }

    /** What the banner pages that the pager holds open, one started screen each. */
    private static List<String> opened(ViewPager banners) {
        List<String> screens = new ArrayList<>();
        // Only children the pager has already created are clicked, so a page outside its kept
        // range is not seen until the current item moves near it.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            // Each click is expected to queue one intent, which is taken off here so that the next
            // click's intent is the next one read.
            screens.add(started(nextStarted()));
        }
        return screens;
    }

    @Test
    public void groupSettingsShowMembersAndQuit() throws Exception {
        // User 1 joins group tag1003 at the server before the screen opens, so the settings screen
        // has one member and can offer quitting.
        circle("/api/im/join_group.jsp?uId=1&tagId=tag1003&tagName=x");
        signInOld("1");
        ChatGroupMessageActivity group = open(ChatGroupMessageActivity.class,
                new Intent(context(), ChatGroupMessageActivity.class).putExtra("data", "1003").putExtra("type", "exit"));
        idleUntil("group shown", () -> "东城篮球公园运动圈".equals(text(group, R.id.tv_no_right_title)));
        // The member count is shown in parentheses; one, for the user joined above.
        assertEquals("(1)", text(group, R.id.tv_chat_groupmessage_num));
        group.findViewById(R.id.rl_chat_groupmessage_allmember).performClick();
        // The member screen is opened from the intent that the all-members row started.
        ChatGroupImgs members = open(ChatGroupImgs.class, waitStarted(group));
        assertEquals(1, ((GridView) members.findViewById(R.id.gv_chat_groupmessage_img)).getAdapter().getCount());

        group.findViewById(R.id.tv_chat_enter_exit).performClick();
        // The latest dialog is the confirmation that the quit button just opened.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认退出？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("已经退出此群");
        // After the quit, the group's data no longer holds uid 1 and the user's group list reports
        // a total of zero.
        assertFalse(circle("/v1/group/1003").contains("\"uid\":\"1\""));
        assertTrue(circle("/v1/group/list?uid=1&num=100").contains("\"total\":\"0\""));
    }
}
