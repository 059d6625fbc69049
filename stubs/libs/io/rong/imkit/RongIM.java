// Stand-in for RongCloud IM's io.rong.imkit.RongIM (old IMKit), which no registry serves: a plain stand-in, as no IM server can be reached here.
// Never connected, so a conversation opens no chat screen and disconnecting has nothing to end.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private final RongIMClient client = new RongIMClient();

    public static RongIM getInstance() {
        return instance;
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
    }

    public void disconnect(boolean receivePush) {
    }
}
