/*
 * Drives the payment paths of the ticket pay form, the field order form and PaymentOrderActivity,
 * and checks each result against the server's order list. The first test covers unpaid outcomes.
 * WeChat Pay creates an order but starts nothing. The unpaid order's countdown survives leaving
 * and returning, and the screen closes once it runs out. An unpaid Alipay reply sends both order
 * forms on to AllOrderActivity. The second test replaces Alipay's PayTask with PaidPayTask, whose
 * reply leads to SuccessActivity and then to Main. choose, submit and assertAllOrders carry the
 * steps both tests share.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.R;
import com.android.dongsport.bean.SaasPriceListBean;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.home.activity.ToPayOrderActivity;
import com.android.dongsport.main.mine.activity.AllOrderActivity;
import com.android.dongsport.main.mine.activity.PaymentOrderActivity;
import com.android.dongsport.main.mine.activity.SuccessActivity;
import com.android.dongsport.utils.CodeUtils;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** WeChat Pay (no WeChat here) and Alipay (its billing stand-in answers unpaid) on the three pay screens. */
public class PayTest extends OrderTestBase {

    @Test
    public void unpaidPaymentsLeaveTheOrderUnpaid() throws Exception {
        signIn();
        // WeChat can't be reached: the ticket's order stays unpaid and the screen stays
        PayOrderTicketActivity ticket = BuyTicketTest.openPayment("4005");
        submit(ticket);
        // orders() is fetched twice per poll, so both calls must see the same newest order with
        // payType 微信支付.
        idleUntil("WeChat Pay asked", () -> orders().size() == 1
                && "微信支付".equals(orders().get(0).getAsJsonObject().get("payType").getAsString()));
        JsonObject order = orders().get(0).getAsJsonObject();
        idleFor(500);
        // WeChat can't be reached, so no screen starts and the ticket form stays open.
        assertNull(nextStarted());

        // the unpaid order: its countdown; neither WeChat nor an unpaid Alipay leaves the screen; it closes at the end
        ActivityController<PaymentOrderActivity> screen = Robolectric.buildActivity(PaymentOrderActivity.class, new Intent(context(), PaymentOrderActivity.class)
                .putExtra("orderId", order.get("orderId").getAsString())
                .putExtra("endTime", CodeUtils.INSTANCE.expriredDate(order.get("orderDate").getAsString().split("T")[1]))
                .putExtra("Money", order.get("orderMoney").getAsDouble()).putExtra("name", "朝阳体育馆")).setup();
        // The controller stays in hand, so the lifecycle can be driven step by step below.
        PaymentOrderActivity unpaid = screen.get();
        idleFor(100);
        // A fresh order shows about ten minutes left: 00:10:00 or anything from 00:09:00 to
        // 00:09:59; on failure the message shows the actual text.
        assertTrue(text(unpaid, R.id.TimeRemaining), text(unpaid, R.id.TimeRemaining).matches("剩余 00:(09:[0-5]\\d|10:00)"));
        unpaid.findViewById(R.id.GoPay).performClick();
        // Pause and stop mimic leaving for the pay app; restart, start and resume mimic coming
        // back.
        screen.pause().stop();   // away in the pay app, then back: the countdown goes on
        screen.restart().start().resume();
        // Ticks 支付宝支付 for the second attempt.
        choose(unpaid, 1);
        idleFor(1500);
        unpaid.findViewById(R.id.GoPay).performClick();
        idleFor(1000);
        // The unpaid Alipay reply starts no screen from here.
        assertNull(nextStarted());
        // State stays 1 on the server, so the order is still unpaid.
        assertEquals(1, orders().get(0).getAsJsonObject().get("state").getAsInt());
        // it counts down into the last minute, then closes
        String[] left = text(unpaid, R.id.TimeRemaining).split(":");
        // Idles until about 30 seconds remain. Splitting "剩余 00:09:41" on ':' gives "09" and "41",
        // so it waits (9·60 + 41 − 30) = 551 s.
        idleFor((Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]) - 30) * 1000);
        // Now inside the last minute: 00:00 followed by the seconds.
        assertTrue(text(unpaid, R.id.TimeRemaining), text(unpaid, R.id.TimeRemaining).matches("剩余 00:00:[0-5]\\d"));
        assertFalse(unpaid.isFinishing());
        // A further minute passes the deadline, after which the screen finishes itself.
        idleFor(60_000);
        assertTrue(unpaid.isFinishing());

        // Alipay unpaid on both order screens: on to the order list, whose back leads to Main
        choose(ticket, 1);
        idleFor(800);
        submit(ticket);
        assertAllOrders(ticket);
        // The field order form goes through the same unpaid Alipay path.
        ToPayOrderActivity field = openFieldOrder();
        choose(field, 1);
        submit(field);
        assertAllOrders(field);
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidAlipayPaymentEndsOnSuccessAndHome() throws Exception {
        signIn();
        PayOrderTicketActivity ticket = BuyTicketTest.openPayment("4005");
        choose(ticket, 1);
        submit(ticket);
        Intent[] next = new Intent[1];
        // Polls until the paid reply starts the next screen.
        idleUntil("success", () -> (next[0] = nextStarted()) != null);
        assertEquals(SuccessActivity.class.getName(), next[0].getComponent().getClassName());
        SuccessActivity success = open(SuccessActivity.class, next[0]);
        success.findViewById(R.id.GoHome).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Alipay paying, by code that lies among the tests alone. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // Every payV2 call reports resultStatus 9000 and shows nothing, whatever the order
            // info.
            return Map.of("resultStatus", "9000");
        }
    }

    /** Ticks a pay type: 0 微信支付, 1 支付宝支付. */
    static void choose(Activity screen, int type) {
        // The pay types are rows of payList in this order, and each row's isChecked view ticks it.
        row(screen.findViewById(R.id.payList), type).findViewById(R.id.isChecked).performClick();
    }

    /**
     * Fills the contact phone field, then presses submit.
     */
    static void submit(Activity screen) {
        ((TextView) screen.findViewById(R.id.ed_payPhone)).setText("13800138000");
        screen.findViewById(R.id.submit).performClick();
    }

    static void assertAllOrders(Activity screen) {
        Intent[] next = new Intent[1];
        // Polls, because the order list starts only after the pay reply.
        idleUntil("order list", () -> (next[0] = nextStarted()) != null);
        assertEquals(AllOrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", next[0].getStringExtra("falg"));
        idleFor(100);
        // A short idle lets the form's finish happen after the list has started.
        assertTrue(screen.isFinishing());
    }

    /** The field order form as the court grid opens it, with tomorrow's 10:00 slot of 1号场. */
    static ToPayOrderActivity openFieldOrder() {
        // One 1号场 slot at 40, from 10:00 to 10:30.
        ArrayList<SaasPriceListBean> slots = new ArrayList<>(List.of(new SaasPriceListBean("1号场", "3001", 40.0, 40.0, 40.0,
                40.0, 1, false, "", 0, 0L, 0, 0L, "", "", "10:00-10:30")));
        return open(ToPayOrderActivity.class, new Intent(context(), ToPayOrderActivity.class)
                .putExtra("selectList", slots).putExtra("signImg", "").putExtra("venueName", "朝阳体育馆").putExtra("openHour", "9")
                .putExtra("closeHour", "21").putExtra("tags", "室内").putExtra("orderType", "0").putExtra("field", "羽毛球")
                .putExtra("productId", "2001").putExtra("newData", LocalDate.now().plusDays(1).toString()));
    }
}
