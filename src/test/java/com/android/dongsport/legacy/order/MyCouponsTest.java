package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.CouponUserRuleActivity;
import com.android.dongsport.activity.MyCouponActivity;

import org.junit.Test;

/** Coupons: the user's usable and expired coupons, each drawn by its kind; the rules page opens from the list. */
public class MyCouponsTest extends LegacyOrderTest {

    @Test
    public void myCouponsListedByKindAndState() {
        signInOld();
        MyCouponActivity coupons = open(MyCouponActivity.class);
        ListView list = coupons.findViewById(R.id.rlv_myCoupon_list);
        idleUntil("five coupons", () -> rows(list) == 5);   // 8006 is used: not listed
        View first = row(list, 0);
        assertEquals("通用卷", text(first, R.id.tv_pstatus));
        assertEquals("￥20", text(first, R.id.tv_compon_money));
        View expired = row(list, 4);
        assertEquals("已过期", text(expired, R.id.tv_compon_lefttime));
        click(coupons, R.id.tv_use_mycoupon);
        assertEquals(CouponUserRuleActivity.class.getName(), started(nextStarted()));
    }
}
