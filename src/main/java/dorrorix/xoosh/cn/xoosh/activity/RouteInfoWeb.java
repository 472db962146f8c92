/*
 * Shows a route page in a WebView and links app and page through JavaScript in both directions.
 * The page can call appFun on the object registered as ahatripApp, and the download text runs
 * postStr in the page. onCreate reads the routeId and webUrl extras and tags the URL, then
 * initView loads it and configures the WebView. Every bound click lands in onViewClicked.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

public class RouteInfoWeb extends BaseActivity {

    private String routeId;
    private String webUrl;
    @InjectView(R.id.iv_route_info_menu_web)
    ImageView ivRouteInfoMenuWeb;
    @InjectView(R.id.rl_route_info_web)
    RelativeLayout rlRouteInfoWeb;
    @InjectView(R.id.webview_route_info)
    WebView webviewRouteInfo;
    @InjectView(R.id.tv_route_info_chat_web)
    TextView tvRouteInfoChatWeb;
    @InjectView(R.id.tv_route_info_collect_web)
    TextView tvRouteInfoCollectWeb;
    @InjectView(R.id.tv_route_info_download_web)
    TextView tvRouteInfoDownloadWeb;
    @InjectView(R.id.ll_route_status_web)
    LinearLayout llRouteStatusWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_info_web);
        ButterKnife.inject(this);
        routeId = getIntent().getStringExtra("routeId");
        webUrl = getIntent().getStringExtra("webUrl");
        // The suffix starts with '&', so the passed URL is expected to already carry a query. A
        // missing extra yields the text "null&adfrom=android", because Java concatenation prints a
        // null reference as null.
        webUrl = webUrl + "&adfrom=android";
        initView();
    }

    /**
     * evaluateJavascript exists from API 19, which the KITKAT target marks for lint.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.iv_route_info_back_web, R.id.iv_route_info_share_web, R.id.iv_route_info_menu_web, R.id.tv_route_info_chat_web, R.id.tv_route_info_collect_web, R.id.tv_route_info_download_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_route_info_back_web:
                finish();
                break;
            case R.id.iv_route_info_share_web:
                break;
            case R.id.tv_route_info_chat_web:
                break;
            case R.id.tv_route_info_collect_web:
                break;
            case R.id.tv_route_info_download_web:
                // The page is expected to define postStr. The callback receives the script's
                // result as a JSON-encoded string, for example the text null when it returns
                // nothing, and shows it in a toast.
                String call = "postStr(123,456)";
                webviewRouteInfo.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        JUtils.Toast(s);
                    }
                });
                break;
        }
    }

    private void initView() {
        webviewRouteInfo.loadUrl(webUrl);
        webviewRouteInfo.getSettings().setJavaScriptEnabled(true);
        webviewRouteInfo.getSettings().setDomStorageEnabled(true);
        webviewRouteInfo.getSettings().setPluginState(WebSettings.PluginState.ON);
        webviewRouteInfo.getSettings().setSupportZoom(true);
        webviewRouteInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewRouteInfo.getSettings().setLoadWithOverviewMode(true);
        webviewRouteInfo.addJavascriptInterface(new JsInteration(), "ahatripApp");
    }

    /**
     * Page scripts reach an instance of this class through the global name ahatripApp, for example
     * ahatripApp.appFun(x).
     */
    public class JsInteration {
        @JavascriptInterface
        public String appFun(String str) {
            JUtils.Toast("您已经点击！" + str);
            return "hello world";
        }
    }
}
