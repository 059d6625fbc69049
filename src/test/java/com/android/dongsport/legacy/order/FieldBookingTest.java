/*
 * Books a court hour on the field grid for tomorrow and follows the order to the server: firstFree
 * finds a bookable cell, grid opens the screen and waits for one, and each test picks an hour,
 * goes on to the booking form and pays. The first test checks that the price shown, the hour count
 * and the stored order agree, and that changing the day drops an hour picked earlier. The second
 * takes a 10-yuan coupon through payWithTenOff and reads the discount back from the stored order.
 */
package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dongsport.R;
import com.android.dongsport.activity.FieldOrderActivity;
import com.android.dongsport.activity.my.myorder.VenueOrderPayActivity2;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;

import java.time.LocalDate;

import org.junit.Test;

/** Book a field: an hour is picked on the court grid, the contact filled in and the order paid by Alipay (unpaid); with a coupon. */
public class FieldBookingTest extends LegacyOrderTest {

    /** The first court hour of the grid that has a price (is bookable). */
    static TextView firstFree(FieldOrderActivity grid) {
        // Each child of right_container is taken as one court's column of hour cells, and the scan
        // goes court by court; the first cell whose text starts with ¥ is returned, or null while
        // the grid is still empty.
        ViewGroup courts = grid.findViewById(R.id.right_container);
        for (int c = 0; c < courts.getChildCount(); c++) {
            ViewGroup hours = (ViewGroup) courts.getChildAt(c);
            for (int h = 0; h < hours.getChildCount(); h++) {
                TextView cell = (TextView) hours.getChildAt(h);
                if (cell.getText().toString().startsWith("¥")) return cell;
            }
        }
        return null;
    }

    static FieldOrderActivity grid() {
        FieldOrderActivity grid = open(FieldOrderActivity.class, new Intent(context(), FieldOrderActivity.class).putExtra("infoId", "2001")
                .putExtra("position", 1).putExtra("orderDate", LocalDate.now().plusDays(1).toString()).putExtra("venueName", "朝阳体育馆")
                .putExtra("infoType", "1"));
        idleUntil("the court grid", () -> firstFree(grid) != null);
        return grid;
    }

    @Test
    public void hourBookedAtThePriceShown() throws Exception {
        signInOld();
        FieldOrderActivity grid = grid();
        // an hour picked on another day is let go when the day changes
        TextView before = firstFree(grid);
        before.performClick();
        ((AdapterView<?>) grid.findViewById(R.id.hlv_fieldorder_timedetail)).performItemClick(null, 2, 2);
        // This compares by reference: the wait ends when the first priced cell is a new view
        // object, meaning the grid was rebuilt for the new day.
        idleUntil("the next day's grid", () -> firstFree(grid) != before);
        TextView hour = firstFree(grid);
        String price = hour.getText().toString();
        hour.performClick();
        assertEquals(price, text(grid, R.id.tv_fieldorder_price));
        click(grid, R.id.bu_fieldorder);
        Intent next = nextStarted();
        assertEquals(PreOrderDetailActivity.class.getName(), started(next));
        // num is 1, not 2, because the hour picked before the day change was dropped.
        assertEquals(1, next.getIntExtra("num", 0));

        PreOrderDetailActivity detail = open(PreOrderDetailActivity.class, next);
        type(detail, R.id.tv_link_man_name, "张三");
        type(detail, R.id.tv_phone_num, "13900001111");
        click(detail, R.id.rb_zhifubao_pay);
        click(detail, R.id.tv_pay_ok);
        waitToast("支付失败");
        Intent pay = waitStarted(detail);
        assertEquals(VenueOrderPayActivity2.class.getName(), started(pay));
        // substring(1) drops the ¥, so "¥60" gives 60.0, which is compared with the stored
        // totalPrice to within 0.001.
        assertEquals(Double.parseDouble(price.substring(1)), order(pay.getStringExtra("data")).get("totalPrice").getAsDouble(), 0.001);
        assertEquals("1", order(pay.getStringExtra("data")).get("status").getAsString());
    }

    /** Coupons: a coupon picked for the booking is taken off the order the server stores. */
    @Test
    public void couponTakenOffTheBooking() throws Exception {
        signInOld();
        FieldOrderActivity grid = grid();
        firstFree(grid).performClick();
        click(grid, R.id.bu_fieldorder);
        PreOrderDetailActivity detail = open(PreOrderDetailActivity.class, nextStarted());
        String orderId = payWithTenOff(detail);
        assertEquals("10", order(orderId).get("preferentialPrice").getAsString());
    }
}
