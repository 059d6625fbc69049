/*
 * Books four field orders, drives them into the four states, and checks that each tab lists the
 * right ones newest first. From the 全部 tab it opens each order's details and checks the state
 * text, the main button, whether the cancel button shows, and, for the cancelled order, that 再次购买
 * opens the venue page.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.activity.RecommendDetailsActivity;
import com.android.dongsport.main.mine.activity.OrderDetailsActivity;

import org.junit.Test;

/** The order states: unpaid, paid, refunded (a paid order cancelled) and cancelled, in each tab and on the details. */
public class OrderStatesTest extends OrderBooking {

    @Test
    public void eachStateShowsInItsTabsAndDetails() throws Exception {
        signIn();
        // The hour-9 order stays unpaid, hour 10 is paid, hour 11 is paid and then cancelled (so
        // refunded), and hour 12 is cancelled unpaid.
        bookField(9);
        String paid = bookField(10).get("orderId").getAsString();
        String refunded = bookField(11).get("orderId").getAsString(), cancelled = bookField(12).get("orderId").getAsString();
        server.paid(paid);
        server.paid(refunded);
        cancel(refunded);
        cancel(cancelled);

        // 全部, 有效, 待支付, 退款; newest first
        String[][] states = {{"已取消", "已退款", "支付成功", "待支付"}, {"支付成功"}, {"待支付"}, {"已退款"}};
        RecyclerView all = null;
        for (int tab = 0; tab < states.length; tab++) {
            RecyclerView list = page(orders(tab).get()).findViewById(R.id.allOrderList);
            int rows = states[tab].length;
            idleUntil("tab " + tab, () -> count(list) == rows && list.getVisibility() == View.VISIBLE);
            for (int i = 0; i < rows; i++) assertEquals(states[tab][i], text(row(list, i), R.id.orderState));
            // The 全部 list is kept for the detail checks below, whose rows follow the same order.
            if (tab == 0) all = list;
        }

        // from 全部: the row's button, the details' state, its main button and whether it can be cancelled
        String[][] details = {{"查看订单", "订单已取消", "再次购买"}, {"查看订单", "订单已退款", "再次购买"},
                {"查看订单", "支付成功", "再次购买"}, {"去支付", "待支付", "确认支付"}};
        for (int i = 0; i < details.length; i++) {
            assertEquals(details[i][0], text(row(all, i), R.id.orderBtn));
            row(all, i).findViewById(R.id.orderBtn).performClick();
            OrderDetailsActivity shown = openNext(OrderDetailsActivity.class);
            String state = details[i][1];
            idleUntil(state, () -> state.equals(text(shown, R.id.orderType)));
            assertEquals(details[i][2], text(shown, R.id.tvNext));
            // Only the unpaid order (row 3) shows the tvOrderOut button.
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, shown.findViewById(R.id.tvOrderOut).getVisibility());
            if (i == 0) {
                shown.findViewById(R.id.tvNext).performClick();
                Intent again = nextStarted();
                assertEquals(RecommendDetailsActivity.class.getName(), again.getComponent().getClassName());
                // 再次购买 on the cancelled field order opens the recommend details page, carrying
                // venueId "1001".
                assertEquals("1001", again.getStringExtra("venueId"));
            }
        }
    }
}
