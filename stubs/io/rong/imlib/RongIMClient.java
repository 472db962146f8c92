/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. The IM client: conversations and unread counts.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The local side of the IM. Nothing is ever connected or stored here: the conversation list is
 * empty and no message is unread. Results are given to the callback at once.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(0);
    }

    /**
     * Why an IM call failed.
     */
    public enum ErrorCode {
        /** There is no connection to the IM server. */
        NOT_CONNECTED
    }

    /**
     * Told the result of an IM call, or why it failed.
     */
    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Told how connecting went: the token was refused, the user with that id is connected, or it
     * failed.
     */
    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Told each change of the connection's state.
     */
    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            CONNECTING,
            NETWORK_UNAVAILABLE,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
