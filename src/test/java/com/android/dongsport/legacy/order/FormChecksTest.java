package com.android.dongsport.legacy.order;

import android.content.Intent;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.CallMOnBackActivity;
import com.android.dongsport.activity.FieldOrderActivity;
import com.android.dongsport.activity.nouse.TicketConfirmActivity;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;

import org.junit.Test;

/** The booking, ticket and refund forms refuse what is missing or wrong, each with its message. */
public class FormChecksTest extends LegacyOrderTest {

    @Test
    public void missingOrBadInputRefused() throws Exception {
        signInOld();
        // no slot chosen
        FieldOrderActivity grid = FieldBookingTest.grid();
        click(grid, R.id.bu_fieldorder);
        waitToast("请先选择场地再下单");
        // a slot, then the booking form with the phone left empty
        FieldBookingTest.firstFree(grid).performClick();
        click(grid, R.id.bu_fieldorder);
        Intent booking = nextStarted();
        PreOrderDetailActivity detail = open(PreOrderDetailActivity.class, booking);
        type(detail, R.id.tv_phone_num, "");
        click(detail, R.id.tv_pay_ok);
        waitToast("请先填写联系人和联系电话");
        // zero tickets, no contact, a bad phone (the server's refusal)
        TicketConfirmActivity tickets = TicketOrderTest.confirmScreen();
        click(tickets, R.id.tv_ticketconfirm_submit);
        waitToast("请先设置票数");
        type(tickets, R.id.tv_ticketorderconfirm_num, "1");
        click(tickets, R.id.tv_ticketconfirm_submit);
        waitToast("请先填写联系人和联系电话");
        type(tickets, R.id.tv_ticketcnfirm_item_linkMan, "张三");
        type(tickets, R.id.tv_ticketconfirm_item_linkPhone, "12345");
        click(tickets, R.id.tv_ticketconfirm_submit);
        waitToast("请填写正确的联系电话");
        // a refund without a reason
        CallMOnBackActivity refund = open(CallMOnBackActivity.class,
                new Intent(context(), CallMOnBackActivity.class).putExtra("data", ticketOrder("4001", 1)).putExtra("ID", "35"));
        click(refund, R.id.tv_callmonback_commit);
        waitToast("退款原因不能为空");
        // a guest's phone for the SMS check
        DongSportApp.getInstance().getSpUtil().setMyUserId("");
        PreOrderDetailActivity guest = open(PreOrderDetailActivity.class, booking);
        type(guest, R.id.et_preorderdetail_phone, "1390000");
        click(guest, R.id.tv_pay_ok);
        waitToast("手机号为空或手机号格式不对，请正确填写");
    }
}
