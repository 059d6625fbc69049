/*
 * Books three unpaid orders at the server, one field slot and two VIP cards. It then cancels each
 * one through a different screen and checks that the server holds it at state 5. The unpaid tab of
 * AllOrderActivity is reused throughout. A card row's cancel button removes that row from the
 * list. The remaining card row opens card details, whose cancel label is tapped. A field row opens
 * order details to cancel the last order. Pausing and resuming the orders screen at the end leaves
 * the tab showing its empty layout.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.AllOrderActivity;
import com.android.dongsport.main.mine.activity.CardOrderDetailsActivity;
import com.android.dongsport.main.mine.activity.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An unpaid order is cancelled from a card order row, from the order details and from the card order details. */
public class CancelOrderTest extends OrderBooking {

    @Test
    public void unpaidOrdersAreCancelledFromTheRowsAndDetails() throws Exception {
        signIn();
        // bookField(12) books the 12:00 to 13:00 slot for tomorrow; each id is taken from its
        // booking's data.
        String field = bookField(12).get("orderId").getAsString();
        String card = bookCard("5001").get("orderId").getAsString();
        String rowCard = bookCard("5002").get("orderId").getAsString();
        // 全部订单, then over to 待支付订单
        ActivityController<AllOrderActivity> orders = orders(0);
        View page = tab(orders.get(), 2);

        // a card order row's 取消订单
        RecyclerView cards = chip(page, 2);
        idleUntil("unpaid card orders", () -> count(cards) == 2 && cards.getVisibility() == View.VISIBLE);
        // Row 0 is expected to be the 5002 card booked last, which is why rowCard is the order
        // checked at state 5.
        row(cards, 0).findViewById(R.id.orderCancel).performClick();
        idleUntil("list without it", () -> count(cards) == 1);
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, detail(rowCard).get("state").getAsInt());

        // the 取消订单 shown on the card order's details
        row(cards, 0).findViewById(R.id.orderBtn).performClick();
        CardOrderDetailsActivity cardDetails = openNext(CardOrderDetailsActivity.class);
        View label = cardDetails.findViewById(R.id.tvOrderOut);
        assertEquals(View.VISIBLE, label.getVisibility());
        // tap sends a touch to the label's middle instead of calling performClick, so whichever
        // view lies on top there receives it.
        tap(label);
        idleUntil("card details closed", cardDetails::isFinishing);
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, detail(card).get("state").getAsInt());

        // the 取消订单 shown on the field order's details
        RecyclerView fields = chip(page, 0);
        idleUntil("unpaid field order", () -> count(fields) == 1 && fields.getVisibility() == View.VISIBLE);
        row(fields, 0).findViewById(R.id.orderBtn).performClick();
        OrderDetailsActivity details = openNext(OrderDetailsActivity.class);
        idleUntil("unpaid details", () -> details.findViewById(R.id.tvOrderOut).getVisibility() == View.VISIBLE);
        tap(details.findViewById(R.id.tvOrderOut));
        idleUntil("details closed", details::isFinishing);
        assertEquals("取消成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, detail(field).get("state").getAsInt());

        // back on the list, it follows
        orders.pause().resume();
        idleUntil("no unpaid orders", () -> page.findViewById(R.id.noLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.allOrderList).getVisibility());
    }
}
