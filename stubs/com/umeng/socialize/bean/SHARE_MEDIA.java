/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing and signs nobody in. The platforms the app offers.
 */
package com.umeng.socialize.bean;

/**
 * A platform to share to or sign in with. toString() is the constant's name, e.g. "QQ".
 */
public enum SHARE_MEDIA {
    WEIXIN("微信", "umeng_socialize_wechat"),
    WEIXIN_CIRCLE("朋友圈", "umeng_socialize_wxcircle"),
    QQ("QQ", "umeng_socialize_qq"),
    QZONE("QQ空间", "umeng_socialize_qzone"),
    SINA("新浪微博", "umeng_socialize_sina");

    private final String mShowWord;
    private final String mIcon;

    SHARE_MEDIA(String showWord, String icon) {
        mShowWord = showWord;
        mIcon = icon;
    }

    /**
     * The label on the share board.
     */
    public String getShowWord() {
        return mShowWord;
    }

    /**
     * Name of the drawable shown for the platform on the share board, if the app has it.
     */
    public String getIcon() {
        return mIcon;
    }
}
