package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myaccount.MyAccountActivity;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's log past its first page (10 rows a page): one header still, so a tap opens the row tapped. */
public class WalletPagesTest extends AppTest {

    @Test
    public void theSecondPageKeepsTheRowsInPlace() throws IOException {
        for (int i = 0; i < 10; i++) {
            call(new Request.Builder().url("https://api.wallet.example/app/consume/addDrawMoney?uid=1&money=1000&cardNo=6222&cardName=Li"));
        }
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        MyAccountActivity account = open(MyAccountActivity.class, new Intent(context(), MyAccountActivity.class).putExtra("data", "0.0"));
        ListView log = account.findViewById(R.id.lv_my_account_list);
        idleUntil("the first page", () -> rows(log) == 10);
        log.setSelection(log.getAdapter().getCount() - 1); // scrolled to the bottom
        idleUntil("the second page", () -> rows(log) == 11);
        assertEquals(1, log.getHeaderViewsCount());
        log.performItemClick(null, log.getHeaderViewsCount() + 10, 0); // the first row of all: the recharge, shown in the dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
