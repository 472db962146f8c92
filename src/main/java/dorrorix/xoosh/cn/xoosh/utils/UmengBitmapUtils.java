package dorrorix.xoosh.cn.xoosh.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the picture downloaded for the next share, so the share screen can attach it without
 * loading it again.
 */
public class UmengBitmapUtils {
    private static Bitmap shareBitmap;

    /**
     * Keeps the bitmap for the next share, replacing any earlier one.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        shareBitmap = bitmap;
    }

    /**
     * The kept picture, or null when none was saved since the last clearBitmap.
     */
    public static Bitmap getBitmap() {
        return shareBitmap;
    }

    public static void clearBitmap() {
        shareBitmap = null;
    }
}
