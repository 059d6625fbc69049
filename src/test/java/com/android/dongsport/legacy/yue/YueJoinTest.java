/*
 * Follows a meet-up's detail page from the joiner's side and from the organiser's, with user 1
 * signed in through YueBrowseTest's helper. The joiner test signs up, cancels on the status page,
 * signs up again from the page the cancel reopens, and adds a comment. After each of those steps
 * it reads the sign-up record over HTTP and checks its status code. The organiser test opens its
 * own meet-up, accepts the first sign-up in the management list, and rewrites the rules on their
 * edit screen, feeding that screen's result back to the page by hand. The manager button's text is
 * the state the tests wait on.
 */
package com.android.dongsport.legacy.yue;

import static com.android.dongsport.legacy.yue.YueBrowseTest.item;
import static com.android.dongsport.legacy.yue.YueBrowseTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.JoinDetailActivity;
import com.android.dongsport.activity.yuesport.YueDescEditActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.activity.yuesport.YueJoinManagerActivity;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A meet-up's page: signing up, cancelling on the status page, signing up again, commenting; the organiser's side. */
public class YueJoinTest extends AppTest {

    /**
     * Opens the page for meet-up id, passed as the data extra, and waits until the manager
     * button's text starts with state; only the prefix is matched, so callers may pass the leading
     * part of a longer label.
     */
    static YueDetailActivity detail(String id, String state) {
        YueDetailActivity page = open(YueDetailActivity.class, new Intent(context(), YueDetailActivity.class).putExtra("data", id));
        idleUntil("the meet-up's state", () -> text(page, R.id.tv_yuedetail_manager).startsWith(state));
        return page;
    }

    /** uid 1's sign-up to meet-up sid as the stand-in server keeps it. */
    static String signUp(String sid) throws IOException {
        // Returns the raw response text; the tests search it for the status field instead of
        // parsing the JSON.
        return call(new Request.Builder().url("http://api.appserver.example/v1/sorder/status?uid=1&sid=" + sid));
    }

    @Test
    public void signUpCancelSignUpAgainAndComment() throws IOException {
        signedIn("1");
        // Meet-up 1 starts open to sign-up for either sex.
        YueDetailActivity page = detail("1", "报名(男女不限)");
        assertEquals("周末羽毛球双打", text(page, R.id.tv_yuedetail_title));
        assertEquals("朝阳体育馆", text(page, R.id.tv_yuedetail_vname));
        assertEquals("AA制", text(page, R.id.tv_yuedetail_fee));
        // Zero of four places are taken before signing up.
        assertEquals("参加者(0人/4人)", text(page, R.id.tv_yuedetail_joinpeople));
        assertEquals(2, ((GridView) page.findViewById(R.id.mgv_yuedetail_imgs)).getCount());

        // sign up, the agreement ticked
        page.findViewById(R.id.tv_yuedetail_manager).performClick();
        // The confirm button of the sign-up dialog; the manager label then turns to pending.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yue_manage_join_ok).performClick();
        idleUntil("the sign-up", () -> text(page, R.id.tv_yuedetail_manager).equals("待确认(详情)"));
        // A fresh pending sign-up is stored with status 0.
        assertTrue(signUp("1").contains("\"status\":\"0\""));

        // the status page cancels it and goes back to the meet-up
        page.findViewById(R.id.tv_yuedetail_manager).performClick();
        // With a sign-up pending, the same button opens the status page instead of the dialog.
        Intent status = nextStarted();
        assertEquals(JoinDetailActivity.class.getName(), started(status));
        JoinDetailActivity waiting = open(JoinDetailActivity.class, status);
        assertEquals("已报名，等待对方同意", text(waiting, R.id.tv_joindetail_success));
        waiting.findViewById(R.id.tv_joindetail_join).performClick();
        // Confirms the cancel in the dialog the status page shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yuejoinmanager_ok).performClick();
        idleUntil("the cancel", () -> waiting.isFinishing());
        // A cancelled sign-up is stored with status 3.
        assertTrue(signUp("1").contains("\"status\":\"3\""));
        Intent back = nextStarted();
        // The status page starts the meet-up page again with unJoinStatus set to true, and that
        // page then opens in its cancelled state.
        assertTrue(back.getBooleanExtra("unJoinStatus", false));

        // signed up again from the meet-up's page
        YueDetailActivity again = open(YueDetailActivity.class, back);
        idleUntil("the cancelled state", () -> text(again, R.id.tv_yuedetail_manager).equals("报名(男女不限)"));
        again.findViewById(R.id.tv_yuedetail_manager).performClick();
        // After a cancel, the dialog offers a join-again button instead of the first join button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yue_manage_joinagain_ok).performClick();
        idleUntil("the new sign-up", () -> text(again, R.id.tv_yuedetail_manager).equals("待确认(详情)"));
        assertTrue(signUp("1").contains("\"status\":\"0\""));

        // a comment joins the one there was
        again.findViewById(R.id.tv_yuedetail_pubcomm).performClick();
        ((EditText) again.findViewById(R.id.et_scanmyself_comm)).setText("周六见");
        again.findViewById(R.id.bn_scanmyself_send_btn).performClick();
        // The count reaches 2 because the meet-up already had one comment.
        idleUntil("the comments", () -> text(again, R.id.tv_yuedetail_comm).equals("评论(2)"));
        ListView comments = again.findViewById(R.id.lv_yuedetail_commlist);
        // The new comment is the list's second row; item comes from YueBrowseTest.
        assertEquals("周六见", text(item(comments, 1), R.id.im_scanmyself_comment_desc));
    }

