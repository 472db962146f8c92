/*
 * Stand-in for JPush's Android client (cn.jpush.android.api), which no registry serves: a plain
 * stand-in with no push service behind it.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * The names of the broadcasts a push service sends to the app's receiver and of their extras,
 * and the device's registration id. No push service runs here: the device never registers and
 * no broadcast comes from this class.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private JPushInterface() {
    }

    /**
     * The id the push service gave this device; empty, since no service has registered it.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
