package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.api.Urls;
import com.android.dongsport.main.mine.activity.AllOrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.time.LocalDate;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Orders made at the stand-in server as the booking and ticket screens make them, and the order screens' views. */
abstract class OrderBooking extends AppTest {

    /** A fresh event bus, as a new process has: screens left open by earlier tests would still hear the lists' events. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Books one-hour slots of 朝阳体育馆's 乒乓球 site (1号台) for tomorrow: {orderDate, orderMoney, orderId}. */
    static JsonObject bookField(int... hours) throws IOException {
        StringBuilder sites = new StringBuilder();
        for (int h : hours) {
            sites.append(sites.length() == 0 ? "" : ",")
                    .append(String.format("{\"siteNo\":\"3005\",\"stime\":\"%02d:00\",\"etime\":\"%02d:00\"}", h, h + 1));
        }
        return book("2002", hours.length, LocalDate.now().plusDays(1).toString(), sites.toString());
    }

    /** Books today's 羽毛球单次票 of 朝阳体育馆. */
    static JsonObject bookTicket(int count) throws IOException {
        return book("4001", count, LocalDate.now().toString(), "");
    }

    /** Buys a VIP card, as VipCardDetailsActivity does. */
    static JsonObject bookCard(String cardId) throws IOException {
        return book(cardId, 1, LocalDate.now().toString(), "");
    }

    static JsonObject book(String productId, int count, String day, String sites) throws IOException {
        String json = "{\"orderType\":\"0\",\"custId\":\"248016\",\"productId\":\"" + productId + "\",\"productNum\":" + count
                + ",\"travelDate\":\"" + day + "\",\"source\":2,\"orderMemo\":\"\",\"orderMoney\":\"0\",\"parentCustId\":0,\"getType\":0,"
                + "\"contactsVo\":{\"name\":\"\",\"phone\":\"13800138000\"},\"createSiteList\":[" + sites + "],\"couponId\":\"\"}";
        return reply(new Request.Builder().url(Urls.ORDER_BOOK).post(jsonBody(json))).getAsJsonObject("data");
    }

    /** The order as the server holds it (ORDERDETAIL's data). */
    static JsonObject detail(String orderId) throws IOException {
        return reply(new Request.Builder().url(Urls.ORDERDETAIL + "/" + orderId)).getAsJsonObject("data");
    }

    /** Cancels an unpaid order or refunds a paid one at the server. */
    static void cancel(String orderId) throws IOException {
        reply(new Request.Builder().url(Urls.ORDERCANCEL + "?orderId=" + orderId));
    }

    /** The server's reply to a call with the stored token, which must have status 200. */
    private static JsonObject reply(Request.Builder request) throws IOException {
        JsonObject reply = JsonParser.parseString(call(request.header("Authorization", token()))).getAsJsonObject();
        assertEquals(reply.toString(), 200, reply.get("status").getAsInt());
        return reply;
    }

    /** AllOrderActivity on a tab, as Mine's order tiles open it. */
    static ActivityController<AllOrderActivity> orders(int tab) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AllOrderActivity.class)
                .putExtra("falg", "1").putExtra("type", tab);
        return Robolectric.buildActivity(AllOrderActivity.class, intent).setup();
    }

    /** The view of the tab shown. */
    static View page(AllOrderActivity orders) {
        idleFor(50);
        int tab = ((ViewPager) orders.findViewById(R.id.vp_orderShow)).getCurrentItem();
        return orders.getFragmentList().get(tab).requireView();
    }

    /** Picks a tab; the pager's scroll to it ends on the frames drawn meanwhile (Robolectric draws none). */
    static View tab(AllOrderActivity orders, int tab) {
        ((TabLayout) orders.findViewById(R.id.mTab_orderType)).getTabAt(tab).select();
        idleFor(1000);
        ViewPager pager = orders.findViewById(R.id.vp_orderShow);
        pager.computeScroll();
        pager.computeScroll();
        return page(orders);
    }

    /**
     * Picks 场地订单 (0), 门票订单 (1) or 会员卡订单 (2) and returns the list that shows them. The page's own request answers
     * first: the list shows the reply that comes last, whichever chip it was asked for.
     */
    static RecyclerView chip(View page, int type) {
        idleUntil("the page's list", () -> OkGo.client.dispatcher().runningCallsCount() == 0);
        idleFor(50);
        row(page.findViewById(R.id.rc_orderTypeList), type).findViewById(R.id.item_ordertype).performClick();
        return page.findViewById(new int[]{R.id.allOrderList, R.id.allOrderList02, R.id.allOrderList03}[type]);
    }

    /** Checks the class of the activity started last and opens it. */
    static <T extends Activity> T openNext(Class<T> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The view of a list's row, scrolled to first. */
    protected static View row(RecyclerView list, int position) {
        idleFor(50);
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the middle of the view: the touch goes to whichever view under it takes it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(50);
    }

    /** The text of a QR code image. */
    static String qr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
