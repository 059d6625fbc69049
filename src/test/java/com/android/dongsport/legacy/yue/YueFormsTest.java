/*
 * Drives two older meet-up forms end to end under Robolectric. The first test stores user 1 and
 * picks a venue through the search screen. It then sets the date, start time and duration through
 * dialogs, publishes, and checks the success screen and the stored meet-up, using the id the
 * success intent carries. The second test fills the filter form through its dialogs and radio
 * buttons and reads the codes it returns in its result intent. Both use AppTest's helpers to open
 * activities, take started intents and wait.
 */
package com.android.dongsport.legacy.yue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.CreateActivesActivity;
import com.android.dongsport.activity.MenuSearchActivity;
import com.android.dongsport.activity.PublicSuccessActivity;
import com.android.dongsport.activity.YueSearchActivity;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The older meet-up forms: an activity created at a venue found by search, and the filter form of the meet-up lists. */
public class YueFormsTest extends AppTest {

    @Test
    public void createAnActivityAtAVenue() throws IOException {
        // Stores user 1 as the current user before the form is built.
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        // The venue and sport live in static fields, which outlast one activity, so they are
        // cleared first; otherwise a pick left by another test in the same process could fill the
        // form.
        CreateActivesActivity.venueName = "";
        CreateActivesActivity.sportName = "";
        // setup() runs create, start and resume, and the controller is kept so the form can be
        // paused and resumed later.
        ActivityController<CreateActivesActivity> form = Robolectric.buildActivity(CreateActivesActivity.class).setup();
        CreateActivesActivity create = form.get();

        create.findViewById(R.id.rl_create_active_veneuselect).performClick();
        // Robolectric does not launch the started screen by itself, so the intent is taken here
        // and launched with open.
        Intent search = nextStarted();
        assertEquals(MenuSearchActivity.class.getName(), started(search));
        MenuSearchActivity venues = open(MenuSearchActivity.class, search);
        ((EditText) venues.findViewById(R.id.veneu_activity_search)).setText("网球");
        // A short idle after typing lets the search begin before the rows are polled.
        idleFor(50);
        ListView found = venues.findViewById(R.id.lv_veneu_fragment);
        idleUntil("the venues found", () -> found.getCount() > 0);
        // Each row is a plain string: the venue name, two spaces, then the sports it offers.
        assertEquals("朝阳网球中心  网球,羽毛球", found.getAdapter().getItem(0));
        found.performItemClick(null, 0, 0);
        assertTrue(venues.isFinishing());
        // Pausing and resuming the kept form mirrors a return from the search screen; the label
        // checked next then shows the venue with only the searched sport.
        form.pause().resume();
        assertEquals("朝阳网球中心  网球", text(create, R.id.tv_create_active_sporttype));

        create.findViewById(R.id.rl_create_active_timeselect).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here are zero-based, so 5 means June and the date becomes 2030-06-01.
        day.updateDate(2030, 5, 1);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        // Confirming the date opens the time dialog next, so the latest dialog is now the time
        // picker.
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hour.updateTime(19, 30);
        hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        create.findViewById(R.id.rl_create_active_timelong).performClick();
        AlertDialog hours = (AlertDialog) ShadowDialog.getLatestDialog();
        // The duration list's item at position 1; the label then reads 21:30, while the stored
        // start stays 19:30 as checked below.
        hours.getListView().performItemClick(null, 1, 1);
        idleFor(50);
        assertEquals("2030-06-01 21:30", text(create, R.id.tv_create_active_timelongselect));
        ((EditText) create.findViewById(R.id.et_create_active_descdetail)).setText("单打练习");
        create.findViewById(R.id.tv_create_active_regist).performClick();
        // Publishing is awaited by the form finishing, not by a fixed delay.
        idleUntil("the new activity", create::isFinishing);

        Intent done = nextStarted();
        assertEquals(PublicSuccessActivity.class.getName(), started(done));
        PublicSuccessActivity success = open(PublicSuccessActivity.class, done);
        assertEquals("您在朝阳网球中心发起的6月1日的约运动已发布", text(success, R.id.tv_public_success_info));
        // The success intent's vid extra is the new meet-up's id, used to read it back from the
        // server.
        String meetUp = call(new Request.Builder().url("http://api.appserver.example/v1/ysport/" + done.getStringExtra("vid")));
        // The server keeps the picked start with seconds, not the end time the form showed.
        assertTrue(meetUp.contains("\"stime\":\"2030-06-01 19:30:00\""));
        assertTrue(meetUp.contains("\"desc\":\"单打练习\""));
    }

    @Test
    public void theFilterFormAnswersWhatWasPicked() {
        YueSearchActivity filter = open(YueSearchActivity.class);
        filter.findViewById(R.id.rl_yuesearch_sporttype).performClick();
        // Picks the tennis entry inside the sport dialog; the label then shows its name.
        ShadowDialog.getLatestDialog().findViewById(R.id.yuesearch_sporttype_wangqiu).performClick();
        assertEquals("网球", text(filter, R.id.tv_yuesearch_sporttypename));
        filter.findViewById(R.id.rl_yuesearch_areaselect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idleFor(50);
        assertEquals("海淀区", text(filter, R.id.tv_yuesearch_areaselect));
        filter.findViewById(R.id.rb_yuesearch_sex2).performClick();
        filter.findViewById(R.id.rb_yuesearch_fee3).performClick();
        filter.findViewById(R.id.tv_yuesearch_ok).performClick();
        // OK finishes with a fixed result code, compared here as a number.
        assertEquals(1025, shadowOf(filter).getResultCode());
        Intent picked = shadowOf(filter).getResultIntent();
        // The intent carries codes rather than labels: the tennis pick arrives as 0L18 and the
        // second area as 1001102.
        assertEquals("0L18", picked.getStringExtra("sportType"));
        assertEquals("1001102", picked.getStringExtra("areaId"));
        assertEquals("2", picked.getStringExtra("sexType"));
        // The second sex radio gives "2", but the third fee radio gives "0", so for fee the
        // radio's place and its code differ.
        assertEquals("0", picked.getStringExtra("feeType"));
    }
}
