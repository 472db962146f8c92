/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. A chat message.
 */
package io.rong.imlib.model;

/**
 * A message to or from a conversation, with its content.
 */
public class Message {
    private final String mTargetId;
    private final Conversation.ConversationType mConversationType;
    private final MessageContent mContent;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        mTargetId = targetId;
        mConversationType = conversationType;
        mContent = content;
    }

    /**
     * A new message with the given content for the conversation of that type with targetId.
     */
    public static Message obtain(String targetId, Conversation.ConversationType conversationType,
                                 MessageContent content) {
        return new Message(targetId, conversationType, content);
    }

    public MessageContent getContent() {
        return mContent;
    }
}
