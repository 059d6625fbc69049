package com.android.dongsport.main.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;

/** Home's city grid and city buttons reload it from indexNext; viewFlag shows or hides the ticket tab. */
public class HomeTest extends HomeTestBase {

    @Test
    public void aPickedCityReloadsHomeAndItsViewFlagTheTicketTab() throws Exception {
        MainActivity main = openMain();
        View ticketTab = main.findViewById(R.id.ticket_btn);
        RecyclerView recommended = main.findViewById(R.id.rc_homeRecommendList);
        idleUntil("ticket tab of Beijing", () -> ticketTab.getVisibility() == View.VISIBLE);

        // 深圳 (grid) has no venues and no scenic spots
        clickRow(main.findViewById(R.id.rc_cityList), 0, R.id.cityBtn);
        assertEquals("深圳", text(main, R.id.tvCityName));
        idleUntil("Shenzhen", () -> ticketTab.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.weinituijian).getVisibility());
        assertEquals(View.GONE, recommended.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fujinchangguan).getVisibility());

        // 上海 (second city button) has one venue and a scenic spot
        main.findViewById(R.id.cityBtn2).performClick();
        assertEquals("上海", text(main, R.id.tvCityName));
        idleUntil("Shanghai", () -> count(recommended) == 1 && ticketTab.getVisibility() == View.VISIBLE);
        assertEquals("浦东羽毛球馆", text(row(recommended, 0), R.id.tv_recommend_name));
        assertEquals("浦东羽毛球馆", text(row(main.findViewById(R.id.nearbyList), 0), R.id.item_nearby_name));
    }
}
