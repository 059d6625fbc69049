/*
 * Follows one circle page through joining its group chat and posting a message. The page for group
 * 1001 joins user 1, which the test confirms at the server. Its issue button starts the post form
 * with the group id, and the form's result is handed back to the page by hand. The page's list
 * must then show the new post.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.sportcircle.CircleDynamicActivity;
import com.android.dongsport.activity.sportcircle.IssueDynamicActivity;

import org.junit.Test;

/** A circle's page: joining its group chat and posting into it. */
public class CirclePostTest extends LegacyCircleTest {

    /**
     * Every circle page in these tests is opened with a group id and an empty venueImg extra.
     */
    private static CircleDynamicActivity circlePage(String gid) {
        return open(CircleDynamicActivity.class, new Intent(context(), CircleDynamicActivity.class).putExtra("groupId", gid).putExtra("venueImg", ""));
    }

    @Test
    public void joinCircleAndPostIntoIt() throws Exception {
        signInOld("1");
        CircleDynamicActivity page = circlePage("1001");
        idleUntil("circle name", () -> "朝阳体育馆运动圈".equals(text(page, R.id.tv_circle_dynamic_cirname)));
        assertEquals("加入群聊", text(page, R.id.tv_circle_dynamic_gchat));
        page.findViewById(R.id.tv_circle_dynamic_gchat).performClick();
        // The join reaches the server after the click, so the group is read until it lists uid 1;
        // a failed call counts as not yet, so polling goes on instead of ending the test.
        idleUntil("member stored", () -> {
            try {
                return circle("/v1/group/1001").contains("\"uid\":\"1\"");
            } catch (Exception e) {
                return false;
            }
        });

        page.findViewById(R.id.tv_circle_dynamic_issue).performClick();
        Intent issue = waitStarted(page);
        assertEquals("1001", issue.getStringExtra("gid"));
        IssueDynamicActivity form = open(IssueDynamicActivity.class, issue);
        assertEquals("朝阳体育馆运动圈", text(form, R.id.tv_issue_dynamic_circle));
        ((EditText) form.findViewById(R.id.et_issue_dynamic_content)).setText("周六上午一起打羽毛球");
        form.findViewById(R.id.tv_issue_dynamic_send).performClick();
        // The form finishes once its send completes; 4161 is the result code the page is expected
        // to receive.
        idleUntil("posted", form::isFinishing);
        assertEquals(4161, shadowOf(form).getResultCode());

        // Activities opened one by one in the test are not linked, so the form's intent and result
        // code are delivered to the page directly, after which the page's list must show the post.
        shadowOf(page).receiveResult(issue, 4161, null);
        ListView posts = page.findViewById(R.id.mlv_circle_dynamic_list);
        waitRows(posts, 1);
        assertEquals("周六上午一起打羽毛球", text(row(posts, 0), R.id.tv_circle_dynamic_title));
    }
}
