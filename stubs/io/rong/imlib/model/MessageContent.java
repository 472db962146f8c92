/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. The content of a chat message, of which the app's message kinds are subclasses.
 */
package io.rong.imlib.model;

import java.util.List;

/**
 * What a message carries. A kind of message that has a sender to show or words to search by
 * returns them from these methods; by default it has neither.
 */
public abstract class MessageContent {

    /**
     * The sender attached to the message, or null.
     */
    public UserInfo getUserInfo() {
        return null;
    }

    /**
     * The words a search finds the message by, or null.
     */
    public List<String> getSearchableWord() {
        return null;
    }
}
