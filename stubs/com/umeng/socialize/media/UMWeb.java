/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. A web page to share.
 */
package com.umeng.socialize.media;

/**
 * Holds what a share would send for a page: its address, title, description and thumbnail.
 */
public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
