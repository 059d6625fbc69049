package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.UseCouponActivity;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;

/** Helpers of the older booking, ticket, pay and order screens' tests. */
public abstract class LegacyOrderTest extends AppTest {

    /** The seeded user (id 1, 13800138000), as the older log-in stores him. */
    protected static void signInOld() {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idleFor(100);
    }

    /** Rows of a list without its header and footer views. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Takes 立减10元 (for any product) off on the booking form, fills in the contact and pays by Alipay: the order's id. */
    protected static String payWithTenOff(PreOrderDetailActivity detail) throws ReflectiveOperationException {
        click(detail, R.id.rl_use_compon);
        Intent pick = nextStarted();
        assertEquals(UseCouponActivity.class.getName(), started(pick));
        UseCouponActivity coupons = open(UseCouponActivity.class, pick);
        ListView list = coupons.findViewById(R.id.rlv_myCoupon_list);
        idleUntil("the coupons", () -> rows(list) > 0);
        int i = 0;
        while (!"￥10".equals(text(row(list, i), R.id.tv_compon_money))) i++;
        list.performItemClick(row(list, i), i, i);
        click(coupons, R.id.tv_user_compon);
        shadowOf(detail).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals(rows(list) + "张可用", text(detail, R.id.tv_useCoupon_num));
        waitRequests(); // the form's own coupon reply refills the contact fields: type after it
        type(detail, R.id.tv_link_man_name, "张三");
        type(detail, R.id.tv_phone_num, "13900001111");
        click(detail, R.id.rb_zhifubao_pay);
        click(detail, R.id.tv_pay_ok);
        return waitStarted(detail).getStringExtra("data");
    }

    /** The first working day from tomorrow on: a ticket costs its weekday price then (35 yuan for 4001). */
    static java.time.LocalDate weekday() {
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        while (day.getDayOfWeek().getValue() > 5) day = day.plusDays(1);
        return day;
    }

    /** A ticket order of the seeded user for weekday() made at the stand-in server (as the older ticket confirmation posts it): its id. */
    protected static String ticketOrder(String productId, int num) throws IOException {
        String json = "{\"infoId\":\"" + productId + "\",\"memberId\":\"1\",\"travelDate\":\"" + weekday()
                + "\",\"num\":\"" + num + "\",\"link_man\":\"张三\",\"link_phone\":\"13900001111\"}";
        String reply = call(new Request.Builder().url("https://apis.sportbooking.example/api/order/add/ticket.jsp?param="
                + java.net.URLEncoder.encode(json, "UTF-8")).post(jsonBody("")));
        return JsonParser.parseString(reply).getAsJsonObject().get("orderId").getAsString();
    }

    /** The payment provider's notice that the order (known to the older screens by its number) was paid. */
    protected static void paid(String orderId) {
        server.paid("DS" + orderId);
    }

    /** An order as the stand-in server keeps it (the older order-info path). */
    protected static JsonObject order(String orderId) throws IOException {
        String reply = call(new Request.Builder().url("https://apis.booking.example/api/order/info/getOrderInfo.jsp?orderId=" + orderId));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("resData");
    }
}
