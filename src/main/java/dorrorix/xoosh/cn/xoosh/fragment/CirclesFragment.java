/*
 * Shows the timeline page in a WebView inside a pull-to-refresh layout and bridges that page to
 * native login, chat and file picking. onCreateView builds the page URL from the saved login flag,
 * token and app version. onViewCreated then registers three local receivers, sets up and loads the
 * WebView, and installs the chrome client that handles file choosers. Links that leave the
 * timeline open in OnekeyGoWebview, and page script can open the login screen or RongIM chats.
 * Login, logout and update broadcasts rebuild or reload the URL, and onActivityResult hands picked
 * files back to the waiting WebView callback.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.ConversationEntity;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CirclesFragment extends BaseFragment {

    /**
     * Filled by CirclesFragment$$ViewInjector during onCreateView; all three are null before that.
     */
    SwipeRefreshLayout swipeRefresh;
    WebView webRouteH5;
    TextView tvWebviewError;

    /**
     * The page URL currently held. It is rebuilt on view creation, after login once the unread
     * count arrives, and on logout; the update broadcast reloads whatever URL is held.
     */
    private String webUrl;
    /**
     * Host cast to MainActivity. Its msgNums supplies the unread count, and it registers the local
     * receivers.
     */
    private MainActivity mactivity;
    /**
     * Flags per conversation type, passed to RongIM's conversation list; it is refilled on each
     * appGoMessage call.
     */
    private HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();

    // 调用系统图库
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Single-Uri callback from the openFileChooser variants, answered under FILECHOOSER_RESULTCODE
     * below API 21.
     */
    private ValueCallback<Uri> mUploadMessage;
    public static final int FILECHOOSER_RESULTCODE = 5173;
    /**
     * Multi-Uri callback from onShowFileChooser. The WebView expects one onReceiveValue call per
     * chooser, so the callback is cleared after each answer.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mactivity = (MainActivity)getActivity();
    }

    /**
     * Runs when the error text is tapped. It shows the page layout again and reloads;
     * showPageOrError hides the layout again if the title still reports the failure.
     */
    public void onViewClicked() {
        swipeRefresh.setVisibility(View.VISIBLE);
        webRouteH5.reload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The WebView is null until views are injected, and this hint can arrive before
        // onCreateView.
        if(webRouteH5 != null) {
            if(isVisibleToUser) {
                webRouteH5.onResume();
            } else {
                webRouteH5.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webRouteH5 != null) {
            webRouteH5.onResume();
        }
    }

    private void getUnReadMsg() {
        // Gets the total unread count from RongIM and uses it to rebuild the timeline URL,
        // including msgCount and the saved token.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer messageCount) {
                webUrl = "https://wx.travel-app.example/?m=timeline&a=getList&msgCount=" + messageCount + "&_from=android&token=" + SPManager.getInstance().getSaveStringData("token","") + "&versionType=2&versionCode="+JUtils.getAppVersionName();
                String phpSessionId = SPManager.getInstance().getSaveStringData("token","");
                // Passes the saved token to the page's appGoLoginCallBack function before the new
                // URL loads; the returned value is ignored.
                webRouteH5.evaluateJavascript("appGoLoginCallBack(\"" + phpSessionId + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webRouteH5.loadUrl(webUrl);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the count from MainActivity.msgNums is used, so the URL is still
                // rebuilt and loaded.
                onSuccess(mactivity.msgNums);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_route_h, container, false);

        ButterKnife.inject(this, rootView);

        // When logged in, the URL carries msgCount from the host; when logged out, msgCount is
        // left out. Both forms add the saved token (empty string when none) and the app version
        // name.
        if (SPManager.getInstance().getSaveBooleanData("islogin",false)) {
            webUrl = "https://wx.travel-app.example/?m=timeline&a=getList&msgCount=" + mactivity.msgNums + "&_from=android&token=" + SPManager.getInstance().getSaveStringData("token","") + "&versionType=2&versionCode="+JUtils.getAppVersionName();
        } else {
            webUrl = "https://wx.travel-app.example/?m=timeline&a=getList&_from=android&token=" + SPManager.getInstance().getSaveStringData("token","") + "&versionType=2&versionCode="+JUtils.getAppVersionName();
        }

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.bg_login_text));
        // Pull to refresh reloads and hides the spinner at once, without waiting for the page to
        // finish.
        swipeRefresh.setOnRefreshListener(() -> {
            webRouteH5.reload();
            swipeRefresh.setRefreshing(false);
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here. The receivers and WebView need the injected views and the URL built
        // in onCreateView, and openCamera must run after initWebview because it replaces the
        // chrome client set there.
        registerReceiver();
        initWebview();

        openCamera();
    }

    /**
     * Each action gets its own MyReceiver, registered through MainActivity. The one receiver class
     * handles all three actions by switching on the action string.
     */
    private void registerReceiver() {

        // 注册 circle..
        MyReceiver circleReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter("broadcast_circle_update");
        mactivity.registerLocalReceiver(circleReceiver,intentFilter);

        // 注册 login..
        MyReceiver loginSuccessReceiver = new MyReceiver();
        IntentFilter intentLoginFilter = new IntentFilter("broadcast_login_success");
        mactivity.registerLocalReceiver(loginSuccessReceiver,intentLoginFilter);

        // 注册 exit..
        MyReceiver exitSuccessReceiver = new MyReceiver();
        IntentFilter intentexitFilter = new IntentFilter("broadcast_exit_success");
        mactivity.registerLocalReceiver(exitSuccessReceiver,intentexitFilter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        webRouteH5.loadUrl(webUrl);
        webRouteH5.setBackgroundColor(Color.TRANSPARENT);
        webRouteH5.setLayerType(View.LAYER_TYPE_NONE, null);
        WebSettings webSettings = webRouteH5.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Mixed content mode exists only from API 21; compatibility mode lets some insecure
        // content load inside secure pages.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // openCamera later replaces this client with one that repeats the same progress handling.
        webRouteH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                showPageOrError(view);
            }

        });

        webRouteH5.setWebViewClient(new WebViewClient() {

            // Every link is handled here, and the method always returns true. URLs containing the
            // timeline list query stay in this WebView, and any other URL opens OnekeyGoWebview;
            // an empty URL is dropped. Example: a URL ending in m=timeline&a=getList&page=2 loads
            // in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!StringUtils.isEmpty(url)) {
                    if (!url.contains("m=timeline&a=getList")) {
                        JActivityManager.getInstance().finishActivity(OnekeyGoWebview.class);
                        Intent intent = new Intent(mactivity, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", url);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // Exposes the bridge to page script under the name ahatripApp; only methods marked
        // @JavascriptInterface can be called.
        webRouteH5.addJavascriptInterface(new myJavaScriptInterface(), "ahatripApp");

    }

    /**
     * The page calls this bridge on a WebView background thread. Each entry point sends users who
     * are not logged in to the login screen.
     */
    public class myJavaScriptInterface {

        @JavascriptInterface
        public void appGoLogin(String params) {

            try {
                // params must be JSON with a callBackFun key. A parse failure or missing key is
                // only printed, and the login check still runs.
                JSONObject jsonObject = new JSONObject(params);
                jsonObject.getString("callBackFun");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(!SPManager.getInstance().getSaveBooleanData("islogin",false)) {
                loginAgain();
            }
        }

        @JavascriptInterface
        public void appGoChat(String conversationInfo) {

            if (!SPManager.getInstance().getSaveBooleanData("islogin",false)) {
                loginAgain();
            } else {
                // The JSON is parsed into ConversationEntity. A non-empty groupId opens a group
                // chat; otherwise a private chat opens with uid, and the raw JSON goes along in a
                // Bundle only when data.type is non-empty.
                ConversationEntity conversationEntity = new Gson().fromJson(conversationInfo, ConversationEntity.class);
                if(RongIM.getInstance() != null) {
                    if(!StringUtils.isEmpty(conversationEntity.getGroupId())){
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startConversation(mactivity, Conversation.ConversationType.GROUP, conversationEntity.getGroupId(), conversationEntity.getGroupName());
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("conversationInfo",conversationInfo);
                        if(conversationEntity.getData() != null) {
                            if(!StringUtils.isEmpty(conversationEntity.getData().getType())) {
                                gotoChat(conversationEntity,mBundle);
                            } else {
                                gotoChat(conversationEntity,null);
                            }
                        }  else {
                            gotoChat(conversationEntity,null);
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        public void appGoMessage() {

            if (!SPManager.getInstance().getSaveBooleanData("islogin",false)) {
                loginAgain();
            } else {
                if (hashMap != null) {
                    // The map is cleared and refilled on every call, so only the four types below
                    // reach the list.
                    hashMap.clear();
                }
                hashMap.put(Conversation.ConversationType.PRIVATE.getName(), false);
                hashMap.put(Conversation.ConversationType.GROUP.getName(), false);
                hashMap.put(Conversation.ConversationType.PUSH_SERVICE.getName(), true);    //在 RongCloud 的消息体系中，会话界面和聚合界面属于两种不同的页面。
                hashMap.put(Conversation.ConversationType.SYSTEM.getName(), true);

                RongIM.getInstance().startConversationList(mactivity, hashMap);
            }
        }
    }

    /**
     * Opens a private chat with the entity's uid and nickname; a non-null Bundle is passed as
     * extra data.
     */
    private void gotoChat(ConversationEntity conversationEntity, Bundle mBundle) {

        RongIM.getInstance().setMessageAttachedUserInfo(true);
        if(null != mBundle) {
            RongIM.getInstance().startConversation(mactivity, Conversation.ConversationType.PRIVATE, conversationEntity.getUid(), conversationEntity.getNickName(),mBundle);
        }  else {
            RongIM.getInstance().startConversation(mactivity, Conversation.ConversationType.PRIVATE, conversationEntity.getUid(), conversationEntity.getNickName());
        }
    }

    /**
     * Shows the error text in place of the page while the page's title says it could not open.
     */
    private void showPageOrError(WebView view) {
        // Runs on every progress change. An empty title leaves visibility unchanged, so the error
        // text appears only once a title containing the failure text is set.
        if(!StringUtils.isEmpty(view.getTitle())) {
            if(view.getTitle().contains("网页无法打开")) {
                swipeRefresh.setVisibility(View.GONE);
                tvWebviewError.setVisibility(View.VISIBLE);
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
                tvWebviewError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Installs the chrome client that stays in use: progress updates drive showPageOrError, and
     * file inputs in the page open a picker.
     */
    private void openCamera() {
        webRouteH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                showPageOrError(view);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // A chooser still waiting is answered with null first, so the page is not left
                // hanging before the new callback takes its place.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);

                } catch (ActivityNotFoundException e) {
                    // Returning false after clearing the callback tells the WebView no chooser
                    // opened, so the callback goes unused.
                    uploadMessage = null;

                    return false;

                }
                return true;

            }
            // Each openFileChooser variant stores the single-Uri callback and opens an image
            // chooser under FILECHOOSER_RESULTCODE.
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

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Actions are matched by exact string. Login goes through getUnReadMsg, logout
            // rebuilds the URL without msgCount and with appAction=logout, and an update reloads
            // the current webUrl.
            if(intent.getAction() != null) {

                if (intent.getAction().equals("broadcast_login_success")) {
                    getUnReadMsg();
                } else if(intent.getAction().equals("broadcast_exit_success")) {
                    webUrl = "https://wx.travel-app.example/?m=timeline&a=getList&_from=android&token=" + SPManager.getInstance().getSaveStringData("token","") + "&versionType=2&versionCode="+JUtils.getAppVersionName() + "&appAction=logout";
                    webRouteH5.loadUrl(webUrl);
                } else if(intent.getAction().equals("broadcast_circle_update")) {
                    webRouteH5.loadUrl(webUrl);
                }
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // From API 21, only REQUEST_SELECT_FILE is handled. parseResult turns the result into a
        // Uri array (null when cancelled), and the callback is then cleared.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if(requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }

        } else {
            // Below API 21, a picked Uri is passed only with RESULT_OK and data present, otherwise
            // null, so the page learns of a cancellation. Any other request code shows a failure
            // toast.
            if(requestCode == FILECHOOSER_RESULTCODE) {
                if(mUploadMessage == null) return ;
                Uri uri = null;
                if(data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;

            } else {
                JUtils.Toast("Failed to Upload Image");
            }
        }
    }
}
