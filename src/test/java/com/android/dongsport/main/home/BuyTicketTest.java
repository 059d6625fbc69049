/*
 * Buys tickets on PayOrderTicketActivity and checks the order the server records. The first test
 * opens ticket 4001 from its details, picks a day from the month calendar and then from the date
 * chips, changes the quantity and submits. The second books a scenic spot's single product for the
 * coming Saturday, paging the calendar when needed. The helpers open the payment screen, read a
 * chip's price, find a calendar day cell and fling the calendar to the next month.
 */
package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Color;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity;
import com.android.dongsport.main.ticket.details.TicketDetailsActivity;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A ticket bought for a day picked from the chips or the month calendar, in a quantity. */
public class BuyTicketTest extends OrderTestBase {

    @Test
    public void theOrderCarriesTheChosenDayAndQuantity() throws Exception {
        signIn();
        PayOrderTicketActivity pay = openPayment("4001");
        RecyclerView days = pay.findViewById(R.id.rcTicketTimeList);
        // There are 14 date chips; chip 0 is today, which is the default usage day, so the price
        // starts at chip 0's price.
        assertEquals(14, count(days));
        assertEquals(LocalDate.now().toString(), text(pay, R.id.UsageTime));
        assertEquals(price(days, 0), text(pay, R.id.payPrice));
        // 立减10元 and the 1分钱体验券 of this ticket apply
        idleUntil("coupons", () -> text(pay, R.id.tv_youhuiquankeyong).equals("2张可用"));

        // the month calendar: a day of this month asks the server for its price
        LocalDate day = LocalDate.now().plusDays(1).getMonth() == LocalDate.now().getMonth() ? LocalDate.now().plusDays(1) : LocalDate.now();
        // day is tomorrow if that is still this month, else today. On the 31st of a 31-day month,
        // for example, today is used, so the cell is on the calendar's first page.
        pay.findViewById(R.id.ToGENGduo).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        TextView today = (TextView) dayOf(calendar.findViewById(R.id.calendar), LocalDate.now().getDayOfMonth());
        // Today's cell is coloured #0A64FF.
        assertEquals(Color.parseColor("#0A64FF"), today.getCurrentTextColor());
        dayOf(calendar.findViewById(R.id.calendar), day.getDayOfMonth()).performClick();
        idleUntil("day's price", () -> text(pay, R.id.UsageTime).equals(day.toString()));
        // A chip's index is its distance in days from today, so tomorrow's price is chip 1's and
        // today's is chip 0's.
        assertEquals(price(days, (int) (day.toEpochDay() - LocalDate.now().toEpochDay())), text(pay, R.id.payPrice));
        // Picking a day closes the calendar.
        assertEquals(false, calendar.isShowing());

        // Chip 2 is two days ahead, which becomes both the usage day and the order's travelDate.
        row(days, 2).performClick();
        LocalDate chosen = LocalDate.now().plusDays(2);
        assertEquals(chosen.toString(), text(pay, R.id.UsageTime));
        double each = Double.parseDouble(price(days, 2));
        pay.findViewById(R.id.jia).performClick();
        idleFor(50);
        assertEquals("2", text(pay, R.id.tvTicketnum));
        assertEquals(String.valueOf(2 * each), text(pay, R.id.payPrice));
        // Two decrements from 2 end at 1, not 0, so the quantity stops at 1; jia then brings it
        // back to 2 for the order.
        pay.findViewById(R.id.jian).performClick();
        pay.findViewById(R.id.jian).performClick();
        idleFor(50);
        assertEquals("1", text(pay, R.id.tvTicketnum));
        pay.findViewById(R.id.jia).performClick();
        idleFor(50);

        pay.findViewById(R.id.submit).performClick();
        idleFor(100);
        // Submitting without a phone only toasts; idleFor(100) lets the toast appear.
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.ed_payPhone)).setText("13800138000");
        pay.findViewById(R.id.submit).performClick();
        // orders() holds what the server recorded, checked for the chosen day, quantity 2 and 2 ×
        // each.
        idleUntil("order", () -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(chosen.toString(), order.get("travelDate").getAsString());
        assertEquals(2, order.get("productNum").getAsInt());
        assertEquals(2 * each, order.get("orderMoney").getAsDouble(), 0.001);
    }

    @Test
    public void aScenicSpotTicketCostsItsOnePriceOnAWeekend() throws Exception {
        signInNew("13700000131");
        TicketDetailsActivity spot = open(TicketDetailsActivity.class,
                new Intent(context(), TicketDetailsActivity.class).putExtra("viewId", "6004"));
        RecyclerView products = spot.findViewById(R.id.SportsList);
        // Spot 6004 lists one product, and tapping it starts the payment screen.
        idleUntil("products", () -> count(products) == 1);
        row(products, 0).performClick();
        PayOrderTicketActivity pay = open(PayOrderTicketActivity.class, nextStarted());
        // The spot's one price is 199.0 before any day is picked.
        assertEquals("199.0", text(pay, R.id.payPrice));

        // the coming Saturday from the month calendar, on the next month's page when this month has none left
        LocalDate saturday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
        pay.findViewById(R.id.ToGENGduo).performClick();
        ViewGroup calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar);
        // If Saturday falls in the next month, for example Thursday the 30th of a 30-day month
        // giving Saturday the 2nd, the calendar is flung to that month's page first.
        if (saturday.getMonth() != LocalDate.now().getMonth()) flingLeft(calendar);
        dayOf(calendar, saturday.getDayOfMonth()).performClick();
        idleUntil("Saturday's price", () -> text(pay, R.id.UsageTime).equals(saturday.toString()));
        // The weekend day keeps the same 199.0.
        assertEquals("199.0", text(pay, R.id.payPrice));

        ((TextView) pay.findViewById(R.id.ed_payPhone)).setText("13800138000");
        pay.findViewById(R.id.submit).performClick();
        idleUntil("order", () -> orders().size() == 1);
        assertEquals(saturday.toString(), orders().get(0).getAsJsonObject().get("travelDate").getAsString());
        assertEquals(199.0, orders().get(0).getAsJsonObject().get("orderMoney").getAsDouble(), 0.001);
    }

    /** A finger flings the calendar to the left: it shows the next month. */
    static void flingLeft(View calendar) {
        // The touch events are pressed at x=600 and moved through 450 and 300 to release at 150,
        // all at y=40 within 30 ms: a fast 450-pixel leftward swipe.
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 40, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 450, 40, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 40, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, 40, 0));
    }

    /** The ticket's payment screen as its details' 立即预订 opens it. */
    static PayOrderTicketActivity openPayment(String ticket) {
        RecommendTicketDetailsActivity details = open(RecommendTicketDetailsActivity.class,
                new Intent(context(), RecommendTicketDetailsActivity.class).putExtra("infoId", ticket).putExtra("distance", "1.2km"));
        // Gobook is clicked only after the details have loaded.
        idleUntil("details", () -> details.mPresenter.getTicketDetailsData().getValue() != null);
        details.findViewById(R.id.Gobook).performClick();
        return open(PayOrderTicketActivity.class, nextStarted());
    }

    /** A date chip's price, e.g. "35.0". */
    static String price(RecyclerView days, int position) {
        // Drops the first character of the chip's price label and keeps the number.
        return text(row(days, position), R.id.price).substring(1);
    }

    /** The calendar's cell of a day of its month. */
    static View dayOf(ViewGroup calendar, int day) {
        // Scans each week row's cells and returns the first whose text equals the day number; if
        // no cell matches, it throws.
        for (int week = 0; week < calendar.getChildCount(); week++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(week);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (((TextView) row.getChildAt(i)).getText().toString().equals(String.valueOf(day))) return row.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }
}
