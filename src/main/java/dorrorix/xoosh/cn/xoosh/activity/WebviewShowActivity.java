/*
 * Shows a web page in a WebView under a title bar whose back, share and select controls are
 * dispatched through onViewClicked. onCreate builds the URL from intent extras and the saved
 * token, sets up the title bar, and calls initView, which configures and loads the WebView. After
 * each page load, the page's getShareInfo() script fills the share fields that the share board
 * reads later. Links containing the app scheme are not loaded; getParamsMap and parseCode turn
 * them into native navigation instead.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.entity.WebViewEntity;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

public class WebviewShowActivity extends BaseActivity {

    /**
     * Bound by the injector during ButterKnife.inject in onCreate; every use below assumes that
     * call has already run.
     */
    TextView tvTopName;
    WebView webActDetail;
    TextView tvTopRight;
    ImageView ivTopRight;
    /**
     * hotelId is only sent back in the select broadcast; caption is the title used when a loaded
     * page has none.
     */
    private String hotelId;
    private String caption;
    private String webUrl;
    private WebViewEntity infoEntity;
    /**
     * Set by the getShareInfo() callback in onPageFinished and read when a share platform is
     * chosen; they stay null until a page reports share info.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDec;
    private String shareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        //获取上个页面传递的信息
        String isSelect = getIntent().getStringExtra("isSelect");
        hotelId = getIntent().getStringExtra("hotelId");
        caption = getIntent().getStringExtra("caption");

        webUrl = getIntent().getStringExtra("webUrl");
        // The token is read from saved preferences, defaulting to an empty string. The suffix
        // starts with '&', so the passed URL is expected to already hold a query string.
        webUrl += "&adfrom=android&token=" + SPManager.getInstance().getSaveStringData("token", "");
        // With no isSelect extra, the select button keeps the visibility the layout gives it. "1"
        // shows it labelled 选择, and any other value hides it.
        if (!StringUtils.isEmpty(isSelect)) {
            if ("1".equals(isSelect)) {
                tvTopRight.setVisibility(View.VISIBLE);
                tvTopRight.setText("选择");
            } else {
                tvTopRight.setVisibility(View.GONE);
            }

        }
        // Only the icon is set here; onPageFinished decides per page whether it is visible.
        ivTopRight.setImageResource(R.drawable.btn_aa_share);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (webActDetail != null) {
            webActDetail.destroy();
        }
    }

    private void initView() {
        webActDetail.getSettings().setJavaScriptEnabled(true);
        webActDetail.getSettings().setDomStorageEnabled(true);
        webActDetail.getSettings().setPluginState(WebSettings.PluginState.ON);
        webActDetail.getSettings().setSupportZoom(true);
        webActDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webActDetail.getSettings().setLoadWithOverviewMode(true);
        webActDetail.loadUrl(webUrl);
        webActDetail.setOnLongClickListener(view -> true);//webView禁止长按操作
        // Returning true keeps the WebView from loading app-scheme links, while returning false
        // lets every other URL load in this WebView.
        webActDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String appScheme = "ahatrip://app";
                if (url.contains(appScheme)) {
                    Map<String, String> params = getParamsMap(url, appScheme);
                    String controller = params.get("action");
                    String parmater = params.get("data");
                    parseCode(controller, parmater);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the document title when it is non-empty, otherwise the caption extra.
                if (StringUtils.isEmpty(view.getTitle())) {
                    tvTopName.setText(caption);
                } else {
                    tvTopName.setText(view.getTitle());
                }


                webActDetail.evaluateJavascript("getShareInfo()", s -> {
                    // a page without share info yields the literal "null"
                    if (StringUtils.isEmpty(s) || "null".equals(s)) {
                        ivTopRight.setVisibility(View.GONE);
                        return;
                    } else {
                        ivTopRight.setVisibility(View.VISIBLE);
                    }
                    // evaluateJavascript delivers the script result as JSON, so a string result
                    // arrives quoted. The first fromJson unwraps it to raw JSON text, and the
                    // second parses that text into the entity.
                    Gson gson = new Gson();
                    String jsonString = gson.fromJson(s, String.class);
                    infoEntity = gson.fromJson(jsonString, WebViewEntity.class);
                    shareUrl = infoEntity.getUrl();
                    shareTitle = infoEntity.getTitle();
                    shareDec = infoEntity.getContent();
                    shareImg = infoEntity.getImg();
                });
            }
        });
    }

    private Map<String, String> getParamsMap(String url, String appScheme) {
        Map<String, String> params = new HashMap<>();
        if (url.contains(appScheme)) {
            String queryString = url.substring(url.indexOf(appScheme) + appScheme.length() + 1);
            String[] parameters = queryString.split("&");
            for (String param : parameters) {
                if (param.toLowerCase().startsWith("data=")) {
                    params.put("data", queryString.substring(queryString.indexOf("data=") + 5));
                    continue;
                }
                String[] str = param.split("=");
                String value = str.length > 1 ? str[1] : "";
                params.put(str[0].toLowerCase(), value);
            }
        }
        return params;
    }

    /**
     * Route publishing needs the saved islogin flag; without it loginAgain runs and the route
     * screen is not opened. The activity-publish action only performs the login check.
     */
    private void parseCode(String controller, String parmater) {
        if ("openLinePublish".equals(controller)) { //路线发布页
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
                return;
            }
            Intent intent = new Intent(this, RouteReviewActivity.class);
            startActivity(intent);
        } else if ("openActivityPublish".equals(controller)) { //活动发布页
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            }
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                // Back steps through the WebView history before closing the activity; onKeyDown
                // gives the hardware back key the same behaviour.
                if (webActDetail.canGoBack()) {
                    webActDetail.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_top_right:
                webActDetail.evaluateJavascript("getShareInfo()", s -> {
                    if (!StringUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        String jsonString = gson.fromJson(s, String.class);
                        infoEntity = gson.fromJson(jsonString, WebViewEntity.class);
                    }
                });
                // The board offers five platforms. The chosen platform receives a web link built
                // from the share fields as they stand at that moment, and the share result goes to
                // umShareListener.
                new ShareAction(WebviewShowActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .setShareboardclickCallback((snsPlatform, share_media) -> {
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            web.setDescription(shareDec);//描述
                            web.setThumb(new UMImage(WebviewShowActivity.this, shareImg));
                            new ShareAction(WebviewShowActivity.this).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener)
                                    .share();
                        }).open();
                break;
            case R.id.tv_top_right:
                // Sends the hotel id in a local broadcast with action hoteljerry, which reaches
                // receivers only inside this app, then closes the page.
                Intent dataIntent = new Intent("hoteljerry");
                dataIntent.putExtra("hotelId", hotelId);
                LocalBroadcastManager.getInstance(WebviewShowActivity.this).sendBroadcast(dataIntent);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while web history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webActDetail.canGoBack()) {
            webActDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
