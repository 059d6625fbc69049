/*
 * Drives the wallet screens against the test server: the account screen's balance and log, a
 * withdrawal that is checked, confirmed in a dialog and shown on a details screen, a second
 * withdrawal from a screen closed before its reply, and an Alipay recharge that fails. The balance
 * helper reads the server's own figure, so each step is checked against what the server stored and
 * not only against what a screen shows. The steps share the signed-in user "1" and one running
 * balance, so their order matters: each later figure is the earlier one less the withdrawals made
 * so far.
 */
package com.android.dongsport.legacy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.myaccount.MyAccountActivity;
import com.android.dongsport.activity.my.myaccount.RechargeActivity;
import com.android.dongsport.activity.my.myaccount.WithdrawActivity;
import com.android.dongsport.activity.my.myaccount.WithdrawDetailsActivity;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance and log, a withdrawal to a bank card and its details, a recharge the billing stand-ins leave unpaid. */
public class WalletTest extends AppTest {

    /**
     * Asks the server for a user's balance and returns the reply's "body" field as a string, for
     * example "8765" after 12.35 is taken from 100.0.
     */
    static String balance(String uid) throws IOException {
        return JsonParser.parseString(call(new Request.Builder().url("https://api.wallet.example/app/consume/getBalance?uid=" + uid)))
                .getAsJsonObject().get("body").getAsString();
    }

    @Test
    public void withdrawFromTheWalletAndRechargeUnpaid() throws IOException {
        DongSportApp.getInstance().getSpUtil().setMyUserId("1");
        MyAccountActivity account = open(MyAccountActivity.class, new Intent(context(), MyAccountActivity.class).putExtra("data", "100.0"));
        ListView log = account.findViewById(R.id.lv_my_account_list);
        idleUntil("the wallet's log", () -> log.getAdapter() != null && log.getAdapter().getCount() > log.getHeaderViewsCount() + log.getFooterViewsCount());
        assertEquals("100.0", text(account, R.id.tv_myaccount_money));
        // The row at position getHeaderViewsCount() is the first real log row; its date must read
        // as today in the yyyy-MM-dd form that LocalDate prints.
        assertEquals(java.time.LocalDate.now().toString(), text(log.getAdapter().getView(log.getHeaderViewsCount(), null, log), R.id.tv_myaccount_detail_date));

        account.findViewById(R.id.tv_myaccount_withdraw).performClick();
        Intent next = nextStarted();
        assertEquals(WithdrawActivity.class.getName(), started(next));
        WithdrawActivity withdraw = open(WithdrawActivity.class, next);
        assertEquals("¥100.0", text(withdraw, R.id.tv_withdrawal_amount));
        ((EditText) withdraw.findViewById(R.id.et_enter_withdrawal_amount)).setText(".");
        ((EditText) withdraw.findViewById(R.id.et_card_number)).setText("6222020200112233");
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张三");
        withdraw.findViewById(R.id.btn_withdrawal).performClick();
        // A lone "." is refused with the toast for amounts under 10 yuan.
        assertEquals("提现金额不能少于10元", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_enter_withdrawal_amount)).setText("12.35");
        withdraw.findViewById(R.id.btn_withdrawal).performClick();
        // The button is disabled right after the tap while the request is pending, so the same
        // withdrawal can't be sent twice.
        assertFalse("a second tap waits for the reply", withdraw.findViewById(R.id.btn_withdrawal).isEnabled());
        idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("¥12.35", text(confirm.getWindow().getDecorView(), R.id.tv_withdrawal_amount_dialog));
        // The server already shows 8765 before OK is tapped: 100.00 less 12.35 is 87.65, written
        // here without the decimal point.
        assertEquals("8765", balance("1"));

        confirm.findViewById(R.id.tv_withdrawal_amount_ok).performClick();
        next = nextStarted();
        assertEquals(WithdrawDetailsActivity.class.getName(), started(next));
        WithdrawDetailsActivity details = open(WithdrawDetailsActivity.class, next);
        // The details fill in after a reply, so the test waits for the state text instead of
        // reading it right after opening.
        idleUntil("the withdrawal's state", () -> !text(details, R.id.tv_withdraw_detail_state).isEmpty());
        assertEquals("提现申请已提交，动网客服将尽快为您处理", text(details, R.id.tv_withdraw_detail_state));
        assertEquals("6222020200112233", text(details, R.id.tv_card_number_detail));
        assertEquals("张三", text(details, R.id.tv_name_detail));
        assertEquals("¥12.35", text(details, R.id.tv_withdrawal_amount_detail));

        // the screen is left before the reply: no confirmation opens on it
        WithdrawActivity left = open(WithdrawActivity.class, new Intent(context(), WithdrawActivity.class).putExtra("data", "87.65"));
        ((EditText) left.findViewById(R.id.et_enter_withdrawal_amount)).setText("10");
        ((EditText) left.findViewById(R.id.et_card_number)).setText("6222020200112233");
        ((EditText) left.findViewById(R.id.et_name)).setText("张三");
        left.findViewById(R.id.btn_withdrawal).performClick();
        // Closing the screen straight after the tap leaves the request in flight with no screen
        // left to show its result.
        left.finish();
        idleUntil("the second withdrawal", () -> {
            try {
                // 87.65 less 10 gives 7765 in the server's figure, which shows the request reached
                // the server even though its screen is gone.
                return "7765".equals(balance("1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // An extra half second lets any late reply handling run before the check that no dialog is
        // showing.
        idleFor(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RechargeActivity recharge = open(RechargeActivity.class);
        recharge.findViewById(R.id.tv_recharge_sanshi).performClick();
        recharge.findViewById(R.id.rb_recharge_zhifubao_pay).performClick();
        recharge.findViewById(R.id.tv_recharge_money).performClick();
        // Alipay's reply arrives asynchronously, so the test waits for its failure toast ("充值失败",
        // recharge failed) before reading the balance.
        idleUntil("Alipay's answer", () -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid: the balance stays", "7765", balance("1"));
    }
}
