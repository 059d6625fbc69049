/*
 * Books a field, a ticket and a card order, marks each paid, and opens each from the 有效 tab (tab
 * 1) of the order list to check its details screen. The field order is checked for its slots,
 * venue data, creation time and one QR code per slot, then for its copy, call and navigate
 * actions. The ticket order is checked for its count and single QR code, and the card order for
 * its fields and the 再次购买 jump. A second test checks that a scenic-spot ticket order loads the
 * spot's hours and address. Every step waits on the screen before asserting, so the asserts follow
 * the order in which the screens load.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.activity.CardOrderDetailsActivity;
import com.android.dongsport.main.mine.activity.OrderDetailsActivity;
import com.android.dongsport.main.mine.activity.VipCardDetailsActivity;
import com.android.dongsport.main.mine.adapter.ImageViewPagerAdapter;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The details of paid field, ticket and card orders: what was bought, QR codes, copy, call, navigate, buy again. */
public class OrderDetailsTest extends OrderBooking {

    @Test
    public void paidOrdersShowTheirDetailsAndTickets() throws Exception {
        signIn();
        // The two hours passed to bookField match the two slot rows and two QR codes asserted
        // below, and the card's "5001" is the productId expected after 再次购买.
        JsonObject field = bookField(10, 11), ticket = bookTicket(2), card = bookCard("5001");
        String fieldId = field.get("orderId").getAsString(), ticketId = ticket.get("orderId").getAsString();
        // All three orders are marked paid before the list page is built, so each one is expected
        // in the 有效 tab.
        server.paid(fieldId);
        server.paid(ticketId);
        server.paid(card.get("orderId").getAsString());
        View page = page(orders(1).get());

        // a field order: slots, venue, one QR code per booked slot
        RecyclerView fields = page.findViewById(R.id.allOrderList);
        // The field list is the one shown by default; chips 1 and 2 switch the same page to its
        // ticket and card lists.
        idleUntil("paid field order", () -> count(fields) == 1);
        row(fields, 0).findViewById(R.id.orderBtn).performClick();
        OrderDetailsActivity details = openNext(OrderDetailsActivity.class);
        // Waiting for 支付成功 makes sure the order detail has loaded before any field on the screen
        // is read.
        idleUntil("field details", () -> "支付成功".equals(text(details, R.id.orderType)));
        assertEquals("场地订单", text(details.findViewById(R.id.titleLayout), R.id.titleName));
        assertEquals("乒乓球场地", text(details, R.id.tvOrderName));
        assertEquals(field.get("orderMoney").getAsString(), text(details, R.id.tvOrderMoney));
        RecyclerView slots = details.findViewById(R.id.rcOrderFiledList);
        // bookField(10, 11) gives two slot rows; row 1 is the 11 o'clock one, so it shows
        // 11:00-12:00.
        assertEquals(2, count(slots));
        assertEquals("1号台", text(row(slots, 1), R.id.item_changci));
        assertEquals("11:00-12:00", text(row(slots, 1), R.id.item_time));
        // The opening hours arrive after the order state, so they get a wait of their own.
        idleUntil("venue hours", () -> "营业时间：9:00 - 21:00".equals(text(details, R.id.tvOrderTime)));
        assertEquals("北京市朝阳区工体北路1号", text(details, R.id.tvOrderAddress));
        // The booking response gives the creation time with a 'T' between date and time, and the
        // screen shows it with a space in its place.
        assertEquals(field.get("orderDate").getAsString().replace('T', ' '), text(details, R.id.tvOrderCreateTime));
        ImageViewPagerAdapter codes = (ImageViewPagerAdapter) ((ViewPager) details.findViewById(R.id.imageViewPager)).getAdapter();
        // The pager holds one code per entry in itemTickets.
        assertEquals(2, codes.getNewListImage().size());
        String secondTicket = detail(fieldId).getAsJsonArray("itemTickets").get(1).getAsJsonObject().get("id").getAsString();
        // Each code's text is "80;", then the order id, then that slot's ticket id, so code 1
        // pairs with the second ticket.
        assertEquals("80;" + fieldId + ";" + secondTicket, qr(codes.getNewListImage().get(1)));

        // Copy puts the order id on the clipboard and confirms it with a toast.
        details.findViewById(R.id.tvCopy).performClick();
        Context app = ApplicationProvider.getApplicationContext();
        assertEquals(fieldId, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Both permissions are granted up front, so the call and navigate clicks run without a
        // permission prompt.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION);
        details.findViewById(R.id.dianhua).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel://13800138000", call.getDataString());

        // A last known network location is set before 导航, so the navigation step has a position to
        // read.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9042);
        here.setLongitude(116.4074);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        details.findViewById(R.id.daohang).performClick();
        // tv_gd is the option in the navigation dialog whose outcome is the 尚未安装高德地图 toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        // The 600 ms idle gives the click time to post its toast before the toast is read.
        idleFor(600);
        assertEquals("尚未安装高德地图!!", ShadowToast.getTextOfLatestToast());

        // a ticket order: date, count and the ticket's QR code
        RecyclerView tickets = chip(page, 1);
        // The wait checks visibility as well as the row count, because switching chips also hides
        // and shows the lists.
        idleUntil("paid ticket order", () -> count(tickets) == 1 && tickets.getVisibility() == View.VISIBLE);
        row(tickets, 0).findViewById(R.id.orderBtn).performClick();
        OrderDetailsActivity ticketDetails = openNext(OrderDetailsActivity.class);
        idleUntil("ticket details", () -> "支付成功".equals(text(ticketDetails, R.id.orderType_ticket)));
        assertEquals("门票订单", text(ticketDetails.findViewById(R.id.titleLayout_ticket), R.id.titleName));
        assertEquals("朝阳体育馆", text(ticketDetails, R.id.tvOrderAddress_ticket));
        RecyclerView lines = ticketDetails.findViewById(R.id.rcOrderFiledList_ticket);
        // Row 1 of the ticket lines holds the count, which is "2" from bookTicket(2).
        assertEquals("2", text(row(lines, 1), R.id.tvcontent));
        String firstTicket = detail(ticketId).getAsJsonArray("interfaceTicketIds").get(0).getAsString();
        ImageView code = ticketDetails.findViewById(R.id.imageErweimaShow);
        // The ticket screen shows a single code in an ImageView rather than a pager, pairing the
        // order id with the first interfaceTicketIds entry.
        assertEquals("80;" + ticketId + ";" + firstTicket, qr(((BitmapDrawable) code.getDrawable()).getBitmap()));

        // a VIP card order: the card, and 再次购买 opens the card
        RecyclerView cards = chip(page, 2);
        idleUntil("paid card order", () -> count(cards) == 1 && cards.getVisibility() == View.VISIBLE);
        row(cards, 0).findViewById(R.id.orderBtn).performClick();
        CardOrderDetailsActivity cardDetails = openNext(CardOrderDetailsActivity.class);
        assertEquals("支付成功", text(cardDetails, R.id.tvCardStats));
        assertEquals("朝阳体育馆储值卡", text(cardDetails, R.id.tvCardName));
        assertEquals("储值卡", text(cardDetails, R.id.tvCardType));
        assertEquals(card.get("orderId").getAsString(), text(cardDetails, R.id.tvOrderId));
        cardDetails.findViewById(R.id.tvNext).performClick();
        // 再次购买 on a card order opens the card screen with the productId that was booked.
        assertEquals("5001", openNext(VipCardDetailsActivity.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void aScenicSpotOrderShowsTheSpot() throws Exception {
        // a spot order's venueId is the spot's id: the details show the spot's hours and address, not 场馆不存在
        signInNew("13700000132");
        // One ticket of product "7006" is booked for today and paid at once.
        server.paid(book("7006", 1, LocalDate.now().toString(), "").get("orderId").getAsString());
        RecyclerView tickets = chip(page(orders(1).get()), 1);
        idleUntil("paid spot order", () -> count(tickets) == 1 && tickets.getVisibility() == View.VISIBLE);
        row(tickets, 0).findViewById(R.id.orderBtn).performClick();
        OrderDetailsActivity details = openNext(OrderDetailsActivity.class);
        idleUntil("spot's hours", () -> "营业时间：9:00 - 21:00".equals(text(details, R.id.tvOrderTime)));
        assertEquals("上海市浦东新区世纪大道1号", text(details, R.id.tvOrderAddress));
        assertEquals("东方明珠", text(details, R.id.tvOrderAddress_ticket));
        // The last toast must not be 场馆不存在, the message that would appear if the spot's id failed
        // to load as a venue.
        assertNotEquals("场馆不存在", ShadowToast.getTextOfLatestToast());
    }
}
