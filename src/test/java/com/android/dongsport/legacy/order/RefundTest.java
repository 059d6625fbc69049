/*
 * Refunds a paid two-ticket order on the refund screen: a reason is picked from the alert dialog's
 * list, the request is submitted, and then the server's stored status and the refund detail screen
 * are checked.
 */
package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.dongsport.R;
import com.android.dongsport.activity.CallMOnBackActivity;
import com.android.dongsport.activity.CallMOnBackDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders: a paid order is refunded with a reason picked from the list; the detail shows the amount back. */
public class RefundTest extends LegacyOrderTest {

    @Test
    public void paidOrderRefundedWithReason() throws Exception {
        signInOld();
        String orderId = ticketOrder("4002", 2);
        paid(orderId);
        CallMOnBackActivity refund = open(CallMOnBackActivity.class,
                new Intent(context(), CallMOnBackActivity.class).putExtra("data", orderId).putExtra("ID", "90"));
        // The price label shows the "ID" extra as passed, so "90" goes in and "90" comes out.
        assertEquals("90", text(refund, R.id.tv_callmonback_price));
        click(refund, R.id.tv_callmonback_reason);
        // Item 1 of the reason dialog is "买错了/买多了" (bought the wrong one or too many).
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        assertEquals("买错了/买多了", text(refund, R.id.tv_callmonback_reason));
        click(refund, R.id.tv_callmonback_commit);
        Intent next = waitStarted(refund);
        assertEquals(CallMOnBackDetailActivity.class.getName(), started(next));
        // Submitting the refund moves the stored order's status to "3".
        assertEquals("3", order(orderId).get("status").getAsString());
        CallMOnBackDetailActivity detail = open(CallMOnBackDetailActivity.class, next);
        assertEquals("¥90", text(detail, R.id.tv_callmonbackdetail_price));
    }
}
