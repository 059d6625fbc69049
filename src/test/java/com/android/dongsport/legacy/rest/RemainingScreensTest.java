/*
 * Opens four older screens directly and checks each one's title and its single action. The service
 * screen's phone line starts a call intent. The voucher screen's unused tab opens the unusable
 * list. The activities screen closes itself. None of these tests signs in first.
 */
package com.android.dongsport.legacy.rest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.activity.nouse.MyActivityActiviry;
import com.android.dongsport.activity.nouse.MyServerActivity;
import com.android.dongsport.activity.nouse.MySystemActivity;
import com.android.dongsport.activity.nouse.MyVboucherActivity;
import com.android.dongsport.activity.nouse.MyVbouncherUnusableActivity;

import org.junit.Test;

/** The remaining older screens: service phones, notices, vouchers (usable → unusable), my activities. */
public class RemainingScreensTest extends AppTest {

    @Test
    public void servicePhonesCallTheNumberShown() {
        MyServerActivity server = open(MyServerActivity.class);
        assertEquals("联系客服", text(server, R.id.tv_title));
        server.findViewById(R.id.tv_tel12).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is built from the shown text with a tel: prefix, so the shown and the
        // dialled number cannot differ.
        assertEquals("tel:" + text(server, R.id.tv_tel12), call.getDataString());
    }

    @Test
    public void vouchersOpenTheUnusableOnes() {
        MyVboucherActivity vouchers = open(MyVboucherActivity.class);
        assertEquals("代金券", text(vouchers, R.id.tv_title));
        vouchers.findViewById(R.id.unused).performClick();
        Intent next = nextStarted();
        assertEquals(MyVbouncherUnusableActivity.class.getName(), started(next));
        MyVbouncherUnusableActivity unusable = open(MyVbouncherUnusableActivity.class, next);
        // On the unusable list, both the tab that led there and the use button are hidden.
        assertEquals(View.GONE, unusable.findViewById(R.id.unused).getVisibility());
        assertEquals(View.GONE, unusable.findViewById(R.id.tv_vbouncheruse).getVisibility());
    }

    @Test
    public void noticesAndActivitiesShowTheirTitles() {
        assertEquals("系统通知", text(open(MySystemActivity.class), R.id.tv_title));
        MyActivityActiviry activities = open(MyActivityActiviry.class);
        assertEquals("我常参加的活动", text(activities, R.id.tv_title));
        activities.findViewById(R.id.tv_myclose).performClick();
        // The close view finishes the screen immediately; no idling is needed before the check.
        assertEquals(true, activities.isFinishing());
    }
}
