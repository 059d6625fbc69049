/*
 * Walks the older circle feed against the server. In the first test, a post made directly through
 * the post helper shows in the newest list and opens its detail. There it takes a like and a
 * comment, and its liker is listed; a second user then follows that liker and takes the follow
 * back. The second test likes a post from the owner's own page and checks that the count survives
 * the row being drawn again. Each step waits on the main looper with idleUntil or waitRows,
 * because replies arrive from other threads.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.MyHomePageActivity;
import com.android.dongsport.activity.sportcircle.DynamicDetailActivity;
import com.android.dongsport.activity.sportcircle.SportsCircleActivity;
import com.android.dongsport.activity.sportcircle.lovelist.LoveListActivity;

import org.junit.Test;

/** The circle feed: the newest posts, one post with its like and comments, and who liked it. */
public class CircleFeedTest extends LegacyCircleTest {

    @Test
    public void newestPostOpensItsDetailWhereItIsLikedAndCommented() throws Exception {
        // post returns the new post's id, which the feed row must pass on as the id extra.
        String id = post("1", "1003", "篮球公园今晚有人吗");
        signInOld("1");
        SportsCircleActivity home = open(SportsCircleActivity.class);
        // The newest tab is picked first, and idleFor lets the switch take effect before its list
        // is read.
        home.findViewById(R.id.rb_fragment_handpick_zuixin).performClick();
        idleFor(100);
        ListView newest = home.findViewById(R.id.rlv_fragment_newest_list);
        waitRows(newest, 1);
        assertEquals("篮球公园今晚有人吗", text(row(newest, 0), R.id.tv_circle_dynamic_title));
        clickRow(newest, 0);
        Intent open = waitStarted(home);
        assertEquals(id, open.getStringExtra("id"));

        DynamicDetailActivity detail = open(DynamicDetailActivity.class, open);
        idleUntil("post shown", () -> "篮球公园今晚有人吗".equals(text(detail, R.id.tv_dynamic_detail_issuetitle)));
        assertEquals("东城篮球公园运动圈", text(detail, R.id.tv_dynamic_detail_circlename));
        detail.findViewById(R.id.iv_dynamic_detail_zan).performClick();
        // The like count shows in tev_dynamic_detail_memberimg6 and must read 1 after the tap; the
        // loveList total confirms the server stored exactly one like.
        idleUntil("like shown", () -> "1".equals(text(detail, R.id.tev_dynamic_detail_memberimg6)));
        assertTrue(circle("/v1/dynamic/loveList?nid=" + id).contains("\"total\":\"1\""));

        // The comment area is tapped before typing; after sending, the count header must read 全部评论
        // 1 once the comments reload.
        detail.findViewById(R.id.rl_dynamic_detail_comment).performClick();
        ((EditText) detail.findViewById(R.id.et_dynamic_detail_comm)).setText("我去，七点见");
        detail.findViewById(R.id.bn_dynamic_detail_send_btn).performClick();
        waitToast("发表评论成功");
        idleUntil("comment listed", () -> "全部评论  1".equals(text(detail, R.id.tv_dynamic_detail_commentsize)));

        // The same count view opens the liker list, and that intent builds LoveListActivity.
        detail.findViewById(R.id.tev_dynamic_detail_memberimg6).performClick();
        Intent likers = waitStarted(detail);
        LoveListActivity loves = open(LoveListActivity.class, likers);
        idleUntil("likers", () -> "点赞人数(1)".equals(text(loves, R.id.tv_love_list_title)));
        ListView likerList = loves.findViewById(R.id.rlv_lovelist_list);
        assertEquals(1, rows(likerList));

        // another user follows the liker from the list, then (the row drawn again) takes it back
        signInNew("13900139006");
        // signInNew creates the second account on the server; signInOld then makes it the older
        // screens' current user, user 2.
        signInOld("2");
        ImageView follow = row(likerList, 0).findViewById(R.id.iv_dynamicdetail_lovelist_attent);
        follow.performClick();
        // The icon's drawable resource tells the two states apart; circle_dynamic_yiguanzhu marks
        // a follow.
        idleUntil("followed", () -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.circle_dynamic_yiguanzhu);
        // The server is asked directly whether user 2 now follows user 1.
        assertTrue(follows("2", "1"));
        // The row is looked up again instead of reusing follow, because the list may have drawn it
        // anew.
        row(likerList, 0).findViewById(R.id.iv_dynamicdetail_lovelist_attent).performClick();
        idleUntil("unfollowed", () -> !follows("2", "1"));
    }

    @Test
    public void myPostLikedOnMyPageKeepsItsCount() throws Exception {
        post("1", "1003", "周末约羽毛球");
        signInOld("1");
        MyHomePageActivity home = open(MyHomePageActivity.class);
        home.findViewById(R.id.tv_myhomepage_trends).performClick();
        idleFor(100);
        ListView trends = home.findViewById(R.id.ls_trendsfragment_dynamic);
        waitRows(trends, 1);
        TextView likes = row(trends, 0).findViewById(R.id.tv_circle_dynamic_zannum);
        // A fresh post starts with 0 likes.
        assertEquals("0", likes.getText().toString());
        likes.performClick();
        idleUntil("liked", () -> "1".equals(likes.getText().toString()));
        // Reading the row again checks that the redrawn view also shows 1, not only the TextView
        // that was tapped.
        assertEquals("the row drawn again", "1", text(row(trends, 0), R.id.tv_circle_dynamic_zannum));
    }

    /**
     * Returns true when the server's atten/check reply carries status 0. The IOException is
     * rethrown unchecked so the method can be used inside idleUntil's lambda.
     */
    private static boolean follows(String uid, String byuid) {
        try {
            return circle("/v1/atten/check?uid=" + uid + "&byuid=" + byuid).contains("\"status\":\"0\"");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
