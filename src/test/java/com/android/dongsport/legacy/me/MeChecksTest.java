/*
 * Checks that the withdrawal, recharge, add-card and edit-card forms refuse bad input and show the
 * expected toast. Each form is filled through the local type helper and submitted, and the latest
 * toast is compared after each click. Each assertion therefore relies on that click replacing the
 * previous toast. The withdrawal part also confirms the wallet balance is unchanged afterwards.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myaccount.RechargeActivity;
import com.android.dongsport.activity.my.myaccount.WithdrawActivity;
import com.android.dongsport.activity.my.myvipcard.AddVipCardActivity;
import com.android.dongsport.activity.my.myvipcard.EditVipCardActivity;
import com.android.dongsport.domain.my.vipcard.VipCardList;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The form checks: withdrawal amount, recharge amount, a VIP card's fields and phone. */
public class MeChecksTest extends AppTest {

    /**
     * Writes text straight into the view with the given id; that view must be an EditText or the
     * cast fails.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void formsRefuseWhatTheScreensCheck() throws IOException {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        // The data extra carries the balance the form compares against, 100.0.
        WithdrawActivity withdraw = open(WithdrawActivity.class, new Intent(context(), WithdrawActivity.class).putExtra("data", "100.0"));
        type(withdraw, R.id.et_card_number, "6222020200112233");
        type(withdraw, R.id.et_name, "张三");
        // With card and name filled but no amount, the button stays disabled.
        assertFalse("no amount, no button", withdraw.findViewById(R.id.btn_withdrawal).isEnabled());
        // 9.5 is under the 10 yuan minimum the toast names.
        type(withdraw, R.id.et_enter_withdrawal_amount, "9.5");
        withdraw.findViewById(R.id.btn_withdrawal).performClick();
        assertEquals("提现金额不能少于10元", ShadowToast.getTextOfLatestToast());
        // 100.5 is above the minimum but exceeds the 100.0 balance.
        type(withdraw, R.id.et_enter_withdrawal_amount, "100.5");
        withdraw.findViewById(R.id.btn_withdrawal).performClick();
        assertEquals("提现金额超过账户余额", ShadowToast.getTextOfLatestToast());
        // The wallet still holds 10000, which the message reads as 100.0 yuan, so neither refused
        // withdrawal changed it.
        assertEquals("100.0 yuan is all there is", "10000", WalletTest.balance("1"));

        RechargeActivity recharge = open(RechargeActivity.class);
        // Switches to the free-amount input, then submits it empty.
        recharge.findViewById(R.id.tv_recharge_input).performClick();
        recharge.findViewById(R.id.tv_recharge_money).performClick();
        assertEquals("请填写充值金额", ShadowToast.getTextOfLatestToast());
        // 0.5 is below the 1 yuan minimum.
        type(recharge, R.id.et_recharge_input_money, "0.5");
        recharge.findViewById(R.id.tv_recharge_money).performClick();
        assertEquals("充值金额不能少于1元", ShadowToast.getTextOfLatestToast());

        AddVipCardActivity add = open(AddVipCardActivity.class);
        // Without venue extras, the venue name check fails first.
        add.findViewById(R.id.tv_add_vipcard_submit).performClick();
        assertEquals("场馆名不能为空", ShadowToast.getTextOfLatestToast());
        // A new screen with venueName and vId extras passes the venue check. The following submits
        // show the order of the later checks: card number, then phone present, then phone format.
        add = open(AddVipCardActivity.class, new Intent(context(), AddVipCardActivity.class).putExtra("venueName", "朝阳体育馆").putExtra("vId", "1001"));
        add.findViewById(R.id.tv_add_vipcard_submit).performClick();
        assertEquals("会员卡号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_vipcard_NO, "VIP3");
        add.findViewById(R.id.tv_add_vipcard_submit).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        type(add, R.id.et_add_vipcard_phone, "1380013800");
        add.findViewById(R.id.tv_add_vipcard_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the refused submits closed the screen.
        assertFalse(add.isFinishing());

        VipCardList card = new VipCardList();
        card.setCVname("朝阳体育馆");
        card.setCNumber("VIP0001");
        card.setCMobile("13800138000");
        // The card is passed as the mDataList extra, so VipCardList must be Serializable or
        // Parcelable for putExtra to accept it.
        EditVipCardActivity edit = open(EditVipCardActivity.class, new Intent(context(), EditVipCardActivity.class).putExtra("mDataList", card));
        type(edit, R.id.et_edit_vipcard_phone, "138");
        edit.findViewById(R.id.tv_edit_vipcard_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With the phone still invalid, clearing the number brings up the number message, so this
        // screen checks the number before the phone.
        type(edit, R.id.et_edit_vipcard_NO, "");
        edit.findViewById(R.id.tv_edit_vipcard_submit).performClick();
        assertEquals("会员卡号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
