package com.android.dongsport.legacy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myorder.VipCardOrderDetailActivity;
import com.android.dongsport.activity.my.myvipcard.MyVipCardManageActivity;
import com.android.dongsport.domain.preorder.Cond;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;

/** My orders, VIP: an hour booked with the user's member card; the booking's detail shows the hour and the card. */
public class VipBookingTest extends LegacyOrderTest {

    @Test
    public void hourBookedWithMemberCard() {
        signInOld();
        DongSportApp.getInstance().getSpUtil().setNick("张三");
        DongSportApp.getInstance().getSpUtil().setPhone("13800138000");
        ArrayList<Cond> hours = new ArrayList<>();
        hours.add(new Cond("19", 1, 80f, 80f));
        MyVipCardManageActivity cards = open(MyVipCardManageActivity.class, new Intent(context(), MyVipCardManageActivity.class)
                .putExtra("vId", "1001").putExtra("venueType", 1).putExtra("venueName", "朝阳体育馆").putExtra("infoId", "2001")
                .putExtra("travelDate", LocalDate.now().plusDays(1).toString()).putExtra("num", 1).putExtra("conds", hours));
        ListView list = cards.findViewById(R.id.rlv_my_vipcard_list);
        idleUntil("the member card", () -> rows(list) == 1);
        click(cards, R.id.tv_vip_manage_preorder);
        Intent next = waitStarted(cards);
        assertEquals(VipCardOrderDetailActivity.class.getName(), started(next));

        VipCardOrderDetailActivity detail = open(VipCardOrderDetailActivity.class, next);
        idleUntil("the booking", () -> next.getStringExtra("data").equals(text(detail, R.id.tv_vipcard_orderdetail_orderid)));
        assertEquals("朝阳体育馆", text(detail, R.id.tv_vipcard_orderdetail_name));
        assertEquals("朝阳体育馆", text(detail, R.id.tv_viporderdetail_detail_vname));
        assertEquals("19:00-20:00  场地1", text((android.view.View) detail.findViewById(R.id.ll_vipcard_orderdetail_items), R.id.tv_orderdetail_venuenum));
    }
}
