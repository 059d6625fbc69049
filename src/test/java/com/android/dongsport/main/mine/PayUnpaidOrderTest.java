/*
 * Opens an unpaid ticket order from the 待支付 tab and checks that its details show a deadline ten
 * minutes after creation, along with a countdown. 确认支付 must start the payment screen with the
 * order's id, deadline, money and name. Pressing pay, first with the default method and then with
 * the second one, records each method on the order, but no success screen opens and the order
 * keeps state 1. The test then lets the countdown run into its last minute and past it, and the
 * details screen closes.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.OrderDetailsActivity;
import com.android.dongsport.main.mine.activity.PaymentOrderActivity;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** 确认支付 on an unpaid order opens the payment screen with its money and deadline; paying leaves it unpaid. */
public class PayUnpaidOrderTest extends OrderBooking {

    @Test
    public void confirmPayOpensThePaymentOfTheOrder() throws Exception {
        signIn();
        JsonObject order = bookTicket(1);
        String id = order.get("orderId").getAsString();
        // The deadline is the creation time plus ten minutes; for example, "T14:03:27" gives
        // "14:13:27". The screen shows its first five characters, and the intent carries all of
        // it.
        String end = LocalTime.parse(order.get("orderDate").getAsString().split("T")[1]).plusMinutes(10)
                .format(DateTimeFormatter.ofPattern("HH:mm:ss"));

        RecyclerView tickets = chip(page(orders(2).get()), 1);
        idleUntil("unpaid ticket order", () -> count(tickets) == 1 && tickets.getVisibility() == View.VISIBLE);
        assertEquals("去支付", text(row(tickets, 0), R.id.orderBtn));
        row(tickets, 0).findViewById(R.id.orderBtn).performClick();
        OrderDetailsActivity details = openNext(OrderDetailsActivity.class);
        idleUntil("unpaid details", () -> "待支付".equals(text(details, R.id.orderType_ticket)));
        assertEquals("请于" + end.substring(0, 5) + "前支付", text(details, R.id.tvOutTime));
        // The pattern allows 00 to 10 minutes left, so it holds however long the steps above take.
        assertTrue(text(details, R.id.orderOutTime_ticket).matches("剩余 00:(0\\d|10):\\d\\d,未支付订单将自动关闭"));

        assertEquals("确认支付", text(details, R.id.tvNext));
        details.findViewById(R.id.tvNext).performClick();
        Intent pay = nextStarted();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals(end, pay.getStringExtra("endTime"));
        // A delta of 0 means the money must match exactly.
        assertEquals(order.get("orderMoney").getAsDouble(), pay.getDoubleExtra("Money", 0), 0);
        assertEquals("朝阳体育馆", pay.getStringExtra("name"));

        // the billing stand-ins never complete a payment: the order stays unpaid
        PaymentOrderActivity payment = open(PaymentOrderActivity.class, pay);
        // The price is shown as the double's string form, so an amount of 30 reads "30.0".
        assertEquals(String.valueOf(order.get("orderMoney").getAsDouble()), text(payment, R.id.OrderPrice));
        payment.findViewById(R.id.GoPay).performClick();
        // The first pay press uses the default method, which the server records as 微信支付; row 1 of
        // the pay list selects the other method.
        idleUntil("WeChat pay asked for", () -> "微信支付".equals(payType(id)));
        RecyclerView ways = payment.findViewById(R.id.payList);
        row(ways, 1).findViewById(R.id.isChecked).performClick();
        idleFor(1500);
        payment.findViewById(R.id.GoPay).performClick();
        idleUntil("Alipay asked for", () -> "支付宝支付".equals(payType(id)));
        // The real sleep lets work done off the main looper finish, and the idle then runs
        // whatever it posted back.
        sleep(200);
        idleFor(500);
        assertNull("no success screen", nextStarted());
        // State 1 is the state the order had before the pay presses.
        assertEquals(1, detail(id).get("state").getAsInt());

        // the details count down into the last minute, then close
        String[] left = text(details, R.id.orderOutTime_ticket).split(",")[0].split(":");
        // The remaining minutes and seconds are parsed and the clock is advanced to 30 s before
        // zero; for example, "剩余 00:09:41" gives (9*60+41-30)*1000 = 551000 ms.
        idleFor((Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]) - 30) * 1000);
        assertTrue(text(details, R.id.orderOutTime_ticket), text(details, R.id.orderOutTime_ticket).startsWith("剩余 00:00:"));
        assertFalse(details.isFinishing());
        // Another minute takes the countdown past zero, and the details screen finishes.
        idleFor(60_000);
        assertTrue(details.isFinishing());
    }

    /**
     * Reads the order's payType from the server, turning the checked IOException into an
     * AssertionError so the read can sit inside a wait condition and a failed read fails the test.
     */
    private static String payType(String id) {
        try {
            return detail(id).get("payType").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
