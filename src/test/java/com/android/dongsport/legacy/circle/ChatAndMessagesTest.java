/*
 * Drives the older chat screen and message centre against the server, using LegacyCircleTest's
 * sign-in, circle and row helpers. The first test sends a message and checks it in the list and in
 * the phone's message store. It then feeds incoming messages through onMessage and stops the
 * server to reach the offline paths. The second test has a new user follow user 1, then checks the
 * notification in user 1's message centre.
 */
package com.android.dongsport.legacy.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.ChatActivity;
import com.android.dongsport.activity.sportcircle.MessageActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.utils.MD5;

import org.junit.Test;

/** A private chat (sent to the server, kept on the phone) and the message centre with its notifications. */
public class ChatAndMessagesTest extends LegacyCircleTest {

    @Test
    public void messageIsSentAndKept() throws Exception {
        signInOld("1");
        // Without a user extra the chat screen has no one to talk to and finishes at once.
        assertTrue("no one to chat with: the screen closes", open(ChatActivity.class).isFinishing());
        User friend = new User("2", "李雷", "", 0, "");
        ChatActivity chat = open(ChatActivity.class, new Intent(context(), ChatActivity.class).putExtra("user", friend));
        assertEquals("李雷", text(chat, R.id.tv_chat_title));
        ((EditText) chat.findViewById(R.id.msg_et)).setText("明早八点球馆见");
        chat.findViewById(R.id.bn_chatmain_send_btn).performClick();
        ListView messages = chat.findViewById(R.id.msg_listView);
        assertEquals("明早八点球馆见", text(row(messages, 1), R.id.tv_chat_left_content)); // row 0 is the history title
        // A successful send clears the input box.
        assertEquals("", text(chat, R.id.msg_et));
        assertEquals("明早八点球馆见", DongSportApp.getInstance().getUserMessageDB().getMsg("2", 0, 0).get(0).getM());

        // a message to a group the phone doesn't know yet is kept under that group
        chat.onMessage("{\"f\":\"2\",\"t\":\"g9\",\"m\":\"群里见\"}", "1");
        // The message is stored asynchronously, so the test runs the looper until the g9 list is
        // no longer empty.
        idleUntil("the group message kept", () -> !DongSportApp.getInstance().getUserMessageDB().getMsg("g9", 1, 0).isEmpty());

        // with the network down: a stranger's message is kept under a default name, and a sent one says it failed
        server.stop();
        try {
            chat.onMessage("{\"f\":\"3\",\"t\":\"1\",\"m\":\"在吗\"}", "0");
            idleUntil("the stranger's message kept", () -> !DongSportApp.getInstance().getUserMessageDB().getMsg("3", 0, 0).isEmpty());
            // With no profile to fetch, the default name is 动友 followed by the MD5 of the sender
            // id 3.
            assertEquals("动友" + MD5.MD5("3"), DongSportApp.getInstance().getUserMessageDB().getMsg("3", 0, 0).get(0).getName());
            ((EditText) chat.findViewById(R.id.msg_et)).setText("还在吗");
            chat.findViewById(R.id.bn_chatmain_send_btn).performClick();
            waitToast("发送失败");
        } finally {
            // Restarting the server in finally keeps it up for the rest of the class even when an
            // assertion above fails; AfterClass stops it later.
            startServer();
        }
    }

    @Test
    public void followShowsInTheNotifications() throws Exception {
        signInNew("13900139005");
        assertTrue(circle("/v1/atten/oper?uid=2&byuid=1&status=0").contains("\"status\":\"0\""));
        // The app is then signed in as user 1, whose message centre should list the follow.
        signInOld("1");
        MessageActivity centre = open(MessageActivity.class);
        ListView news = centre.findViewById(R.id.ls_newsfragment);
        waitRows(news, 1);
        assertEquals("用户9005", text(row(news, 0), R.id.tv_newslist_name));
        assertEquals("关注了你", text(row(news, 0), R.id.tv_newslist_detail));
        clickRow(news, 0);
        // Tapping the notification starts a screen whose user extra is the follower, user 2.
        assertEquals("2", ((User) waitStarted(centre).getSerializableExtra("user")).getUserId());
    }
}
