/*
 * Sends feedback from two screens that share one layout. ServerLog captures what the server
 * prints, and each stored item must carry the user id and a phone. The first screen uses the bound
 * phone from preferences. The second overrides it with the number typed into its own phone field.
 */
package com.android.dongsport.legacy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myset.MyOpinionActivity;
import com.android.dongsport.activity.my.myset.MyReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback (MyOpinionActivity and its twin MyReportActivity): stored with the signed-in user's id and the bound phone. */
public class FeedbackTest extends AppTest {

    /**
     * Types the text, sends it, and waits for the screen to finish. The success toast is checked
     * only after that, once the server has answered.
     */
    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_myopinion_content)).setText(text);
        screen.findViewById(R.id.bt_myopinion_send).performClick();
        idleUntil("sent", screen::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredForTheCurrentUser() throws Exception {
        signInNew("13700137000");   // user 2 of the stand-in
        DongSportApp.getInstance().getSpUtil().setMyUserId("2");
        DongSportApp.getInstance().getSpUtil().setPhone("13700137000");
        // Standard output is captured only inside this block, so both sends must happen within it.
        try (ServerLog log = new ServerLog()) {
            MyOpinionActivity opinion = open(MyOpinionActivity.class);
            assertEquals("意见反馈", text(opinion, R.id.tv_title));
            send(opinion, "希望增加夜场时段");
            // The whole log is the failure message, so a mismatch shows what the server actually
            // printed.
            assertTrue(log.text(), log.text().contains("Feedback from user 2 (13700137000): 希望增加夜场时段"));

            MyReportActivity report = open(MyReportActivity.class);
            ((EditText) report.findViewById(R.id.et_myopinion_tel)).setText("13700137001");
            send(report, "场馆图片加载慢");
            assertTrue(log.text(), log.text().contains("Feedback from user 2 (13700137001): 场馆图片加载慢"));
        }
    }
}
