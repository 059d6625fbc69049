/*
 * Runs the member-card flow once, signed in. From the mine tab's service list it opens
 * VipCardActivity, which starts empty. Product 5002 is then booked and marked paid through
 * `server`, and after a refresh the order shows in the list. That order's details offer 再次购买,
 * which leads to the card's details and then starts PaymentOrderActivity. The orderId carried by
 * that payment intent is finally read back with `detail`.
 */
package com.android.dongsport.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;
import com.android.dongsport.main.mine.activity.CardOrderDetailsActivity;
import com.android.dongsport.main.mine.activity.PaymentOrderActivity;
import com.android.dongsport.main.mine.activity.VipCardActivity;
import com.android.dongsport.main.mine.activity.VipCardDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** 我的会员卡 lists my card orders; a card bought again shows and is ordered, opening its payment. */
public class VipCardTest extends OrderBooking {

    @Test
    public void myCardsAreListedAndACardIsBoughtAgain() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.mine_btn)).setChecked(true);
        idleFor(100);
        // The service list is read only once a phone number has been stored for the signed-in
        // user.
        idleUntil("profile", () -> !BaseSharedDataUtil.getMinePhone(ApplicationProvider.getApplicationContext()).isEmpty());
        RecyclerView services = main.getMineFragment().requireView().findViewById(R.id.rc_mine_serverList);
        // Row index 2, the third service, is the one that opens VipCardActivity.
        row(services, 2).findViewById(R.id.minetitleBtn).performClick();
        VipCardActivity cards = openNext(VipCardActivity.class);
        idleUntil("no cards yet", () -> cards.findViewById(R.id.noCardLayout).getVisibility() == View.VISIBLE);

        // Booking and paying happen behind the open list, so nothing shows until the autoRefresh
        // on the next line reloads it.
        String bought = bookCard("5002").get("orderId").getAsString();
        server.paid(bought);
        ((SmartRefreshLayout) cards.findViewById(R.id.total_refresh)).autoRefresh();
        RecyclerView list = cards.findViewById(R.id.rcVipCardList);
        // Visibility is checked as well as the count, so the wait ends only when the list is
        // showing, not just filled.
        idleUntil("my card", () -> count(list) == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals("羽毛球月卡", text(row(list, 0), R.id.orderName));
        assertEquals("支付成功", text(row(list, 0), R.id.orderState));

        row(list, 0).findViewById(R.id.orderBtn).performClick();
        CardOrderDetailsActivity order = openNext(CardOrderDetailsActivity.class);
        assertEquals("再次购买", text(order, R.id.tvNext));
        order.findViewById(R.id.tvNext).performClick();
        VipCardDetailsActivity card = openNext(VipCardDetailsActivity.class);
        idleUntil("the card", () -> "羽毛球月卡".equals(text(card, R.id.cardName)));
        assertEquals("卡号：VIP-5002", text(card, R.id.cardNumber));
        assertEquals("朝阳体育馆", text(card, R.id.cardAddressName));
        // The price is shown as a double's text, so 399 reads "399.0".
        assertEquals("399.0", text(card, R.id.cardPrice));

        card.findViewById(R.id.toCardPayBtn).performClick();
        Intent[] pay = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polls, since a lambda can only
        // capture effectively final locals.
        idleUntil("payment", () -> (pay[0] = nextStarted()) != null);
        assertEquals(PaymentOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        // Both the default and the delta are 0, so a missing Money extra fails unless the price
        // were 0.
        assertEquals(399.0, pay[0].getDoubleExtra("Money", 0), 0);
        assertEquals("羽毛球月卡", pay[0].getStringExtra("name"));
        String orderId = pay[0].getStringExtra("orderId");
        assertEquals("5002", detail(orderId).get("productId").getAsString());
        assertEquals(1, detail(orderId).get("state").getAsInt());
    }
}
