// Stand-in for RongCloud IM's io.rong.imlib.model.Conversation, which no registry serves: the kinds of conversation the app opens.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP
    }
}
