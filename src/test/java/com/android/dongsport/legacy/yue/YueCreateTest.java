/*
 * Creates meet-ups through the older form and checks the copy the server stores. Choosing a sport
 * starts the form for a result. The form is built with an ActivityController so it can be paused
 * and resumed before its fields are read again, after the venue picker and the album have
 * finished. openForResult opens whichever activity was last started for a result, and answer hands
 * a finished activity's result code and Intent back to the one that started it, because
 * Robolectric doesn't deliver results between activities by itself. when and pick drive the date
 * and time dialogs, and the second test checks that a sport from the longer list is stored under
 * the code the search filter sends.
 */
package com.android.dongsport.legacy.yue;

import static com.android.dongsport.legacy.yue.YueBrowseTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.YueSearchActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.activity.yuesport.YueVenueSelectActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueSporttypeActivity;
import com.android.dongsport.activity.yuesport.create.CreateYueVenueActiity;
import com.android.dongsport.activity.yuesport.create.SportSelectActivity;
import com.android.dongsport.activity.yuesport.create.YueCreateAllPhotoActivity;
import com.android.dongsport.domain.SportType;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Creating a meet-up: sport, a venue added by hand, day and times, a photo of the online album, the rules. */
public class YueCreateTest extends AppTest {

    /** The activity started for a result last, opened; its result handed back to from. */
    static <T extends android.app.Activity> T openForResult(android.app.Activity from, Class<T> type) {
        // getNextStartedActivityForResult takes that entry off the shadow's queue, so each call
        // reads the next one.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started(intent));
        return open(type, intent);
    }

    static void answer(android.app.Activity from, android.app.Activity to) {
        // The result reaches from together with to's own Intent, which Robolectric uses to find
        // the request code the activity was started with.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void createABadmintonMeetUp() throws IOException {
        signedIn("1");
        CreateYueSporttypeActivity sports = open(CreateYueSporttypeActivity.class);
        sports.findViewById(R.id.tv_createyue2).performClick();
        // The form is built from the Intent the sport screen started, not through open, so the
        // controller stays available for pause and resume.
        ActivityController<CreateYueActivity> form = Robolectric.buildActivity(CreateYueActivity.class,
                shadowOf(sports).getNextStartedActivityForResult().intent).setup();
        CreateYueActivity create = form.get();
        assertEquals("羽毛球", text(create, R.id.tv_createyue_sport));

        // the city's badminton venues listed; a venue of its own added by hand from the venue search
        create.findViewById(R.id.tv_createyue_venue).performClick();
        // The venue picker is started for a result from the form.
        YueVenueSelectActivity venues = openForResult(create, YueVenueSelectActivity.class);
        ListView badminton = venues.findViewById(R.id.ls_yuevenueselectfiest_list);
        // More rows than headers and footers means at least one venue has arrived.
        idleUntil("the badminton venues", () -> badminton.getAdapter() != null
                && badminton.getCount() > badminton.getHeaderViewsCount() + badminton.getFooterViewsCount());
        venues.findViewById(R.id.iv_yuevenueselect_firstnew).performClick();
        // The hand-entry screen is started for a result from the picker, one level deeper.
        CreateYueVenueActiity newVenue = openForResult(venues, CreateYueVenueActiity.class);
        ((EditText) newVenue.findViewById(R.id.tv_create__yueveneue_title)).setText("社区羽毛球馆");
        ((EditText) newVenue.findViewById(R.id.tv_create__yueveneue_addressname)).setText("朝阳区幸福路8号");
        newVenue.findViewById(R.id.tv_myload_regist).performClick();
        // Finishing is taken as the sign that the new venue was saved.
        idleUntil("the new venue", newVenue::isFinishing);
        // Once it gets the result the picker finishes too; nothing is handed to the form, and
        // resuming it is enough for the venue field to show the new name.
        answer(venues, newVenue);
        assertTrue(venues.isFinishing());
        form.pause().resume();
        assertEquals("社区羽毛球馆", text(create, R.id.tv_createyue_venue));

        // the day and the hours
        when(create, 18, 9, 11);
        assertEquals("2030-05-18", text(create, R.id.tv_createyue_date));
        assertEquals("11:00", text(create, R.id.tv_createyue_etime));

        // a photo of the user's online album
        GridView photos = create.findViewById(R.id.gv_createyue_photos);
        // The photo grid is given a moment to lay out before its first cell is clicked.
        idleFor(50);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_dw_photo).performClick();
        // The popup's photo entry starts the album for a result from the form.
        YueCreateAllPhotoActivity album = openForResult(create, YueCreateAllPhotoActivity.class);
        GridView pictures = album.findViewById(R.id.gridview);
        // Three album pictures are expected; child 1, the second, is chosen before the confirm
        // button.
        idleUntil("the album", () -> pictures.getChildCount() == 3);
        pictures.getChildAt(1).findViewById(R.id.image).performClick();
        album.findViewById(R.id.bt).performClick();
        // Only the album's result code is checked; the result is not handed to the form, and after
        // resume the grid is expected to count 2 cells.
        assertEquals(6, shadowOf(album).getResultCode());
        form.pause().resume();
        assertEquals(2, photos.getAdapter().getCount());

