/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. The IM kit: connecting, and opening the chat screens.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * Connecting fails at once (no IM server is reached): the status listener is told DISCONNECTED
 * and the callback NOT_CONNECTED. Sending fails the same way. The chat screens are the app's
 * own: a conversation opens the activity that handles
 * rong://PACKAGE/conversation/TYPE?targetId=ID&amp;title=TITLE (TYPE as ConversationType.getName()),
 * the conversation list the one that handles rong://PACKAGE/conversationlist; where the app has
 * no such activity nothing opens.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;
    private static ConversationBehaviorListener sConversationBehaviorListener;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (sConnectionStatusListener != null) {
            sConnectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
        callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    /**
     * Sets who is told of taps in a chat; no chat shows messages here, so it is never called.
     */
    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    /**
     * Ends the connection; there is none.
     */
    public void logout() {
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    /**
     * Opens the chat with targetId; extras go into the Intent.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  Bundle extras) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    /**
     * Opens the conversation list; the map tells for each kind (ConversationType.getName())
     * whether its conversations are shown gathered in one row.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversationlist");
        for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        start(context, new Intent(Intent.ACTION_VIEW, builder.build()));
    }

    /**
     * Opens the chat with the customer service customerServiceId, as a conversation of kind
     * CUSTOMER_SERVICE.
     */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    private static void start(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Fails at once: there is no connection to send over.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED);
    }

    /**
     * Whether sent messages carry the sender's details; nothing is sent here.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /**
     * The user the chats show as "me"; only a connected session has one, so it is not kept.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    /**
     * Updates the cached details of a user; no chat shows users here, so nothing is cached.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /**
     * Whether a chat shows a marker for messages that came in below; no messages come in here.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * Whether a chat shows a marker for unread messages above; nothing is unread here.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    /**
     * Told of taps in a chat; returning true means the app handled the tap.
     */
    public interface ConversationBehaviorListener {

        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
