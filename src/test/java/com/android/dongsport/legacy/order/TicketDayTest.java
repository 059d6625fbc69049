/*
 * Checks two ticket screens: the month calendar of product 4005 returns the tapped day and its
 * sale price as its result, and the code screen draws an order code into an image. The grid helper
 * searches the view tree depth first and returns the first GridView it meets, or null before the
 * calendar is built.
 */
package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.dongsport.R;
import com.android.dongsport.activity.my.myorder.VerifyCodeActivity;
import com.android.dongsport.activity.preorder.ticket.TicketChooseActivity;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Tickets: a day is picked on the month calendar with its price; a paid order's code is shown as a QR picture. */
public class TicketDayTest extends LegacyOrderTest {

    private static GridView grid(View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    @Test
    public void dayPickedWithItsPrice() {
        TicketChooseActivity calendar = open(TicketChooseActivity.class, new Intent(context(), TicketChooseActivity.class).putExtra("data", "4005"));
        View root = calendar.getWindow().getDecorView();
        idleUntil("the month", () -> grid(root) != null);
        // Lays out the window at 480 by 1600 so the grid has child views; without this,
        // findViewById below finds no cell to pass with the click.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        GridView days = grid(root);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int position = 0;
        while (!today.equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) days.getAdapter().getItem(position)))) position++;
        days.performItemClick(days.findViewById(position + 5000), position, position);
        // A tap sets result code 1, with the day's details as a serializable extra.
        assertEquals(1, shadowOf(calendar).getResultCode());
        TicketChoosePrice_detail day = (TicketChoosePrice_detail) shadowOf(calendar).getResultIntent().getSerializableExtra("TicketChoosePrice_detail");
        assertEquals(today, day.getDate());
        assertEquals("20", day.getSalePrice());
    }

    @Test
    public void orderCodeShownAsQr() {
        VerifyCodeActivity code = open(VerifyCodeActivity.class, new Intent(context(), VerifyCodeActivity.class).putExtra("orderCode", "DS123456"));
        assertEquals("我的二维码", text(code, R.id.tv_no_right_title));
        // This only checks that a drawable was set, not what it shows.
        assertEquals(true, ((android.widget.ImageView) code.findViewById(R.id.im_order_code)).getDrawable() != null);
    }
}
