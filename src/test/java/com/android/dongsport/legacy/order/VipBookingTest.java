/*
 * Books a venue hour with a member card across five screens. Each screen is opened from the intent
 * the previous one started, so the steps must run in this order. Tomorrow's price entry on the
 * venue screen leads to the court grid, where the first free court is picked and submitted. The
 * booking form then switches to member-card payment, and the card screen books with its only card.
 * The booking detail opened next is matched to the order id passed in its "data" extra.
 */
package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.FieldOrderActivity;
import com.android.dongsport.activity.my.myorder.VipCardOrderDetailActivity;
import com.android.dongsport.activity.my.myvipcard.MyVipCardManageActivity;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;

import org.junit.Test;

/** VIP booking: a venue's hour booked on the booking form with the user's member card (会员预订); the booking's detail shows the hour and the card. */
public class VipBookingTest extends LegacyOrderTest {

    @Test
    public void hourBookedWithMemberCard() {
        // The nick and phone are saved in the app's preference helper before the first screen
        // opens, so every later screen finds them already set.
        signInOld();
        DongSportApp.getInstance().getSpUtil().setNick("张三");
        DongSportApp.getInstance().getSpUtil().setPhone("13800138000");
        VenueDetailActivity venue = open(VenueDetailActivity.class, new Intent(context(), VenueDetailActivity.class).putExtra("venueId", "1001"));
        LinearLayout prices = venue.findViewById(R.id.ll_venuedetail_price);
        // The four price entries arrive after the screen opens; clicking earlier would find no
        // child at index 1.
        idleUntil("the prices", () -> prices.getChildCount() == 4);
        prices.getChildAt(1).performClick();   // tomorrow's courts
        FieldOrderActivity grid = open(FieldOrderActivity.class, nextStarted());
        // firstFree, shared with FieldBookingTest, returns null until the grid shows a free court,
        // so the wait ends once one can be clicked.
        idleUntil("the court grid", () -> FieldBookingTest.firstFree(grid) != null);
        FieldBookingTest.firstFree(grid).performClick();
        click(grid, R.id.bu_fieldorder);
        PreOrderDetailActivity form = open(PreOrderDetailActivity.class, nextStarted());
        click(form, R.id.tv_preorderdetail_morepay);
        click(form, R.id.rb_my_vipcard_pay);
        MyVipCardManageActivity cards = open(MyVipCardManageActivity.class, nextStarted());
        ListView list = cards.findViewById(R.id.rlv_my_vipcard_list);
        // Exactly one card row is expected, so the booking button below can only use that card.
        idleUntil("the member card", () -> rows(list) == 1);
        click(cards, R.id.tv_vip_manage_preorder);
        // The booking is answered asynchronously, so the next intent is awaited on the card screen
        // rather than read at once.
        Intent next = waitStarted(cards);
        assertEquals(VipCardOrderDetailActivity.class.getName(), started(next));

        VipCardOrderDetailActivity detail = open(VipCardOrderDetailActivity.class, next);
        // The detail counts as loaded once its order-id field equals the id carried in the intent,
        // which is the booking just made.
        idleUntil("the booking", () -> next.getStringExtra("data").equals(text(detail, R.id.tv_vipcard_orderdetail_orderid)));
        assertEquals("朝阳体育馆", text(detail, R.id.tv_vipcard_orderdetail_name));
        assertEquals("朝阳体育馆", text(detail, R.id.tv_viporderdetail_detail_vname));
        assertEquals("VIP0001", text(detail, R.id.tv_viporderdetail_detail_numbershow));
        // A row such as "9:00-10:00  场地3" matches: an hour range, two spaces, then the court.
        assertTrue(text((android.view.View) detail.findViewById(R.id.ll_vipcard_orderdetail_items), R.id.tv_orderdetail_venuenum).matches("\\d+:00-\\d+:00  场地\\d+"));
    }
}
