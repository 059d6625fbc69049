/*
 * Checks the coupon chooser for ticket 4001. The payment screen starts UseCouponActivity for a
 * result, carrying the product id and the amount. The list marks which coupons apply, and picking
 * a usable one returns its id. That result is then handed back to the payment screen, and the test
 * checks the lowered price there and in the server's order.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.ticket.usecoupon.UseCouponActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The coupons the server finds for the product and amount; a usable one comes back and the price follows it. */
public class ChooseCouponTest extends OrderTestBase {

    @Test
    public void aUsableCouponIsPickedAndPriced() throws Exception {
        signIn();
        PayOrderTicketActivity pay = BuyTicketTest.openPayment("4001");
        idleUntil("coupons", () -> text(pay, R.id.tv_youhuiquankeyong).equals("2张可用"));
        double price = Double.parseDouble(text(pay, R.id.payPrice));

        pay.findViewById(R.id.tv_youhuiquankeyong).performClick();
        // The chooser is started for a result, so its intent is taken from the pending results; it
        // carries the product id and the current price as a string.
        Intent choose = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("4001", choose.getStringExtra("id"));
        assertEquals(String.valueOf(price), choose.getStringExtra("money"));
        UseCouponActivity coupons = open(UseCouponActivity.class, choose);
        RecyclerView list = coupons.findViewById(R.id.data_wsy);
        // the user's unused coupons: 满100减20 (not at this amount), the 8折券 (other products), 立减10元, 1分钱体验券
        idleUntil("coupons", () -> count(list) == 4);
        assertEquals("满100减20", text(row(list, 0), R.id.couponName));
        assertEquals("不可用", text(row(list, 1), R.id.tv_anniu));
        assertEquals("立即使用", text(row(list, 2), R.id.tv_anniu));

        row(list, 0).findViewById(R.id.tv_anniu).performClick();
        // Tapping an unusable coupon only toasts and leaves the list open.
        assertEquals("优惠券不可使用！", ShadowToast.getTextOfLatestToast());
        row(list, 2).findViewById(R.id.tv_anniu).performClick();
        assertTrue(coupons.isFinishing());
        // A usable pick finishes the chooser with result code 120 and couponId 8003 in the result
        // intent.
        assertEquals(120, shadowOf(coupons).getResultCode());
        Intent picked = shadowOf(coupons).getResultIntent();
        assertEquals("8003", picked.getStringExtra("couponId"));

        // The result is delivered to the payment screen by hand, with the same request intent,
        // code and data the chooser set.
        shadowOf(pay).receiveResult(choose, 120, picked);
        // 立减10元 lowers the price by 10, and the discount line reads "-￥10.0".
        assertEquals(String.valueOf(price - 10), text(pay, R.id.payPrice));
        assertEquals("-￥10.0", text(pay, R.id.youhuizhengce));
        ((TextView) pay.findViewById(R.id.ed_payPhone)).setText("13800138000");
        pay.findViewById(R.id.submit).performClick();
        idleUntil("order", () -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        // The server's order money equals the discounted price.
        assertEquals(price - 10, order.get("orderMoney").getAsDouble(), 0.001);
    }
}
