/*
 * Stand-in for Umeng share and third-party sign-in (com.umeng.socialize), which no registry
 * serves: a plain stand-in that signs nobody in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in with a platform's account. No platform's client or service is reachable here, so a
 * sign-in starts and then fails with error 2008 (the client is not available).
 */
public class UMShareAPI {
    /** The action code reported with getPlatformInfo. */
    private static final int ACTION_PLATFORM_INFO = 0;
    private static final String ERROR_NO_CLIENT = "2008";
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Asks the platform for the user's profile, which would sign the user in; reports the
     * failure to the listener.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_PLATFORM_INFO, new Throwable(ERROR_NO_CLIENT + ": no client of "
                + platform + " is available to sign in with"));
    }

    /**
     * Hands a platform client's answer on; no client is ever started here, so there is none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lets go of the screen that shared; nothing is held here.
     */
    public void release() {
    }
}
