/*
 * Submits the feedback form three times: empty, with content only, and with both content and
 * phone. The first two stop at the screen's own toast asking for the missing field, checked after
 * a short idle. The third is sent and finishes the screen with the thank-you toast.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback: content and phone go to the server; either left empty gives the screen's toast. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackSendsContentAndPhone() throws Exception {
        signIn();
        FeedbackActivity feedback = open(FeedbackActivity.class);
        assertEquals("意见反馈", StaticScreensTest.title(feedback));
        View submit = feedback.findViewById(R.id.tvSubmit);
        submit.performClick();
        idleFor(100);
        assertEquals("请写下您的建议！", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.userContent)).setText("希望增加夜场时段");
        submit.performClick();
        idleFor(100);
        assertEquals("请留下您的联系方式！", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.userPhone)).setText("13800138000");
        submit.performClick();
        // The wait is on the screen finishing rather than on a fixed delay, since the send goes
        // out over the network first.
        idleUntil("sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
