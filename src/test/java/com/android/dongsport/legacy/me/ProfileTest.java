/*
 * Edits user 1's profile: nickname, height and weight are typed in, and two sports are picked on
 * MySportSort. The test hands the picker's result back to the editor itself and then saves. It
 * checks the nickname in preferences and the stored nickname, hobby and logo on the server.
 * Reopening the screen must show the new height and weight.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myselfinfo.MyInformationActivity;
import com.android.dongsport.activity.my.myselfinfo.MySportSort;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;

/** My profile: nickname and favourite sports changed in the editor and stored. */
public class ProfileTest extends AppTest {

    /**
     * Fetches the resData object of the user record for uid.
     */
    static JsonObject user(String uid) throws IOException {
        return JsonParser.parseString(call(new Request.Builder().url("http://api.activity-app.example/v1/user/" + uid)))
                .getAsJsonObject().getAsJsonObject("resData");
    }

    @Test
    public void editMyProfile() throws IOException {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        MyInformationActivity info = open(MyInformationActivity.class);
        // The nickname showing marks the profile as loaded; the fields are edited only after that.
        idleUntil("my profile", () -> "动网用户".equals(text(info, R.id.et_myinfo_nick)));
        assertEquals("175", text(info, R.id.et_myinfo_height));
        ((EditText) info.findViewById(R.id.et_myinfo_nick)).setText("跑者");
        ((EditText) info.findViewById(R.id.et_myinfo_height)).setText("180");
        ((EditText) info.findViewById(R.id.et_myinfo_weight)).setText("70");

        info.findViewById(R.id.tv_myinfo_hobby).performClick();
        Intent pick = nextStarted();
        assertEquals(MySportSort.class.getName(), started(pick));
        MySportSort sorts = open(MySportSort.class, pick);
        sorts.findViewById(R.id.tv_sportsort_lanqiu).performClick();
        sorts.findViewById(R.id.tv_sportsort_youyong).performClick();
        sorts.findViewById(R.id.tv_mysportsort_ok).performClick();
        // The picker's result code and intent are passed to the editor by hand.
        shadowOf(info).receiveResult(pick, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent());
        // The two picked sports come back joined by a comma, in the order they were clicked.
        assertEquals("篮球,游泳", text(info, R.id.tv_myinfo_hobby));

        info.findViewById(R.id.tv_myinfo_save).performClick();
        // The screen finishes once the save has gone through.
        idleUntil("the profile stored", info::isFinishing);
        assertEquals("跑者", DongSportApp.getInstance().getSpUtil().getNick());
        JsonObject stored = user("1");
        assertEquals("跑者", stored.get("nickName").getAsString());
        assertEquals("篮球,游泳", stored.get("hobby").getAsString());
        // The logo keeps its existing file, since no new picture was chosen.
        assertTrue(stored.get("logo").getAsString().endsWith("avatar1.png"));
        // A second open loads the profile again, so height and weight must have been saved as
        // well.
        MyInformationActivity again = open(MyInformationActivity.class);
        idleUntil("my profile again", () -> "跑者".equals(text(again, R.id.et_myinfo_nick)));
        assertEquals("180", text(again, R.id.et_myinfo_height));
        assertEquals("70", text(again, R.id.et_myinfo_weight));
    }
}
