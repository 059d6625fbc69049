/*
 * Opens the details of spot 6001 or 6999 in three states. Signed out, the 登录过期 toast appears.
 * Signed in, the unknown spot 6999 shows 景点不存在 and starts nothing. Spot 6001 shows its name,
 * grade, score, hours, address and picture count. For 6001 it then checks the picture intent, the
 * navigation dialog, the intent a product row sends to PayOrderTicketActivity, and closing the
 * screen.
 */
package com.android.dongsport.main.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.dongsport.AppTest;
import com.android.dongsport.R;
import com.android.dongsport.bean.PriceCalendarBean;
import com.android.dongsport.login.LoginActivity;
import com.android.dongsport.main.home.activity.AllPicturesActivity;
import com.android.dongsport.main.home.activity.PayOrderTicketActivity;
import com.android.dongsport.main.ticket.details.TicketDetailsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A scenic spot's details, as the ticket tab opens them: its data, pictures, navigation and buying a product. */
public class TicketDetailsTest extends AppTest {

    /**
     * The unchecked warning comes from casting the serializable timeList extra to a typed
     * ArrayList.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theSpotShowsAndAProductOpensThePayment() throws Exception {
        // signed out the details are refused: the pictures open nothing
        TicketDetailsActivity refused = open(TicketDetailsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TicketDetailsActivity.class).putExtra("viewId", "6001"));
        // Waiting on the toast text, rather than a fixed time, marks when the refused load has
        // finished.
        idleUntil("the refusal", () -> "登录过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        refused.findViewById(R.id.imageGongSize).performClick();
        // The loop drains every started intent and asserts each is LoginActivity. Zero intents
        // also passes, so the click may start nothing or only the login screen.
        for (Intent started; (started = nextStarted()) != null; ) assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // Signing in here affects only the opens below; the refused activity above keeps its
        // result.
        signIn();
        // a spot that isn't there: its refusal shows, and the pictures open nothing
        TicketDetailsActivity missing = open(TicketDetailsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TicketDetailsActivity.class).putExtra("viewId", "6999"));
        waitToast("景点不存在");
        missing.findViewById(R.id.imageGongSize).performClick();
        assertNull(nextStarted());
        // The coarse-location grant is made on the application before the third open, so it holds
        // from that activity's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        TicketDetailsActivity details = open(TicketDetailsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TicketDetailsActivity.class).putExtra("viewId", "6001"));
        TextView name = details.findViewById(R.id.tv_ticket_Name);
        // The name is the signal that the details have loaded; the other fields are read only
        // after it.
        idleUntil("details", () -> "故宫博物院".equals(name.getText().toString()));
        assertEquals("5A级", text(details, R.id.item_dengji));
        assertEquals("5分", text(details, R.id.tv_pingfen));
        assertEquals("营业时间：8 - 17", text(details, R.id.tv_yingyeshijian));
        assertEquals("北京市东城区景山前街4号", text(details, R.id.tv_dizhi));
        assertEquals("共2张", text(details, R.id.imageGongSize));

        details.findViewById(R.id.imageGongSize).performClick();
        Intent pictures = nextStarted();
        assertEquals(AllPicturesActivity.class.getName(), pictures.getComponent().getClassName());
        // The imgs extra is one comma-joined string, so "共2张" must match two pieces after the
        // split.
        assertEquals(2, pictures.getStringExtra("imgs").split(",").length);

        details.findViewById(R.id.GotoDaohang).performClick();
        Dialog navigation = ShadowDialog.getLatestDialog();
        assertTrue(navigation.isShowing());
        assertEquals("高德地图", ((TextView) navigation.findViewById(R.id.tv_gd)).getText().toString());
        navigation.findViewById(R.id.tv_dimess).performClick();

        RecyclerView products = details.findViewById(R.id.SportsList);
        // findViewHolderForAdapterPosition gives null until a row is laid out, so the list gets
        // time to lay out first.
        idleFor(50);
        View adult = products.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("成人票", ((TextView) adult.findViewById(R.id.piaomingzi)).getText().toString());
        adult.performClick();
        Intent pay = nextStarted();
        assertEquals(PayOrderTicketActivity.class.getName(), pay.getComponent().getClassName());
        // The id sent is the product's (7001), not the spot's viewId 6001. The spot's name goes
        // separately as venueName.
        assertEquals("7001", pay.getStringExtra("id"));
        assertEquals("成人票", pay.getStringExtra("title"));
        assertEquals("故宫博物院", pay.getStringExtra("venueName"));
        ArrayList<PriceCalendarBean> days = (ArrayList<PriceCalendarBean>) pay.getSerializableExtra("timeList");
        assertEquals(3, days.size());
        // The first of the three calendar days carries a sale price of 60.0.
        assertEquals(60.0, days.get(0).getSalePrice(), 0);
        assertNotNull(pay.getStringExtra("signImg"));

        details.findViewById(R.id.imageFinsh).performClick();
        // isFinishing is already true right after the click, with no idling in between.
        assertTrue(details.isFinishing());
    }
}
