/*
 * Checks that the field order form and the ticket pay form turn the same 150 total into the same
 * pay price for each coupon type. Each form is opened from a hand-built intent holding one slot,
 * or one day, at 150. Every coupon is then fed in through the picker's result path, one after
 * another on the same screen, and the shown pay price is compared as text.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.dongsport.R;
import com.android.dongsport.bean.PriceCalendarBean;
import com.android.dongsport.bean.SaasPriceListBean;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.home.activity.ToPayOrderActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The coupon price rules of both order screens, on a total of 150: types 1 (满减 "a-b"), 2 (tenths), 3 (amount off), 4 (0.01), never below 0.01. */
public class CouponRulesTest extends OrderTestBase {

    @Test
    public void bothOrderScreensPriceEachCouponType() throws Exception {
        signIn();
        // Tomorrow in yyyy-MM-dd form, so the booked date always lies one day after the run.
        String day = LocalDate.now().plusDays(1).toString();
        // One 1号场 slot priced 150, so the total before any coupon is 150.
        ArrayList<SaasPriceListBean> slots = new ArrayList<>(List.of(new SaasPriceListBean("1号场", "3001", 150.0, 150.0, 150.0,
                150.0, 1, false, "", 0, 0L, 0, 0L, "", "", "10:00-11:00")));
        ToPayOrderActivity field = open(ToPayOrderActivity.class, new Intent(context(), ToPayOrderActivity.class)
                .putExtra("selectList", slots).putExtra("signImg", "").putExtra("venueName", "朝阳体育馆").putExtra("openHour", "9")
                .putExtra("closeHour", "21").putExtra("tags", "室内").putExtra("orderType", "0").putExtra("field", "羽毛球")
                .putExtra("productId", "2001").putExtra("newData", day));
        ArrayList<PriceCalendarBean> days = new ArrayList<>(List.of(new PriceCalendarBean(day, 150.0, false, 10)));
        PayOrderTicketActivity ticket = open(PayOrderTicketActivity.class, new Intent(context(), PayOrderTicketActivity.class)
                .putExtra("timeList", days).putExtra("signImg", "").putExtra("venueName", "朝阳体育馆")
                .putExtra("title", "羽毛球单次票").putExtra("id", "4001"));

        // Each screen gets the same five coupons in turn; 120 after 130 shows that every new
        // coupon is priced from 150 again and does not stack on the previous one.
        for (Activity screen : new Activity[] {field, ticket}) {
            // 满减 "100-20": 150 reaches the 100 threshold, so 20 comes off: 150 − 20 = 130.0.
            assertEquals("130.0", priced(screen, 1, "100-20"));
            // Tenths: 8 means 8/10 of the total, 150 × 0.8 = 120.0.
            assertEquals("120.0", priced(screen, 2, "8"));
            assertEquals("140.0", priced(screen, 3, "10"));
            // An amount above the total: 150 − 200 = −50 is raised to the 0.01 floor.
            assertEquals("0.01", priced(screen, 3, "200"));
            // Type 4 ignores its rule and sets the price to 0.01.
            assertEquals("0.01", priced(screen, 4, "0"));
            // The discount line shows the total less the last price: 150 − 0.01 = 149.99.
            assertEquals("-￥149.99", text(screen, R.id.youhuizhengce));
        }
    }

    /** The price after the coupon picker returns a coupon of this type and rule, as UseCouponActivity does. */
    static String priced(Activity screen, int type, String rule) {
        // Clicking the coupon row starts the picker for a result, and that intent is needed to
        // address the reply.
        screen.findViewById(R.id.tv_youhuiquankeyong).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers as the picker would, with a coupon id that differs per type; 120 is handed back
        // as the result code.
        shadowOf(screen).receiveResult(picker, 120, new Intent().putExtra("couponId", "c" + type)
                .putExtra("couponType", type).putExtra("couponRule", rule));
        return text(screen, R.id.payPrice);
    }
}
