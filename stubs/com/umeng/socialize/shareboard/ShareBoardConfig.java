/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. How the share board looks.
 */
package com.umeng.socialize.shareboard;

/**
 * Title and cancel button of the share board. By default the title reads "分享到" and a "取消"
 * button closes the board; both are shown.
 */
public class ShareBoardConfig {
    private String mTitleText = "分享到";
    private boolean mTitleVisible = true;
    private String mCancelButtonText = "取消";
    private boolean mCancelButtonVisible = true;

    public ShareBoardConfig setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        mTitleVisible = visible;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String cancelButtonText) {
        mCancelButtonText = cancelButtonText;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        mCancelButtonVisible = visible;
        return this;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public boolean isTitleVisible() {
        return mTitleVisible;
    }

    public String getCancelButtonText() {
        return mCancelButtonText;
    }

    public boolean isCancelButtonVisible() {
        return mCancelButtonVisible;
    }
}
