/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. A conversation of the user's list, and the kinds of conversation.
 */
package io.rong.imlib.model;

/**
 * One conversation of the user's list: the content of its latest message and the name of that
 * message's kind. This stand-in stores no conversations, so its lists are always empty.
 */
public class Conversation {
    private MessageContent mLatestMessage;
    private String mObjectName;

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public String getObjectName() {
        return mObjectName;
    }

    /**
     * The kinds of conversation; getName() is the kind's name in addresses and settings, e.g.
     * "group".
     */
    public enum ConversationType {
        PRIVATE("private"),
        GROUP("group"),
        PUSH_SERVICE("push_service"),
        SYSTEM("system"),
        CUSTOMER_SERVICE("customer_service");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
