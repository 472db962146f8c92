/*
 * Hosts one WebView screen that loads a URL passed in the intent and gives the page a JavaScript
 * bridge into native screens, login, payment, chat and sharing. onCreate reads the extras and, for
 * the site's host, appends version and token query parameters. initView then configures and loads
 * the WebView with a navigation client and the bridge, and openCamera installs the chrome client
 * that drives progress, title, error view and file picking. File picks return through
 * onActivityResult into whichever upload callback is pending. webUrl, canshare and the two upload
 * callbacks are shared state, read and written by the clients, the bridge, the login receiver and
 * the share board.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.FollowPlayActivity;
import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEnroll;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyActivitysActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.AddCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.PayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.contants.AHContants;
import dorrorix.xoosh.cn.xoosh.entity.ConversationEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoH5Entity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoH5TicketEntity;
import dorrorix.xoosh.cn.xoosh.entity.WebViewEntity;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.utils.UmengBitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnekeyGoWebview extends BaseActivity {
    /**
     * These fields are filled by OnekeyGoWebview$$ViewInjector during ButterKnife.inject in
     * onCreate, so they are null before that call and after a reset.
     */
    @InjectView(R.id.tv_onekeygoweb_name)
    TextView tvTopName;
    @InjectView(R.id.progrsss_web)
    ProgressBar progrsssWeb;
    @InjectView(R.id.iv_onekeygoweb_right)
    ImageView ivOnekeygowebRight;
    @InjectView(R.id.iv_onekeygoweb_back)
    ImageView ivOnekeygowebBack;
    @InjectView(R.id.activity_onekeygo_web)
    WebView webviewOnekeygo;
    @InjectView(R.id.iv_onekeygoweb_close)
    ImageView ivTopClose;
    @InjectView(R.id.tv_webview_error)
    TextView tvWebviewError;
    /**
     * Request code for the single-URI image chooser. onActivityResult matches it only when running
     * below Lollipop.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Projection for the image query in getPhotoLocation; every column listed here is later read
     * by name from the cursor.
     */
    private static final String[] SELECTIMAGES = new String[]{MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.LATITUDE,
            MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.SIZE};
    private boolean downloaded = false;
    /**
     * Set true by the bridge share calls and by a non-empty getShareInfo result; gotoShare reads
     * it to decide whether platform targets are shown on the share board.
     */
    private boolean canshare = false;
    /**
     * Pending single-URI callback from the openFileChooser overloads. It is answered and cleared
     * in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser. At most one is kept; a newer chooser
     * request answers the older one with null first.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Holds the launch URL with the added parameters, then each URL accepted by
     * shouldOverrideUrlLoading. onResume and MyReceiver both inspect it.
     */
    private String webUrl;
    /**
     * Registered in onCreate; it is unregistered in the back-click path of onViewClicked when the
     * page has no history.
     */
    private MyReceiver loginreceiver;
    /**
     * Last share info parsed from the page's getShareInfo result.
     */
    private WebViewEntity infoEntity;
    /**
     * Read from the launch intent and forwarded unchanged to the ticket purchase screen by
     * appScenicAddOrder.
     */
    private String actId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekeygo_web);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Both extras are read without a default. webUrl has to be present, because the parse and
        // contains calls below use it directly.
        webUrl = getIntent().getStringExtra("webUrl");
        actId = getIntent().getStringExtra("actId");
        ivOnekeygowebRight.setVisibility(View.GONE);
        ivOnekeygowebBack.setVisibility(View.VISIBLE);
        // The builder keeps the existing query and appendQueryParameter only adds. For example, a
        // site URL "…/p?a=1" becomes
        // "…/p?a=1&versionType=2&versionCode=<name>&token=<saved>&_from=android".
        Uri.Builder url = Uri.parse(webUrl).buildUpon();
        // Parameters are added only for URLs on the site's domain. The two branches differ only in
        // _from, which is appended when the URL does not already mention android. A missing token
        // is saved as empty, which yields "token=".
        if (webUrl.contains("tripsite.example")) {
            if (webUrl.contains("android")) {
                url.appendQueryParameter("versionType", "2");
                url.appendQueryParameter("versionCode", JUtils.getAppVersionName());
                url.appendQueryParameter("token", SPManager.getInstance().getSaveStringData("token", ""));
            } else {
                url.appendQueryParameter("versionType", "2");
                url.appendQueryParameter("versionCode", JUtils.getAppVersionName());
                url.appendQueryParameter("token", SPManager.getInstance().getSaveStringData("token", ""));
                url.appendQueryParameter("_from", "android");
            }
        }
        // With no saved token, the rewritten URL ends in "token=" only when the URL mentioned
        // android, because token is then the last parameter. That is the case MyReceiver completes
        // after login.
        webUrl = url.toString();
        // The page load starts inside initView, but loadUrl returns before loading and its
        // callbacks run later on the UI thread. By then openCamera has already installed the
        // chrome client.
        initView();
        openCamera();
        loginreceiver = new MyReceiver();
        // This action string must equal the one MyReceiver checks, or the login callback never
        // reaches the page.
        IntentFilter intenFilter = new IntentFilter("broadcast_login_success");
        registerLocalReceiver(loginreceiver, intenFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only URLs containing "refresh" reload on every resume. That includes the first resume
        // right after onCreate has started the load.
        if (webUrl.contains("refresh")) {
            webviewOnekeygo.reload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity before the WebView is destroyed. The null
        // check covers a failed inject.
        UMShareAPI.get(this).release();
        if (webviewOnekeygo != null) {
            webviewOnekeygo.destroy();
        }
    }


    /**
     * Receives the local login-success broadcast and hands the new token to the open page.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter admits only this one.
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action) && action.equals("broadcast_login_success")) {
                String token = SPManager.getInstance().getSaveStringData("token", "");
                // This completes the stored URL for later reloads and resume checks; the page
                // itself gets the token only through the JavaScript call below.
                if (webUrl.endsWith("token=")) {
                    webUrl += token;
                }
                // The token is placed inside a double-quoted string argument to the page's
                // appGoLoginCallBack, and the returned value is ignored.
                webviewOnekeygo.evaluateJavascript("appGoLoginCallBack(\"" + token + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

            }

        }
    }

    /**
     * 获取照片在经纬度
     */
    private void getPhotoLocation() {
        // Scans every external image row, skips paths whose file is missing or unreadable, runs
        // getInfo on each and logs the columns. A null cursor does nothing. This runs on the UI
        // thread from initView, so its time grows with the size of the photo library.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SELECTIMAGES, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                File file = new File(path);
                if (!file.exists() || !file.canRead()) {
                    continue;
                }
                getInfo(path);
                Log.d("image", "onCreate: path:-------" + path
                        + "\nname:-------" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                        + "            title:------" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE))
                        + "     addDate:----" + cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED))
                        + "\nmodifyDate:-" + cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED))
                        + "\nlatitude:---" + cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE))
                        + "    longitude:--" + cursor.getFloat(cursor.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE))
                        + "       size:-------" + cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)));
            }
            cursor.close();
        }
    }

    /**
     * Reads the EXIF GPS latitude and longitude strings, converts each with dmsToDegrees and logs
     * their sum. A missing tag converts to 0, and an unreadable file only logs "error".
     */
    private void getInfo(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String attribute = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String attribute1 = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            double v = dmsToDegrees(attribute) + dmsToDegrees(attribute1);
            Log.d("lon", v + "");
        } catch (IOException e) {
            Log.d("lon", "error");
            e.printStackTrace();
        }
    }

    /**
     * Converts an EXIF rational triplet into decimal degrees by dividing part i by 60 to the power
     * i. For example, "12/1,30/1,3600/100" gives 12 + 30/60 + 36/3600 = 12.51. A null attribute
     * gives 0.
     */
    private double dmsToDegrees(String attribute) {
        double v = 0d;
        if (attribute == null) {
            return v;
        }
        String[] split = attribute.split(",");
        for (int i = 0; i < split.length; i++) {
            String[] split1 = split[i].split("/");
            double v1 = Double.parseDouble(split1[0]) / Double.parseDouble(split1[1]) / Math.pow(60, i);
            v += v1;
        }
        return v;
    }

    /**
     * Scans photos, enables remote debugging in debug builds, starts the load, applies settings,
     * then installs the navigation client and the JavaScript bridge.
     */
    private void initView() {
        getPhotoLocation();
        if (AHContants.IS_DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webviewOnekeygo.loadUrl(webUrl);
        webviewOnekeygo.setBackgroundColor(Color.TRANSPARENT);
        webviewOnekeygo.setLayerType(View.LAYER_TYPE_NONE, null);
        WebSettings webSettings = webviewOnekeygo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //解决webview不能加载https + http 混合网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //环境是5.0及其以上
            // From Lollipop on, mixed content is blocked by default; compatibility mode lets an
            // https page load some http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 在环境是5.0及其以上使用https和http交互传递数据
        }
        webviewOnekeygo.setWebViewClient(new WebViewClient() {
            // 可根据URL是否满足条件返回True或false
            // 返回True的时候，说明url已经处理，WebView不再处理；
            // 返回false的时候，WebView则会在当前WebView中加载url
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A scheme other than http or https goes to an external app when one resolves, and
                // this screen then finishes. When nothing resolves, the link is swallowed and the
                // page stays. True is returned either way, so the WebView never tries the scheme
                // itself.
                if (!url.startsWith("http")) {
                    //不以http开头说明是应用内跳转，拦截。
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    boolean installed = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                    Log.d("test", "是否安装要跳转的app:" + installed);
                    if (installed) {
                        startActivity(intent);
                        finish();
                    }
                    return true;
                } else {
                    // http(s) links outside isTrustedUrl open in an external browser. With no
                    // browser, the error is logged and nothing happens. Either way the page stays.
                    if (!isTrustedUrl(url)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Accepted links are recorded in webUrl before being loaded here, so the
                    // refresh check in onResume and the token fix in MyReceiver see the current
                    // page.
                    webUrl = url;
                    view.loadUrl(url);  // 在当前页面打开
                    return true;
                }
            }

            // 在WebView完成加载网页时调用
            public void onPageFinished(WebView view, String url) {

                // 可后退且不在sysWebUrl列出的页面时显示关闭按钮
                if (webviewOnekeygo.canGoBack()) {
                    // The close button is hidden when there is no history. Otherwise it is hidden
                    // if the current URL contains any ";"-separated entry of the saved sysWebUrl,
                    // and shown if none match. With "a.html;b.html" and a URL ending "b.html", the
                    // first pass shows it and the second hides it and breaks, so it ends hidden.
                    if (!StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("sysWebUrl", ""))) {
                        for (int i = 0; i < SPManager.getInstance().getSaveStringData("sysWebUrl", "").split(";").length; i++) {
                            String url1 = SPManager.getInstance().getSaveStringData("sysWebUrl", "").split(";")[i];
                            if (view.getUrl().contains(url1)) {
                                ivTopClose.setVisibility(View.GONE);
                                break;
                            } else {
                                ivTopClose.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ivTopClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivTopClose.setVisibility(View.GONE);
                }
            }

            //6.0以下的错误处理，加载html出错时显示错误页
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // From Marshmallow on, this legacy overload returns early and leaves errors to the
                // request-based overload below. On older versions, any load error swaps the page
                // for the error text.
                super.onReceivedError(view, errorCode, description, failingUrl);
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    } else {
                        webviewOnekeygo.setVisibility(View.GONE);
                        tvWebviewError.setVisibility(View.VISIBLE);
                    }
                }
            }

            //6.0及以上的错误处理，类似于上面的onReceivedError
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document switch to the error view; failed images or
                // scripts leave the page shown.
                if (request.isForMainFrame()) {
                    webviewOnekeygo.setVisibility(View.GONE);
                    tvWebviewError.setVisibility(View.VISIBLE);

                }

            }
        });
        // Pages reach the inner class's annotated methods through this global object name. Those
        // calls run on a WebView background thread, not the UI thread.
        webviewOnekeygo.addJavascriptInterface(new myJavaScriptInterface(), "ahatripApp");

    }

    /**
     * Installs the WebChromeClient that shows load progress and the page title, toggles the error
     * view, and serves file-chooser requests for both callback styles.
     */
    private void openCamera() {
        webviewOnekeygo.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden and the title comes from the page. Below 100 the bar
                // shows the percentage and the title is cleared.
                if (newProgress == 100) {
                    progrsssWeb.setVisibility(View.GONE);
                    tvTopName.setText(view.getTitle());
                } else {
                    progrsssWeb.setVisibility(View.VISIBLE);
                    progrsssWeb.setProgress(newProgress);
                    tvTopName.setText("");
                }
                // This runs on every progress update, so it decides visibility after
                // onReceivedError. The error view remains only while the title contains a fixed
                // error phrase.
                if (!tvTopName.getText().toString().contains("网页无法打开")) {
                    webviewOnekeygo.setVisibility(View.VISIBLE);
                    tvWebviewError.setVisibility(View.GONE);
                } else {
                    webviewOnekeygo.setVisibility(View.GONE);
                    tvWebviewError.setVisibility(View.VISIBLE);
                }
            }


            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An older pending callback is answered with null so the page is not left waiting;
                // WebView expects every callback to be answered exactly once.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // createIntent builds a picker from the page's accept types. Returning false when
                // no picker exists tells WebView the request was not handled. Returning true
                // promises that onActivityResult will answer uploadMessage later.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

            // These overloads have no @Override; they match the callbacks that pre-Lollipop
            // WebViews call by name. Each stores the single-URI callback and opens a GET_CONTENT
            // chooser limited to images, ignoring acceptType and capture.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });


    }

    // 设置回退
    // 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks the WebView history first. Only a page with no history lets
        // the activity handle back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewOnekeygo.canGoBack()) //表示按返回键 时的操作
        {
            webviewOnekeygo.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bridge methods called by page script. Most parse a JSON string argument and only log a
     * JSONException. Login-gated ones call loginAgain while the saved "islogin" flag is false.
     * Calls that touch views are posted to the UI thread.
     */
    public class myJavaScriptInterface {

        @JavascriptInterface
        public void appGoTodayQiandao() { // 签到

            // The sign-in record appended to history is "&" + userId + "#" + today's date as
            // yyyy-MM-dd, for example "&42#<today>". The listeners of the user-info broadcast then
            // refresh.
            Calendar calendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis());
            calendar.setTime(date);
            SPManager.getInstance().saveQiandaoHistory("&" + SPManager.getInstance().getSaveStringData("userId", "")
                    + "#" + StringUtils.getCustomTime(calendar.getTime(), "yyyy-MM-dd"));
            // 发广播更新个人信息
            Intent intent = new Intent();
            intent.setAction("broadcast_userinfo_change");
            sendLocalBroadcast(intent);

        }

        @JavascriptInterface
        public void appGoRefreshUserInfo() { // 刷新个人信息

            // 发广播更新个人信息页
            Intent intent = new Intent();
            intent.setAction("broadcast_userinfo_change");
            sendLocalBroadcast(intent);

        }

        @JavascriptInterface
        public void appGoRefreshParentPage() { // 刷新上级页面

            // 发广播通知上级页面刷新
            Intent intent = new Intent();
            intent.setAction("broadcast_comment_submit");
            sendLocalBroadcast(intent);

        }

        @JavascriptInterface
        public void appHotelAddOrder(String result) {

            // Gson parse errors are not caught here, unlike the JSONObject-based methods. Each id
            // is joined with "" so any value becomes its string form, and a null field becomes
            // "null".
            Gson gson = new Gson();
            OnekeyGoH5Entity entity = gson.fromJson(result, OnekeyGoH5Entity.class);
            Intent intent = new Intent(OnekeyGoWebview.this, HotelBuyActivity.class);
            intent.putExtra("hotelId", entity.getHotelId() + "");
            intent.putExtra("dayId", entity.getDayId() + "");
            intent.putExtra("lineId", entity.getLineId() + "");
            intent.putExtra("roomTypeId", entity.getRoomTypeId() + "");
            intent.putExtra("ratePlanId", entity.getRatePlanId() + "");
            intent.putExtra("arrivalDate", entity.getArrivalDate());
            intent.putExtra("departureDate", entity.getDepartureDate());
            startActivity(intent);

        }

        @JavascriptInterface
        public void appScenicAddOrder(String result) {

            Gson gson = new Gson();
            OnekeyGoH5TicketEntity entity = gson.fromJson(result, OnekeyGoH5TicketEntity.class);
            Intent intent = new Intent(OnekeyGoWebview.this, TicketBuyActivity.class);
            // actId comes from this screen's launch intent, not from the page's JSON; the other
            // three ids come from the JSON.
            intent.putExtra("actId", actId);
            intent.putExtra("lineId", entity.getLineId() + "");
            intent.putExtra("goodsId", entity.getGoodsId() + "");
            intent.putExtra("productId", entity.getProductId() + "");
            startActivity(intent);

        }

        @JavascriptInterface
        public void appGoPay(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                Intent intent = new Intent(OnekeyGoWebview.this, OnekeyGoPayActivity.class);
                // orderId from the JSON goes out as orderPayId along with a fixed pay type. A
                // missing orderId logs the exception and opens nothing.
                intent.putExtra("orderPayType", 5);
                intent.putExtra("orderPayId", jsonObject.getString("orderId"));
                startActivity(intent);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoLogin(String jsonObject) {

            try {
                new JSONObject(jsonObject).getString("callBackFun");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Without login, the login flow starts. With login, the saved token is sent to the
            // page's appGoLoginCallBack whatever callBackFun named. evaluateJavascript is posted
            // to the UI thread because this method runs on the bridge thread.
            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                String token = SPManager.getInstance().getSaveStringData("token", "");
                runOnUiThread(() -> {
                    webviewOnekeygo.evaluateJavascript("appGoLoginCallBack(\"" + token + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                result = result.replace("\\", "");
                            }


                        }
                    });
                });


            }
        }

        @JavascriptInterface
        public void appGoRootPage(String jsonObject) {

            Intent intent = new Intent(OnekeyGoWebview.this, MainActivity.class);
            startActivity(intent);
            // Clearing webCallback here and in the close paths drops the share callback saved by
            // onViewClicked, so a later screen does not act on it.
            SPManager.getInstance().saveData("webCallback", "");
            finish();

        }

        @JavascriptInterface
        public void appGoLeaderHomePage(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(OnekeyGoWebview.this, OnekeyGoWebview.class);
                // The uid is appended without encoding. The new instance goes through onCreate
                // again, so it receives version, token and _from parameters, since this URL is on
                // the site's domain and does not mention android.
                intent.putExtra("webUrl", "https://wx.tripsite.example/wechat.php?m=leader&a=index&uid=" + jsonObject1.getString("uid"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoShare(String jsonObject) {
            String shareUrl;
            String shareTitle;
            String shareDec;
            String shareImg;
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                shareUrl = jsonObject1.getString("url");
                shareTitle = jsonObject1.getString("title");
                shareDec = jsonObject1.getString("content");
                shareImg = jsonObject1.getString("img");
                // Setting canshare before gotoShare makes the share board list platform targets.
                // All four keys are required; if any is missing, the share is skipped.
                canshare = true;
                gotoShare(shareUrl, shareTitle, shareDec, shareImg);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void appGoSaveWebImg(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                String shareUrl = jsonObject1.getString("url");
                jsonObject1.getString("title");
                jsonObject1.getString("content");
                String shareImg = jsonObject1.getString("img");
                canshare = true;
                // The image is saved only when the page sends an empty url. Glide loads img with
                // resource disk caching and no animation, and the decoded bitmap goes to
                // saveBitmap.
                if (JUtils.isEmpty(shareUrl)) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate();
                    Glide.with(OnekeyGoWebview.this)
                            .load(shareImg)
                            .apply(options)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                    if (resource != null) {
                                        Bitmap bitmap1 = ((BitmapDrawable) resource).getBitmap();
                                        saveBitmap(bitmap1);
                                    }

                                }

                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public void appGoChat(String result) {
            // Logged-in users reach chat only while RongIM has an instance. The raw JSON is passed
            // as a bundle only when the entity's data has a non-empty type; otherwise the bundle
            // is null.
            if (SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                Gson gson = new Gson();
                ConversationEntity entity = gson.fromJson(result, ConversationEntity.class);
                if (RongIM.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("conversationInfo", result);
                    if (entity.getData() != null) {
                        if (!StringUtils.isEmpty(entity.getData().getType())) {
                            toChat(OnekeyGoWebview.this, entity, bundle);
                        } else {
                            toChat(OnekeyGoWebview.this, entity, null);
                        }
                    } else {
                        toChat(OnekeyGoWebview.this, entity, null);
                    }
                }
            } else {
                loginAgain();
            }


        }

        @JavascriptInterface
        public void appGoLineCommentList(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                // With commentNum above 0, the comment list opens without a login check. With 0 or
                // less, adding a comment needs login; for example, commentNum 0 with a logged-out
                // user starts the login flow.
                if (jsonObject1.getInt("commentNum") > 0) {
                    Intent intent = new Intent(OnekeyGoWebview.this, RouteCommentActivity.class);
                    intent.putExtra("routeId", jsonObject1.getString("lineId"));
                    startActivity(intent);
                } else {
                    if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                        loginAgain();
                    } else {
                        Intent intent = new Intent(OnekeyGoWebview.this, AddCommentActivity.class);
                        intent.putExtra("routeId", jsonObject1.getString("lineId"));
                        startActivity(intent);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoLineAppointment(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, InvitationActivity.class);
                    // The extra key here is lowercase "lineid", as in appGoLineOneKeyGo; other
                    // screens read "lineId".
                    intent.putExtra("lineid", jsonObject1.getString("lineId"));
                    startActivity(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoLineActList(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, FollowPlayActivity.class);
                    intent.putExtra("lineId", jsonObject1.getString("lineId"));
                    startActivity(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoLineOneKeyGo(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, OneKeyGoActivity.class);
                    intent.putExtra("lineid", jsonObject1.getString("lineId"));
                    startActivity(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        @JavascriptInterface
        public void appGoActivityEnroll(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, ActivityEnroll.class);
                    intent.putExtra("actId", jsonObject1.getString("actId"));
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoLineAddOrder(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, PayActivity.class);
                    intent.putExtra("lineId", jsonObject1.getString("lineId"));
                    startActivity(intent);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void appGoActivityPayOrder(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                    loginAgain();
                } else {
                    Intent intent = new Intent(OnekeyGoWebview.this, ActPayActivity.class);
                    intent.putExtra("orderid", jsonObject1.getString("orderId"));
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        @JavascriptInterface
        public void appGoLineAlbum(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                Intent intent = new Intent(OnekeyGoWebview.this, ImgShowActivity.class);
                intent.putExtra("lineId", jsonObject1.getString("lineId"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        @JavascriptInterface
        public void appGoActivityAdd(String jsonObject) {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonObject);
                    // Leaders, with isLeader equal to 1, get the activity edit page for the given
                    // actId and lineId. Everyone else gets the leader application page. Both open
                    // a new instance of this screen.
                    if (SPManager.getInstance().getSaveIntData("isLeader", 0) == 1) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(OnekeyGoWebview.this, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "https://wx.tripsite.example/wechat.php?m=myactivity&a=edit&actId=" + jsonObject1.getString("actId") + "&lineId=" + jsonObject1.getString("lineId"));
                        startActivity(intent);
                    } else {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(OnekeyGoWebview.this, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "https://wx.tripsite.example/wechat.php?m=leader&a=apply");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


        @JavascriptInterface
        public void appGoActivityEnrollManage(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                Intent intent = new Intent(OnekeyGoWebview.this, OnekeyGoWebview.class);
                // A new instance of this screen opens on the enroll list for actId. As with the
                // other site URLs, onCreate adds the version and token parameters.
                intent.putExtra("webUrl", "https://wx.tripsite.example/wechat.php?m=leadertool&a=enrollList&actId=" + jsonObject1.getString("actId"));
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void appGoMyActivityList() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                Intent intent = new Intent(OnekeyGoWebview.this, MyActivitysActivity.class);
                startActivity(intent);
            }
        }


        @JavascriptInterface
        public void appGoMyLineList() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                Intent intent = new Intent(OnekeyGoWebview.this, MyRouteActivity.class);
                startActivity(intent);

            }
        }


        @JavascriptInterface
        public void appGoMyOrderList() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                Intent intent = new Intent(OnekeyGoWebview.this, MyOrderActivity.class);
                startActivity(intent);

            }
        }

        @JavascriptInterface
        public void appGoMyAppointmentList() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                Intent intent = new Intent(OnekeyGoWebview.this, MyInvitationActivity.class);
                startActivity(intent);

            }
        }


        @JavascriptInterface
        public void appGoClosePage() {
            // Close requests from the page clear the saved share callback before finishing, the
            // same as the close button.
            SPManager.getInstance().saveData("webCallback", "");
            finish();

        }

        @JavascriptInterface
        public void appGoTel(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The mobile value is passed unchanged to JUtils.gotoDial.
                JUtils.gotoDial(jsonObject.getString("mobile"), OnekeyGoWebview.this);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void appGoPublishLine() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                loginAgain();
            } else {
                // 跳转到路书发布页面
                Intent intent = new Intent(OnekeyGoWebview.this, RouteReviewActivity.class);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void appGoLineDetail(String jsonObject) {

            try {
                // An open RouteInfoActivity is asked to finish before a fresh one starts for this
                // lineId.
                JActivityManager.getInstance().finishActivity(RouteInfoActivity.class);
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                Intent intent = new Intent(OnekeyGoWebview.this, RouteInfoActivity.class);
                intent.putExtra("routeId", jsonObject1.getString("lineId"));
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void appGoLineDataMap(String jsonObject) {

            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                // lat, lng and title are passed as strings to locationNav; any missing key skips
                // navigation.
                locationNav(jsonObject1.getString("lat"), jsonObject1.getString("lng"), jsonObject1.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        @JavascriptInterface
        public void appGoViewPage(String jsonpage) throws ClassNotFoundException {

            // The raw argument becomes the value of a "page" key. For example, "\"x\"" becomes
            // {"page":"x"}, so the argument must already be valid JSON value text.
            jsonpage = "{\"page\":" + jsonpage + "}";
            JUtils.goViewPage(OnekeyGoWebview.this, jsonpage);

        }


        @JavascriptInterface
        public void appGoKeFu(String jsonpage) throws ClassNotFoundException {

            // Opens a customer-service chat with fixed service id, title and nickname; the page
            // argument is not used.
            CSCustomServiceInfo customServiceInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
            RongIM.getInstance().startCustomerServiceChat(OnekeyGoWebview.this, "KEFU_SERVICE_ID", "旅行客服", customServiceInfo);

        }

    }

    /**
     * Accepts the site's domain, any subdomain of it, or the host of the launch URL as passed in
     * the intent. "m.tripsite.example" passes, but "othertripsite.example" fails because the
     * suffix check includes the leading dot. A URL with no host returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("tripsite.example") || host.endsWith(".tripsite.example")
                || host.equals(Uri.parse(getIntent().getStringExtra("webUrl")).getHost()));
    }

    private void copyUrl() {
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String url = webviewOnekeygo.getUrl();
        // The four app-added parameters are stripped one at a time with buildurl. Whatever still
        // follows "&versionType" is then cut off before copying.
        if (url.indexOf("token") != -1) {
            url = buildurl(url, "token");
        }
        if (url.indexOf("versionCode") != -1) {
            url = buildurl(url, "versionCode");
        }
        if (url.indexOf("_from") != -1) {
            url = buildurl(url, "_from");
        }
        if (url.indexOf("versionType") != -1) {
            url = buildurl(url, "versionType");
        }

        if (!StringUtils.isEmpty(url)) {
            if (url.contains("&versionType")) {
                myClipboard.setText(url.substring(0, url.indexOf("&versionType")));
            } else {
                myClipboard.setText(url);
            }
        } else {
            myClipboard.setText("");
        }

        JUtils.Toast("已复制到剪贴板！");
    }

    /**
     * Removes one "name=value" parameter from the part before '#' and, when present, from the part
     * after it. "p?a=1&token=x&b=2" becomes "p?a=1&b=2", and "p?token=x" becomes "p" because the
     * character before the name is dropped. A null url is returned as is.
     */
    public static String buildurl(String url, String string) {
        if (url == null)
            return url;
        String[] split = url.split("[#]");
        // '#'后的部分，没有'#'时为空
        String split1 = split.length > 1 ? split[split.length - 1] : "";
        String split0 = split[0];
        // The check is greater than 0, so a name found at index 0 is not removed. Without a match,
        // only the part before '#' is returned and any fragment is dropped.
        if (split0.indexOf(string) > 0) {
            //存在 去除token等参数
            if (split0.indexOf("&", url.indexOf(string) + string.length()) > 0) {
                //base   |token=   |d=
                split0 = split0.substring(0, split0.indexOf(string)) + split0.substring(split0.indexOf("&", split0.indexOf(string) + string.length()) + 1);
            } else {
                //.../..&string=   参数在末尾
                split0 = split0.substring(0, split0.indexOf(string) - 1);
            }
            if (!StringUtils.isEmpty(split1)) {
                if (split1.indexOf(string) > 0) {
                    split1 = split1.substring(0, split1.indexOf(string)) + split1.substring(split1.indexOf("&", split1.indexOf(string) + string.length()) + 1);
                }
                return split0 + "#" + split1;
            } else {
                return split0;
            }

        } else {
            return split0;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // From Lollipop on, only REQUEST_SELECT_FILE is handled, and parseResult yields null on
        // cancel. Other codes are ignored there, but below Lollipop they show the upload-failed
        // toast. Clearing the callback lets the next chooser start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent answers the callback with null, so the page's
            // file input resets instead of waiting.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            JUtils.Toast("Failed to Upload Image");
        }
    }

    @OnClick({R.id.iv_onekeygoweb_right, R.id.iv_onekeygoweb_back, R.id.iv_onekeygoweb_close, R.id.tv_webview_error})
    public void onViewClicked(View view) {
        // Right asks the page for share info. Back walks the history or leaves. Close always
        // leaves. Tapping the error text reloads.
        switch (view.getId()) {
            case R.id.iv_onekeygoweb_right:
                webviewOnekeygo.evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (StringUtils.isEmpty(value)) {
                            canshare = false;
                        } else {
                            canshare = true;
                            Gson gson = new Gson();
                            // evaluateJavascript returns its result as JSON, so a string the page
                            // returns arrives quoted and is decoded twice: first into the JSON
                            // text, then into WebViewEntity. A page returning nothing yields
                            // "null", which is not empty, so canshare becomes true but infoEntity
                            // ends up null and no share opens.
                            infoEntity = gson.fromJson(gson.fromJson(value, String.class), WebViewEntity.class);
                            if (infoEntity != null) {
                                SPManager.getInstance().saveData("webCallback", infoEntity.getCallBack());
                                SPManager.getInstance().saveData("webType", infoEntity.getType());
                                SPManager.getInstance().saveData("webId", infoEntity.getId());
                                gotoShare(infoEntity.getUrl(), infoEntity.getTitle(), infoEntity.getContent(), infoEntity.getImg());
                            }
                        }

                    }
                });
                break;
            case R.id.iv_onekeygoweb_back:
                // The receiver is unregistered only in this no-history path, before the saved
                // share callback is cleared and the screen finishes.
                if (webviewOnekeygo.canGoBack()) {
                    webviewOnekeygo.goBack();
                } else {
                    unregisterLocalReceiver(loginreceiver);
                    SPManager.getInstance().saveData("webCallback", "");
                    finish();
                }
                break;
            case R.id.iv_onekeygoweb_close:
                SPManager.getInstance().saveData("webCallback", "");
                finish();
                break;
            case R.id.tv_webview_error:
                webviewOnekeygo.reload();
                break;
            default:
                break;
        }

    }

    /**
     * Builds and opens the share board. Platform buttons fire a share of a web card or a plain
     * image, while custom buttons carry a null platform and are matched by keyword.
     */
    private void gotoShare(String shareUrl, String shareTitle, String shareDec, String shareImg) {
        Log.d("gotoShare", "shareUrl=" + shareUrl + "shareImg=" + shareImg + "shareTitle=" + shareTitle + shareDec);
        ShareAction shareAction = new ShareAction(OnekeyGoWebview.this);
        // The refresh button is added in both branches; setDisplayList is called only when
        // canshare is true.
        if (!canshare) {
            shareAction.addButton(getResources().getString(R.string.umeng_sharebutton_custom_refresh),
                    getResources().getString(R.string.umeng_sharebutton_custom_refresh),
                    "btn_share_refresh", "btn_share_refresh");
        }
        if (canshare) {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                    .addButton(getResources().getString(R.string.umeng_sharebutton_custom_refresh),
                            getResources().getString(R.string.umeng_sharebutton_custom_refresh),
                            "btn_share_refresh", "btn_share_refresh");
        }
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                // Custom buttons are dispatched on fixed keywords. Refresh and the page call are
                // posted to the UI thread, copyUrl runs there directly or through a main-looper
                // Handler, and feedback requires login.
                if (share_media == null) {
                    switch (snsPlatform.mKeyword) {
                        case "刷新":
                            runOnUiThread(() -> webviewOnekeygo.reload());
                            break;
                        case "复制链接":
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                copyUrl();
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        copyUrl();
                                    }
                                });
                            }
                            break;
                        case "阿哈圈子":
                            runOnUiThread(() -> webviewOnekeygo.evaluateJavascript("ShareTimeline()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    JUtils.Toast("分享成功");
                                }
                            }));

                            break;
                        case "反馈":
                            if (!SPManager.getInstance().getSaveBooleanData("islogin", false)) {
                                loginAgain();
                            } else {
                                CSCustomServiceInfo customServiceInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                                RongIM.getInstance().startCustomerServiceChat(OnekeyGoWebview.this, "KEFU_SERVICE_ID", "旅行客服", customServiceInfo);
                            }

                            break;
                        default:
                            break;
                    }

                } else {
                    UMImage image = null;
                    // A bitmap cached in UmengBitmapUtils takes precedence. Otherwise the image
                    // comes from shareImg with quality compression, using an empty string when no
                    // image was given.
                    Bitmap bitmap = UmengBitmapUtils.getBitmap();
                    if (bitmap == null) {
                        image = new UMImage(OnekeyGoWebview.this, StringUtils.isEmpty(shareImg) ? "" : shareImg);//网络图片
                        image.compressStyle = UMImage.CompressStyle.QUALITY;//压缩方式
                    } else {
                        image = new UMImage(OnekeyGoWebview.this, bitmap);//bitmap文件
                    }
                    // With no share URL, only the image is shared. Otherwise a web card carries
                    // the title, description and image as its thumbnail.
                    if (StringUtils.isEmpty(shareUrl)) {
                        new ShareAction(OnekeyGoWebview.this).withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(umShareListener)
                                .share();
                    } else {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(shareTitle);//标题
                        web.setDescription(shareDec);//描述
                        web.setThumb(image);  //缩略图
                        new ShareAction(OnekeyGoWebview.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(umShareListener)
                                .share();
                    }
                }
            }
        });
        // A blank but visible title and a custom cancel text are set on the board.
        shareAction.open(new ShareBoardConfig()
                .setTitleText(" ")
                .setTitleVisibility(true)
                .setCancelButtonText("取消")
        );
    }


}