        ((EditText) create.findViewById(R.id.et_createyue_title)).setText("周末羽毛球约起来");
        ((EditText) create.findViewById(R.id.et_createyue_desc)).setText("自带球拍");
        // Submitting with the title and description set; the form finishing marks success, and it
        // starts the new meet-up's page.
        create.findViewById(R.id.tv_createyue_ok).performClick();
        idleUntil("the new meet-up", create::isFinishing);
        Intent shown = nextStarted();
        assertEquals(YueDetailActivity.class.getName(), started(shown));
        assertEquals("create", shown.getStringExtra("guid"));
        // The page's data extra is the new meet-up's id, used to fetch it from the API and compare
        // the stored fields with what was entered.
        String meetUp = call(new Request.Builder().url("http://api.appserver.example/v1/ysport/" + shown.getStringExtra("data")));
        assertTrue(meetUp.contains("\"title\":\"周末羽毛球约起来\""));
        assertTrue(meetUp.contains("\"vName\":\"社区羽毛球馆\""));
        assertTrue(meetUp.contains("\"stime\":\"2030-05-18 09:00:00\""));
        assertTrue(meetUp.contains("album2.png"));
    }

    /** 更多运动 → 瑜伽: the meet-up is named after its sport and listed under the code the filter form's 瑜伽 sends. */
    @Test
    public void aSportOfTheMoreListKeepsItsCode() throws IOException {
        signedIn("1");
        CreateYueSporttypeActivity sports = open(CreateYueSporttypeActivity.class);
        // This cell opens the longer sport list, SportSelectActivity, for a result.
        sports.findViewById(R.id.tv_createyue8).performClick();
        SportSelectActivity more = openForResult(sports, SportSelectActivity.class);
        ListView all = more.findViewById(R.id.country_lvcountry);
        // The position of 瑜伽 is found by name, so the test doesn't depend on the list's order.
        int yoga = 0;
        while (!"瑜伽".equals(((SportType) all.getAdapter().getItem(yoga)).getN())) yoga++;
        all.performItemClick(null, yoga, yoga);
        // Choosing a sport starts the form for a result from the list screen, and the form is
        // built from that Intent.
        CreateYueActivity create = Robolectric.buildActivity(CreateYueActivity.class,
                shadowOf(more).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("瑜伽", text(create, R.id.tv_createyue_sport));
        CreateYueActivity.venueId = "1001";   // as the venue picker leaves it
        // 19 May 2030 from 08:00 to 09:00; no title is entered, and the listing below expects the
        // title 瑜伽约起来 taken from the sport name.
        when(create, 19, 8, 9);
        ((EditText) create.findViewById(R.id.et_createyue_desc)).setText("带瑜伽垫");
        create.findViewById(R.id.tv_createyue_ok).performClick();
        idleUntil("the new meet-up", create::isFinishing);

        YueSearchActivity filter = open(YueSearchActivity.class);
        filter.findViewById(R.id.rl_yuesearch_sporttype).performClick();
        // The dialog's yoga choice sets the sportType that the filter returns in its result Intent
        // once confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.yuesearch_sporttype_yujia).performClick();
        filter.findViewById(R.id.tv_yuesearch_ok).performClick();
        // The listing is fetched with exactly that sportType, so the new meet-up shows up only if
        // the form and the filter agree on 瑜伽's code.
        String listed = call(new Request.Builder().url("http://api.appserver.example/v1/ysport/list?sportType="
                + shadowOf(filter).getResultIntent().getStringExtra("sportType")));
        assertTrue(listed.contains("\"title\":\"瑜伽约起来\""));
    }

    /** The form's day (in May 2030) and its start and end hours, picked in their dialogs. */
    private static void when(CreateYueActivity create, int dayOfMay, int from, int to) {
        create.findViewById(R.id.tv_createyue_date).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May, because DatePickerDialog counts months from 0.
        day.updateDate(2030, 4, dayOfMay);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each dialog's callback gets time to run before the next field is clicked.
        idleFor(50);
        create.findViewById(R.id.tv_createyue_stime).performClick();
        pick((TimePickerDialog) ShadowDialog.getLatestDialog(), from);
        create.findViewById(R.id.tv_createyue_etime).performClick();
        pick((TimePickerDialog) ShadowDialog.getLatestDialog(), to);
    }

    private static void pick(TimePickerDialog dialog, int hour) {
        // Minutes are always 0, so an hour of 11 shows as 11:00.
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
    }
}
