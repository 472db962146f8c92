/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. Told how a share went.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told when a share starts and how it ended.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
