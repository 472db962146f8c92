/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. Callbacks of the IM calls.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Holder of the callback interfaces.
 */
public interface IRongCallback {

    /**
     * Told how sending a message went: stored locally (onAttached), then sent or failed.
     */
    interface ISendMessageCallback {

        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
