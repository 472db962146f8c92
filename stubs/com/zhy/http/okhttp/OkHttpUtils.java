/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils), which no registry serves: a small replacement
 * written from the app's calls. Requests are built with post()/get(), handed to okhttp3 and the
 * StringCallback is called back on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders. One shared instance holds the OkHttpClient and a handler
 * on the main looper, through which every callback is delivered.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Makes the shared instance use the given client (the application hands in its own, with its
     * interceptors). Replaces an instance made earlier.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    /**
     * The shared instance; without initClient it runs on a default OkHttpClient.
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the given work on the main thread.
     */
    public void deliver(Runnable runnable) {
        mDelivery.post(runnable);
    }
}
