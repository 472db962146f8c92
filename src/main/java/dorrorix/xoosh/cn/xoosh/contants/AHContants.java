package dorrorix.xoosh.cn.xoosh.contants;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide constants and the shared WeChat API handle.
 */
public class AHContants {
    /**
     * Debug switch: when true the web pages can be inspected and the one-key-go screen uses a
     * fixed test line. Off in the shipped app.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * The WeChat API object, created and registered by the screen that starts a WeChat login or
     * binding (LoginActivity, BindAccountActivity); null until then.
     */
    public static IWXAPI wx_api;
}
