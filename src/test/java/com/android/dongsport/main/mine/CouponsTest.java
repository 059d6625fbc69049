/*
 * Opens the coupon screen as a signed-in user and checks its three tabs against the server's
 * coupons: four unused, one used and one expired. The tab strip is itself a RecyclerView, and each
 * tab is chosen by clicking a row's item_ordertype view. The same rows list is refilled for each
 * tab.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.CouponActivity;

import org.junit.Test;

/** Coupons: the 未使用/已使用/已过期 tabs list the user's coupons from the server. */
public class CouponsTest extends AppTest {

    static String name(RecyclerView rows, int position) {
        // Reads the name of a row that is laid out; any other position gives a null holder here.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.couponName)).getText().toString();
    }

    @Test
    public void couponTabsListUnusedUsedAndExpired() throws Exception {
        signIn();
        CouponActivity coupons = open(CouponActivity.class);
        assertEquals("我的优惠券", StaticScreensTest.title(coupons));
        RecyclerView tabs = coupons.findViewById(R.id.rc_orderTypeList);
        RecyclerView rows = coupons.findViewById(R.id.allOrderList02);
        idleUntil("unused coupons", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals("满100减20", name(rows, 0));

        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_ordertype).performClick();
        idleUntil("used coupons", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("立减5元", name(rows, 0));

        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_ordertype).performClick();
        // The expired tab holds one coupon, as the used tab does, so the wait is on the name
        // changing rather than on the count.
        idleUntil("expired coupons", () -> "满200减50".equals(name(rows, 0)));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
