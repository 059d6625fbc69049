/*
 * Opens each static screen and checks its title, then opens the agreements screen the way Mine
 * starts it and follows its second row to the web page.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.login.activity.WebActivity;
import com.android.dongsport.main.mine.activity.AboutActivity;
import com.android.dongsport.main.mine.activity.MerchantSettlementActivity;
import com.android.dongsport.main.mine.activity.NoticeActivity;
import com.android.dongsport.main.mine.activity.PrivacyActivity;
import com.android.dongsport.main.mine.activity.SuccessActivity;

import org.junit.Test;

/** The static screens open with their titles; the agreements list opens the agreement pages. */
public class StaticScreensTest extends AppTest {

    /**
     * Reads the title text from the titleLayout that each of these screens includes.
     */
    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.titleLayout).findViewById(R.id.titleName)).getText().toString();
    }

    @Test
    public void staticScreensOpenWithTheirTitles() {
        assertEquals("通知", title(open(NoticeActivity.class)));
        assertEquals("关于动网", title(open(AboutActivity.class)));
        assertEquals("商家入驻", title(open(MerchantSettlementActivity.class)));
        assertEquals("支付成功", title(open(SuccessActivity.class)));

        // as Mine's 协议及条款 row starts it
        PrivacyActivity privacy = open(PrivacyActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                PrivacyActivity.class).putExtra("title", "协议及条款"));
        assertEquals("协议及条款", title(privacy));
        RecyclerView rows = privacy.findViewById(R.id.rcPrivacyList);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 1
        // must be on screen.
        TextView second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemBtn);
        assertEquals("隐私政策", second.getText().toString());
        second.performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The row's own text is passed on as the web page's title.
        assertEquals("隐私政策", web.getStringExtra("title"));
    }
}
