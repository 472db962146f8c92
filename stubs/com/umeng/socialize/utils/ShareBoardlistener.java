/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. Told which button of the share board was tapped.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Told which button of the share board was tapped: a platform (media is that platform) or a
 * button added with addButton (media is null, the button is told by snsPlatform.mKeyword).
 */
public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
