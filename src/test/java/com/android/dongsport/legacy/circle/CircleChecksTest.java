package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.dongsport.R;
import com.android.dongsport.activity.ChatActivity;
import com.android.dongsport.activity.sportcircle.IssueDynamicActivity;
import com.android.dongsport.activity.sportcircle.PhoneContactsActivity;
import com.android.dongsport.activity.sportcircle.SportsCircleActivity;
import com.android.dongsport.domain.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The circle screens' checks: signed out, empty or too long message, empty post, no contacts. */
public class CircleChecksTest extends LegacyCircleTest {

    @Test
    public void checks() {
        // signed out: posting asks to log in first
        signInOld("");
        SportsCircleActivity home = open(SportsCircleActivity.class);
        home.findViewById(R.id.iv_sports_circle_fabu).performClick();
        assertEquals("您还没有登录，请先登录", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

        // a post needs a text and a circle
        signInOld("1");
        IssueDynamicActivity form = open(IssueDynamicActivity.class);
        form.findViewById(R.id.tv_issue_dynamic_send).performClick();
        waitToast("请输入动态内容");
        ((EditText) form.findViewById(R.id.et_issue_dynamic_content)).setText("有人一起游泳吗");
        form.findViewById(R.id.tv_issue_dynamic_send).performClick();
        waitToast("请选择要发布的圈子");

        // a chat message may not be empty, and holds 100 characters at most
        ChatActivity chat = open(ChatActivity.class, new Intent(context(), ChatActivity.class).putExtra("user", new User("2", "李雷", "", 0, "")));
        EditText message = chat.findViewById(R.id.msg_et);
        message.setText("a");
        message.setText("");
        chat.findViewById(R.id.bn_chatmain_send_btn).performClick();
        waitToast("消息不能为空");
        message.setText(new String(new char[120]).replace('\0', '字'));
        assertEquals(100, message.getText().length());
        waitToast("字数达到限制");

        // no contacts: the empty picture instead of the A-Z list
        FriendsTest.contacts();
        PhoneContactsActivity book = open(PhoneContactsActivity.class);
        idleUntil("empty phone book", () -> book.findViewById(R.id.letterView_phonecontacts).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_phonecontacts_empty).getVisibility());
    }
}
