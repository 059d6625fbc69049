/*
 * Creates two ticket orders on the server, marks one paid, and checks how the order list filters
 * them by tab and where a tap on each leads. pick waits until the list holds exactly one row in
 * the expected state, taps it and hands back the started intent, so each tab switch needs pick or
 * a similar wait after it. The unpaid order leads to the pay page, and the paid one to its detail
 * and then to the code screen.
 */
package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.dongsport.R;
import com.android.dongsport.activity.CodeConfindActivity;
import com.android.dongsport.activity.OrderDetailActivity;
import com.android.dongsport.activity.VenueOrderPayActivity;
import com.android.dongsport.activity.my.myorder.MyOrderActivity;
import com.android.dongsport.domain.my.myorder.OrderInfo;

import org.junit.Test;

/** My orders: listed by state; an unpaid one opens its pay page, a paid one its detail with the order code. */
public class MyOrdersTest extends LegacyOrderTest {

    private static Intent pick(MyOrderActivity orders, ListView list, String state) {
        idleUntil(state + " orders", () -> rows(list) == 1 && state.equals(text(row(list, 0), R.id.tv_item_status)));
        View row = row(list, 0);
        list.performItemClick(row, 0, 0);
        return nextStarted();
    }

    @Test
    public void ordersByStateOpenPayOrDetail() throws Exception {
        signInOld();
        // The order for product 4001 (one ticket) stays unpaid; the order for 4002 (two tickets)
        // is marked paid by the payment notice.
        String unpaid = ticketOrder("4001", 1), done = ticketOrder("4002", 2);
        paid(done);
        MyOrderActivity orders = open(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.rlv_myorder_list);
        idleUntil("all orders", () -> rows(list) == 2);

        click(orders, R.id.rb_noconsume_order);
        idleUntil("the unpaid order", () -> rows(list) == 1);
        assertEquals("支付", text(row(list, 0), R.id.tv_item_comment));
        Intent pay = pick(orders, list, "待支付");
        assertEquals(VenueOrderPayActivity.class.getName(), started(pay));
        assertEquals(unpaid, ((OrderInfo) pay.getSerializableExtra("orderInfos")).getOrderId());
        VenueOrderPayActivity payPage = open(VenueOrderPayActivity.class, pay);
        // One ticket at the weekday price gives ￥35; the amount loads after the page opens, hence
        // the wait.
        idleUntil("the amount", () -> "￥35".equals(text(payPage, R.id.tv_pay_money)));

        click(orders, R.id.rb_consume_order);
        Intent detail = pick(orders, list, "待消费");
        assertEquals(OrderDetailActivity.class.getName(), started(detail));
        OrderDetailActivity shown = open(OrderDetailActivity.class, detail);
        idleUntil("the order code", () -> shown.findViewById(R.id.tv_code).getVisibility() == View.VISIBLE);
        assertEquals(done, text(shown, R.id.tv_orderconfirm_ordernumber));
        click(shown, R.id.tv_code);
        Intent code = nextStarted();
        assertEquals(CodeConfindActivity.class.getName(), started(code));
        // The code screen receives the orderCode that the server keeps for the order.
        assertEquals(order(done).get("orderCode").getAsString(), code.getStringExtra("data"));
    }
}
