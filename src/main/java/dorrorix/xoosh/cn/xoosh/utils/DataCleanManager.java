/*
 * Measures and empties the app's cache folders by walking them recursively. getTotalCache adds up
 * the internal folder and, only while external storage is mounted, the external one.
 * getTotalCacheSize turns that byte count into text through getFormatSize. clearAllCache walks the
 * same folders but deletes only their contents.
 */
package dorrorix.xoosh.cn.xoosh.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's caches: the internal cache folder and, when external storage is
 * mounted, the external one.
 */
public class DataCleanManager {

    /**
     * Total cache size in bytes.
     */
    public static long getTotalCache(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts a null or missing folder
            // as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Total cache size as text, e.g. "0K", "512.00KB", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(getTotalCache(context));
    }

    /**
     * Deletes everything inside the cache folders (the folders themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Each subfolder is emptied before its own delete, since a folder is removed only when it
        // is empty. A failed delete is not reported and the walk goes on.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts by its length; a folder sums its children recursively.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Anything under 1024 bytes shows as "0K". Each later step divides by 1024 again, so 1536
        // bytes gives 1.5 KB, shown as "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return twoDecimals(gigaByte) + "GB";
        }
        return twoDecimals(teraBytes) + "TB";
    }

    private static String twoDecimals(double value) {
        // Rounds the exact binary value of the double half-up to two places; toPlainString avoids
        // exponent notation.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
