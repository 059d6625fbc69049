package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.bean.StartBookBean;
import com.android.dongsport.main.home.activity.StartBookActivity;
import com.android.dongsport.main.home.activity.ToPayOrderActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Slots picked on a venue's court grid (half courts, the day after tomorrow) become an order at the server. */
@Config(qualifiers = "w360dp-h760dp") // a phone's height: the grid keeps room beside the picked slots
public class BookFieldTest extends OrderTestBase {

    @Test
    public void slotsPickedOnTheGridBecomeAnOrder() throws Exception {
        signIn();
        // as the venue's 7-day price strip starts it: 朝阳体育馆's 羽毛球 site, tomorrow
        ActivityController<StartBookActivity> screen = Robolectric.buildActivity(StartBookActivity.class,
                new Intent(context(), StartBookActivity.class).putExtra("title", "朝阳体育馆").putExtra("productId", "2001")
                        .putExtra("time", LocalDate.now().plusDays(1).toString()).putExtra("field", "羽毛球").putExtra("orderType", "1"))
                .setup();
        StartBookActivity book = screen.get();
        RecyclerView courts = book.findViewById(R.id.bookList);
        idleUntil("courts", () -> count(courts) == 2);
        assertEquals("1号场", text(row(courts, 0), R.id.item_Sessions));
        book.findViewById(R.id.halfCourtBtn).performClick();
        idleUntil("half courts", () -> text(row(courts, 0), R.id.item_Sessions).equals("3号场A半场"));
        // the date strip: the day after tomorrow
        StartBookBean shown = book.mPresenter.getBookData().getValue();
        row(book.findViewById(R.id.bookDataList), 1).performClick();
        idleUntil("the day's courts", () -> book.mPresenter.getBookData().getValue() != shown);
        String day = LocalDate.now().plusDays(2).toString();
        double price = Double.parseDouble(slot(courts, 0, 0).getText().toString().substring(1));

        slot(courts, 0, 0).performClick();
        slot(courts, 0, 1).performClick();
        slot(courts, 1, 0).performClick();
        assertEquals("3", text(book, R.id.selectNum));
        assertEquals(String.valueOf(3 * price), text(book, R.id.bookPrice));
        slot(courts, 1, 0).performClick();
        assertEquals("2", text(book, R.id.selectNum));
        assertEquals(String.valueOf(2 * price), text(book, R.id.bookPrice));
        book.findViewById(R.id.numclean).performClick();
        assertEquals(View.GONE, book.findViewById(R.id.linearSelect).getVisibility());
        assertEquals("0.0", text(book, R.id.bookPrice));

        // a picked slot scrolled out of its column and back still shows picked, and a tap unpicks it
        slot(courts, 0, 0).performClick();
        RecyclerView column = row(courts, 0).findViewById(R.id.itemBookList);
        column.scrollToPosition(column.getAdapter().getItemCount() - 1);
        idleFor(100);
        column.scrollToPosition(0);
        idleFor(100);
        assertEquals(0xFF0A64FF, slot(courts, 0, 0).getCurrentTextColor());
        slot(courts, 0, 0).performClick();
        assertEquals(View.GONE, book.findViewById(R.id.linearSelect).getVisibility());

        slot(courts, 0, 0).performClick();
        slot(courts, 0, 1).performClick();
        book.findViewById(R.id.to_runBooking).performClick();
        Intent next = nextStarted();
        assertEquals(ToPayOrderActivity.class.getName(), next.getComponent().getClassName());
        screen.pause();
        ToPayOrderActivity pay = open(ToPayOrderActivity.class, next);
        screen.stop();
        assertEquals(2, count(pay.findViewById(R.id.rc_fieldList)));
        assertEquals(String.valueOf(2 * price), text(pay, R.id.payPrice));
        // the coupons of this product (its id sent as the starter names it): 8折券 and 立减10元 apply
        idleUntil("coupons", () -> text(pay, R.id.tv_youhuiquankeyong).equals("2张可用"));

        TextView phone = pay.findViewById(R.id.ed_payPhone);
        phone.setText("1380013800");
        pay.findViewById(R.id.submit).performClick();
        idleFor(100);
        assertEquals("请正确填写手机号！", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        pay.findViewById(R.id.submit).performClick();
        idleUntil("order", () -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(day, order.get("travelDate").getAsString());
        assertEquals(2, order.get("productNum").getAsInt());
        assertEquals(2 * price, order.get("orderMoney").getAsDouble(), 0.001);
        assertEquals(1, order.get("state").getAsInt());

        // back on the grid, the booked slot is sold out and can't be picked
        screen.restart().start().resume();
        idleUntil("sold out", () -> "已售出".equals(slot(courts, 0, 0).getText().toString()));
        slot(courts, 0, 0).performClick();
        assertEquals(View.GONE, book.findViewById(R.id.linearSelect).getVisibility());
    }

    /** The slot at a position of a court's column. */
    static TextView slot(RecyclerView courts, int court, int position) {
        RecyclerView column = row(courts, court).findViewById(R.id.itemBookList);
        View item = row(column, position);
        assertNotNull(item);
        return item.findViewById(R.id.item_sass);
    }
}
