/*
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal), which no registry serves: a small
 * replacement written from the app's calls. The loading is handed on to Glide.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from their address into image views.
 */
public class FinalBitmap {
    private final Context mContext;

    private FinalBitmap(Context context) {
        mContext = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /**
     * Loads the picture at uri (a web address or a file path) into the view, in the background.
     */
    public void display(ImageView imageView, String uri) {
        Glide.with(mContext).load(uri).into(imageView);
    }
}
