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

import org.junit.Test;

/** A private chat (sent to the server, kept on the phone) and the message centre with its notifications. */
public class ChatAndMessagesTest extends LegacyCircleTest {

    @Test
    public void messageIsSentAndKept() {
        signInOld("1");
        assertTrue("no one to chat with: the screen closes", open(ChatActivity.class).isFinishing());
        User friend = new User("2", "李雷", "", 0, "");
        ChatActivity chat = open(ChatActivity.class, new Intent(context(), ChatActivity.class).putExtra("user", friend));
        assertEquals("李雷", text(chat, R.id.tv_chat_title));
        ((EditText) chat.findViewById(R.id.msg_et)).setText("明早八点球馆见");
        chat.findViewById(R.id.bn_chatmain_send_btn).performClick();
        ListView messages = chat.findViewById(R.id.msg_listView);
        assertEquals("明早八点球馆见", text(row(messages, 1), R.id.tv_chat_left_content)); // row 0 is the history title
        assertEquals("", text(chat, R.id.msg_et));
        assertEquals("明早八点球馆见", DongSportApp.getInstance().getUserMessageDB().getMsg("2", 0, 0).get(0).getM());
    }

    @Test
    public void followShowsInTheNotifications() throws Exception {
        signInNew("13900139005");
        assertTrue(circle("/v1/atten/oper?uid=2&byuid=1&status=0").contains("\"status\":\"0\""));
        signInOld("1");
        MessageActivity centre = open(MessageActivity.class);
        ListView news = centre.findViewById(R.id.ls_newsfragment);
        waitRows(news, 1);
        assertEquals("用户9005", text(row(news, 0), R.id.tv_newslist_name));
        assertEquals("关注了你", text(row(news, 0), R.id.tv_newslist_detail));
        clickRow(news, 0);
        assertEquals("2", ((User) waitStarted(centre).getSerializableExtra("user")).getUserId());
    }
}
