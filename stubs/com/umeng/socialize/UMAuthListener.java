/*
 * Stand-in for Umeng third-party sign-in (com.umeng.socialize), which no registry serves: a plain
 * stand-in that signs nobody in. Told how a sign-in went.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Told when a sign-in starts and how it ended; action says which request it was.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