    @Test
    public void theOrganiserAcceptsASignUpAndRewritesTheRules() throws IOException {
        signedIn("1");
        // Meet-up 4 belongs to user 1, so its button reads as sign-up management instead of
        // sign-up.
        YueDetailActivity own = detail("4", "报名管理");
        own.findViewById(R.id.tv_yuedetail_manager).performClick();
        Intent manage = nextStarted();
        assertEquals(YueJoinManagerActivity.class.getName(), started(manage));
        // The extra defaults to 0 here, so a missing num extra fails the check.
        assertEquals(3, manage.getIntExtra("num", 0));
        YueJoinManagerActivity signUps = open(YueJoinManagerActivity.class, manage);
        ListView list = signUps.findViewById(R.id.ls_newslist);
        idleUntil("the sign-ups", () -> list.getCount() > 0);
        assertEquals("小羽", text(list.getChildAt(0), R.id.tv_yuemanageritem_name));
        // Accepts the first row's sign-up; a confirm dialog follows.
        list.getChildAt(0).findViewById(R.id.tv_yuemanageritem_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        idleUntil("the acceptance", () -> text(list.getChildAt(0), R.id.tv_yuemanageritem_ok).equals("已同意"));
        // The server's list filtered by status 1 now holds the accepted name, so an accepted
        // sign-up is stored with status 1.
        assertTrue(call(new Request.Builder().url("http://api.app.example/v1/sorder/list?sid=4&status=1")).contains("小羽"));

        // the rules: written on their own screen, saved, shown on the page
        own.findViewById(R.id.iv_yuedetail_descedit).performClick();
        // The editor is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than nextStarted.
        Intent edit = shadowOf(own).getNextStartedActivityForResult().intent;
        assertEquals("4", edit.getStringExtra("data"));
        YueDescEditActivity rules = open(YueDescEditActivity.class, edit);
        ((EditText) rules.findViewById(R.id.et_yuedesc_edit)).setText("自带球拍，水平不限");
        rules.findViewById(R.id.tv_yuedesc_save).performClick();
        idleUntil("the rules saved", rules::isFinishing);
        // Robolectric does not route the editor's result back to the page, so the code and intent
        // the editor set are delivered by hand; without this the rules label would not change.
        shadowOf(own).receiveResult(edit, shadowOf(rules).getResultCode(), shadowOf(rules).getResultIntent());
        assertEquals("自带球拍，水平不限", text(own, R.id.tv_yuedetail_desc));
        assertTrue(call(new Request.Builder().url("http://api.appserver.example/v1/ysport/4")).contains("自带球拍，水平不限"));
    }
}
