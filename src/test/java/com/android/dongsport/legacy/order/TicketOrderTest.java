package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.android.dongsport.R;
import com.android.dongsport.activity.nouse.ActiveApplyActivity;
import com.android.dongsport.activity.nouse.OrderConfirmActivity;
import com.android.dongsport.activity.nouse.TicketConfirmActivity;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;

import org.junit.Test;

/** Tickets and paying: a ticket order for a chosen day is confirmed, shown with its price and paid (WeChat is not installed, Alipay answers unpaid); an activity sign-up. */
public class TicketOrderTest extends LegacyOrderTest {

    /** The ticket confirmation for 羽毛球单次票 on weekday() (35 yuan), as the ticket screens start it. */
    static TicketConfirmActivity confirmScreen() {
        TicketChoosePrice_detail day = new TicketChoosePrice_detail();
        day.setDate(weekday().toString());
        day.setSalePrice("35");
        day.setMarketPrice("50");
        return open(TicketConfirmActivity.class, new Intent(context(), TicketConfirmActivity.class)
                .putExtra("ProductId", "4001").putExtra("ProductName", "羽毛球单次票").putExtra("TicketChoosePrice_detail", day));
    }

    @Test
    public void ticketOrderIsStoredShownAndLeftUnpaid() throws Exception {
        signInOld();
        TicketConfirmActivity confirm = confirmScreen();
        type(confirm, R.id.tv_ticketorderconfirm_num, "2");
        type(confirm, R.id.tv_ticketcnfirm_item_linkMan, "张三");
        type(confirm, R.id.tv_ticketconfirm_item_linkPhone, "13900001111");
        click(confirm, R.id.tv_ticketconfirm_submit);
        Intent next = waitStarted(confirm);
        assertEquals(OrderConfirmActivity.class.getName(), started(next));
        String orderId = next.getStringExtra("data");
        assertEquals("2", order(orderId).get("num").getAsString());

        OrderConfirmActivity shown = open(OrderConfirmActivity.class, next);
        idleUntil("the order shown", () -> orderId.equals(text(shown, R.id.tv_orderconfirm_ordernumber)));
        assertEquals("¥70", text(shown, R.id.tv_orderconfirm_totalPrice));
        click(shown, R.id.rb_orderconfirm_weixin);
        waitToast("微信客户端未安装，请确认");
        click(shown, R.id.rb_orderconfirm_check);
        waitToast("支付失败");
        assertEquals("1", order(orderId).get("status").getAsString());
    }

    /** A ticket of a venue's details: its notes shown on the booking form, the user's coupons offered and one taken off. */
    @Test
    public void ticketFromVenueDetailsWithACoupon() throws Exception {
        signInOld();
        VenueDetailActivity venue = open(VenueDetailActivity.class, new Intent(context(), VenueDetailActivity.class).putExtra("venueId", "1001"));
        LinearLayout prices = venue.findViewById(R.id.ll_venuedetail_price);
        idleUntil("the prices", () -> prices.getChildCount() == 4);   // three days, then the first ticket
        prices.getChildAt(3).performClick();
        PreOrderDetailActivity detail = open(PreOrderDetailActivity.class, nextStarted());
        assertEquals("需提前1天预订，过期作废", text(detail, R.id.tv_ticket_prompt_message).trim());
        idleUntil("the coupons", () -> text(detail, R.id.tv_useCoupon_num).matches("[1-9][0-9]*张可用"));
        String orderId = payWithTenOff(detail);
        assertEquals("10", order(orderId).get("preferentialPrice").getAsString());
    }

    /** A paid sign-up: the activity's price and places shown, the sign-up stored as an order to pay. */
    @Test
    public void activitySignUpStoredAsOrder() throws Exception {
        signInOld();
        ActiveApplyActivity apply = open(ActiveApplyActivity.class, new Intent(context(), ActiveApplyActivity.class).putExtra("data", "4003"));
        idleUntil("the activity", () -> "网球畅打票(2小时)".equals(text(apply, R.id.tv_activeapply_item_title)));
        type(apply, R.id.tv_activeapply_item_peopleNum, "3");
        type(apply, R.id.tv_activeapply_item_linkMan, "李四");
        type(apply, R.id.tv_activeapply_item_linkPhone, "13900002222");
        click(apply, R.id.tv_activeapply_submit);
        Intent next = waitStarted(apply);
        assertEquals(OrderConfirmActivity.class.getName(), started(next));
        assertEquals("3", order(next.getStringExtra("data")).get("num").getAsString());
        assertEquals("李四", order(next.getStringExtra("data")).get("linkMan").getAsString());
    }
}
