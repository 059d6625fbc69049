/*
 * Joins user 1 to group tag1002 at the server and follows that circle through three screens. It
 * appears in the my-circles list and in the picker that the post form opens. The circle search
 * picker also finds it. The picker's result intent is passed back to the post form by hand, the
 * post is sent, and the server's list for group 1002 is read to confirm it. The search picker is
 * checked only by the result code and extra it sets.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.MyCircleActivity;
import com.android.dongsport.activity.sportcircle.IssueDynamicActivity;
import com.android.dongsport.activity.sportcircle.IssueSearchCircleActivity;
import com.android.dongsport.activity.sportcircle.IssueToCircleActivity;

import org.junit.Test;

/** The circles one joined: listed in my circles and offered as the circle of a new post, or found by search. */
public class MyCirclesTest extends LegacyCircleTest {

    @Test
    public void joinedCirclesListedAndChosenForAPost() throws Exception {
        signInOld("1");
        // The join reply must carry status 0 before the list is expected to show the circle.
        assertTrue(circle("/api/im/join_group.jsp?uId=1&tagId=tag1002&tagName=x").contains("\"status\":\"0\""));
        MyCircleActivity circles = open(MyCircleActivity.class);
        ListView joined = circles.findViewById(R.id.slv_message_mycircle);
        waitRows(joined, 1);
        assertEquals("海淀游泳馆运动圈", text(row(joined, 0), R.id.tv_chat_group_title));

        // Opened without an intent, the form has no circle chosen; its circle row starts the
        // picker for a result.
        IssueDynamicActivity form = open(IssueDynamicActivity.class);
        form.findViewById(R.id.ll_issue_dynamic_circle).performClick();
        Intent pick = waitStarted(form);
        IssueToCircleActivity mine = open(IssueToCircleActivity.class, pick);
        ListView list = mine.findViewById(R.id.rlv_issuetocircle_circlelist);
        waitRows(list, 1);
        assertEquals("海淀游泳馆运动圈", text(row(list, 0), R.id.tv_my_circle_name));
        // clickRow passes the header-adjusted position and the adapter's id, as a tap on the list
        // would.
        clickRow(list, 0);
        assertEquals(17, shadowOf(mine).getResultCode());
        // Activities opened separately are not linked, so the picker's code and intent are
        // delivered to the form, which then shows the chosen circle's name.
        shadowOf(form).receiveResult(pick, 17, shadowOf(mine).getResultIntent());
        assertEquals("海淀游泳馆运动圈", text(form, R.id.tv_issue_dynamic_circle));
        ((EditText) form.findViewById(R.id.et_issue_dynamic_content)).setText("海淀游泳馆周末人多吗");
        form.findViewById(R.id.tv_issue_dynamic_send).performClick();
        idleUntil("posted", form::isFinishing);
        assertEquals(4161, shadowOf(form).getResultCode());
        // The post must be stored under group 1002, the circle chosen in the picker.
        assertTrue(circle("/v1/dynamic/list?groupId=1002").contains("海淀游泳馆周末人多吗"));

        IssueSearchCircleActivity search = open(IssueSearchCircleActivity.class);
        EditText key = search.findViewById(R.id.et_issuesearch_circle_search);
        key.setText("海淀");
        // Calling onEditorAction with the search action runs the field's editor handling as the
        // keyboard's search key does.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.rlv_issuesearch_circle_circlelist);
        waitRows(found, 1);
        clickRow(found, 0);
        assertEquals(4353, shadowOf(search).getResultCode());
        // The picker returns code 4353 with the circle's id as the circleId extra.
        assertEquals("1002", shadowOf(search).getResultIntent().getStringExtra("circleId"));
    }
}
