/*
 * Walks the meet-up screens' validation, one failed check at a time, and reads each refusal from
 * the latest toast. The create form's checks fire in a fixed order, so the test fills the static
 * sportId and venueId fields and the date and time dialogs step by step and expects the next
 * message each time. It then covers a hand-added venue, emptied rules, a full meet-up, an unticked
 * agreement, an empty comment, the radar's limit of one to three sports and an empty greeting. A
 * second test has a user of sex "2" refused by a men-only meet-up. Sign-in, page and word helpers
 * come from the browse, join and radar tests.
 */
package com.android.dongsport.legacy.yue;

import static com.android.dongsport.legacy.yue.YueBrowseTest.signedIn;
import static com.android.dongsport.legacy.yue.YueJoinTest.detail;
import static com.android.dongsport.legacy.yue.YueJoinTest.signUp;
import static com.android.dongsport.legacy.yue.YueRadarTest.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.yuesport.JoinDetailActivity;
import com.android.dongsport.activity.yuesport.YueDescEditActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueVenueActiity;
import com.android.dongsport.activity.yuesport.nearsearch.YueNearByActivity;
import com.android.dongsport.activity.yuesport.nearsearch.YueSearchEmptyResult;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The meet-up screens' checks: what is missing from a form, a full meet-up, the wrong sex, the agreement, empty texts. */
public class YueChecksTest extends AppTest {

    /**
     * Reads whichever toast came last, so each assertion must directly follow the click that
     * produced it, with no other toast in between.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formsAndSignUpsAreChecked() throws IOException {
        signedIn("1");
        // a new meet-up: sport, venue, time and the rules, in that order
        CreateYueActivity.sportId = "";
        CreateYueActivity.sportName = "";
        CreateYueActivity form = open(CreateYueActivity.class);
        form.findViewById(R.id.tv_createyue_ok).performClick();
        assertEquals("请先选择运动类型", toast());
        // Setting the static field directly passes the sport check without going through the sport
        // screen.
        CreateYueActivity.sportId = "0L20";
        form.findViewById(R.id.tv_createyue_ok).performClick();
        assertEquals("请先选择场馆", toast());
        // venueId is static as well; with it set, the next missing item is the time.
        CreateYueActivity.venueId = "1001";
        form.findViewById(R.id.tv_createyue_ok).performClick();
        assertEquals("请选择活动时间", toast());
        // The date dialog is accepted as it opens, keeping its preset day.
        form.findViewById(R.id.tv_createyue_date).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both time dialogs are accepted with their preset hours.
        for (int id : new int[]{R.id.tv_createyue_stime, R.id.tv_createyue_etime}) {
            form.findViewById(id).performClick();
            ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // A short idle lets the dialogs' callbacks fill the form before it is submitted.
        idleFor(50);
        form.findViewById(R.id.tv_createyue_ok).performClick();
        assertEquals("描述不能为空", toast());
        // A failed check must leave the form open.
        assertFalse(form.isFinishing());

        // a venue by hand needs its name and address
        CreateYueVenueActiity venue = open(CreateYueVenueActiity.class);
        // With both fields empty the name is reported first; once the name is filled, the refusal
        // moves on to the address.
        venue.findViewById(R.id.tv_myload_regist).performClick();
        assertEquals("请输入场馆的名称", toast());
        ((EditText) venue.findViewById(R.id.tv_create__yueveneue_title)).setText("社区球馆");
        venue.findViewById(R.id.tv_myload_regist).performClick();
        assertEquals("请输入场馆的详细地址", toast());

        // the rules can't be emptied
        YueDescEditActivity rules = open(YueDescEditActivity.class,
                new Intent(context(), YueDescEditActivity.class).putExtra("data", "4").putExtra("desc", ""));
        // The rules editor, opened with an empty desc extra, refuses to save it.
        rules.findViewById(R.id.tv_yuedesc_save).performClick();
        assertEquals("简介不能为空", toast());

        // a full meet-up
        YueDetailActivity full = open(YueDetailActivity.class, new Intent(context(), YueDetailActivity.class).putExtra("data", "3"));
        // Meet-up 3 is full: the sign-up button's text becomes 名额已满, and the same text shows as a
        // toast when the page loads, before any click.
        idleUntil("the full meet-up", () -> text(full, R.id.tv_yuedetail_manager).equals("名额已满"));
        assertEquals("名额已满", toast());
        // The join screen refuses as well, once its confirm dialog is accepted, for the same
        // meet-up 3.
        JoinDetailActivity refused = open(JoinDetailActivity.class, new Intent(context(), JoinDetailActivity.class)
                .putExtra("flag", 1).putExtra("data", "3").putExtra("num", 0));
        refused.findViewById(R.id.tv_joindetail_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yue_manage_join_ok).performClick();
        assertEquals("名额已满", toast());

        // the agreement unticked: no sign-up
        YueDetailActivity page = detail("1", "报名(男女不限)");
        // detail has waited for meet-up 1's sign-up label; clicking it opens the confirm dialog
        // with the agreement box.
        page.findViewById(R.id.tv_yuedetail_manager).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_yue_manage_join_con)).setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yue_manage_join_ok).performClick();
        assertEquals("同意了动网约运动协议才可以参加哦", toast());
        // The idle gives any request from the dialog time to reach the server before signUp's
        // reply is read, so a sign-up sent anyway would show in that reply.
        idleFor(100);
        assertTrue(signUp("1").contains("\"status\":\"-1\""));
        // an empty comment
        page.findViewById(R.id.tv_yuedetail_pubcomm).performClick();
        page.findViewById(R.id.bn_scanmyself_send_btn).performClick();
        assertEquals("评论内容不能为空", toast());

        // the radar: one sport at least, three at most
        YueNearByActivity radar = open(YueNearByActivity.class);
        // Going to the next step with no sport chosen is refused first.
        radar.findViewById(R.id.yuenearby_nextstep).performClick();
        assertEquals("要先选择运动项目哦", toast());
        // Four sports are tapped in order; the fourth, 篮球, goes past the limit of 3, so its toast
        // is the latest and the word stays unselected.
        for (String sport : new String[]{"游泳", "羽毛球", "台球", "篮球"}) {
            word(radar, sport).performClick();
        }
        assertEquals("最多只能选择3个运动项目", toast());
        assertFalse(word(radar, "篮球").isSelected());

        // an empty greeting
        YueSearchEmptyResult people = open(YueSearchEmptyResult.class,
                new Intent(context(), YueSearchEmptyResult.class).putExtra("address", "朝阳"));
        people.findViewById(R.id.tv_yuesearchempty_sendsms).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_sendmsn)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sendmsn_ok).performClick();
        assertEquals("发送消息不能为空", toast());
    }

    @Test
    public void aMeetUpForMenOnly() {
        // Sex "2" is stored, and meet-up 2's label reads men only, so the click on the sign-up
        // label is refused with a toast.
        signedIn("2");
        YueDetailActivity men = detail("2", "报名(只限男生)");
        men.findViewById(R.id.tv_yuedetail_manager).performClick();
        assertEquals("这个约运动限男生参加", toast());
    }
}
