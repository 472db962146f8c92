/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: a plain stand-in that
 * shares nothing. A picture to share: an address, a drawable or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds what a share would send as a picture; nothing is loaded.
 */
public class UMImage {
    /** How a share would shrink the picture; not chosen unless set. */
    public CompressStyle compressStyle;

    private final Object mSource;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = bitmap;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public enum CompressStyle {
        QUALITY
    }
}
