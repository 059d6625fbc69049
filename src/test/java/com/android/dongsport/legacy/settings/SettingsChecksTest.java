/*
 * Checks that the feedback screens and the merchant form refuse bad input. Each refusal must show
 * a toast and leave the screen open. Both feedback screens go through the same steps because they
 * use the same field ids.
 */
package com.android.dongsport.legacy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.Business.BusinessTenantsActivity;
import com.android.dongsport.activity.my.myset.MyOpinionActivity;
import com.android.dongsport.activity.my.myset.MyReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The form checks: a feedback phone not of 11 digits, empty feedback, a merchant request without a phone. */
public class SettingsChecksTest extends AppTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks the button and idles 200 ms, then expects the given toast and a screen that has not
     * finished.
     */
    private static void refuses(Activity screen, int button, String toast) {
        screen.findViewById(button).performClick();
        idleFor(200);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void formsRefuseWhatTheScreensCheck() {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        for (Class<? extends Activity> form : java.util.List.of(MyOpinionActivity.class, MyReportActivity.class)) {
            Activity feedback = open(form);
            type(feedback, R.id.et_myopinion_content, "希望增加夜场时段");
            // Ten digits, one short of eleven, trip the phone check even though the content is
            // valid.
            type(feedback, R.id.et_myopinion_tel, "1380013800");
            refuses(feedback, R.id.bt_myopinion_send, "请输入正确格式手机号");
            type(feedback, R.id.et_myopinion_tel, "");
            // The phone was cleared first so that the blank content is what gets refused; three
            // spaces count as empty.
            type(feedback, R.id.et_myopinion_content, "   ");
            refuses(feedback, R.id.bt_myopinion_send, "请填写意见反馈内容");
        }

        BusinessTenantsActivity join = open(BusinessTenantsActivity.class);
        type(join, R.id.et_business_content_venueName, "海淀游泳馆");
        // Only the venue name is filled, so the missing phone is the check that fires.
        refuses(join, R.id.tv_business_content_commit, "请先填写手机号");
    }
}
