/*
 * Stand-in for RongCloud IM (io.rong), which no registry serves: a plain stand-in that keeps no
 * connection. A chat user.
 */
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A user as chats show them: id, name and picture.
 */
public class UserInfo {
    private final String mUserId;
    private final String mName;
    private final Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }
}
