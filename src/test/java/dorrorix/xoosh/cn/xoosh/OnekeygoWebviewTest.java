package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.FollowPlayActivity;
import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.WebviewShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEnroll;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyActivitysActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.AddCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.PayActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * The app's web pages: OnekeyGoWebview's page script calls the app through the "ahatripApp"
 * interface (no JavaScript runs here, so the tests call it as the page would, with the JSON it
 * sends); WebviewShowActivity's page calls it through "ahatrip://app" links.
 */
public class OnekeygoWebviewTest extends OnekeygoTestBase {

    /**
     * Goes through intent(), so the screen receives only the "webUrl" extra, and through start(),
     * whose full setup makes the web view load the URL before the test inspects it.
     */
    private static OnekeyGoWebview page(String url) {
        return start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class, "webUrl", url));
    }

    /** Checks the screen the page's call opened and one extra it carries. */
    private static void opens(OnekeyGoWebview page, Class<? extends Activity> screen, String extra, Object value) {
        // started() takes the next Intent from the shadow's queue of started screens, so each call
        // consumes one start. Checks must follow the order in which the bridge calls were made, or
        // a check would see an earlier screen.
        Intent intent = started(page, screen);
        // A null extra means only the target class is checked, for screens such as the order and
        // route lists that are opened without extras.
        if (extra != null) {
            assertEquals(screen.getSimpleName() + " " + extra, value, intent.getExtras().get(extra));
        }
    }

    @Test
    public void pageLoadsWithTheUsersTokenAndOpensTheScreensItCallsFor() throws Exception {
        signIn("13800000041", "小王");
        String token = SPManager.getInstance().getSaveStringData("token", "");
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=line&a=view&id=9");
        WebView web = page.findViewById(R.id.activity_onekeygo_web);
        // The loaded address must carry the signed-in user's saved token as a "token=" parameter;
        // contains() is used because only that part of the URL is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token=" + token));
        OnekeyGoWebview.myJavaScriptInterface app = bridge(page);

        // The id string in the page's JSON is passed on unchanged under the extra each screen
        // uses. For example, orderId "31" arrives at the pay screen as orderPayId "31".
        app.appGoPay("{\"orderId\":\"31\"}");
        opens(page, OnekeyGoPayActivity.class, "orderPayId", "31");
        app.appGoLineDetail("{\"lineId\":\"9\"}");
        opens(page, RouteInfoActivity.class, "routeId", "9");
        // The comment count decides the screen: commentNum 3 opens the comment list, while the
        // same call with 0 on the next line opens the add-comment screen instead, both keyed by
        // routeId "9".
        app.appGoLineCommentList("{\"lineId\":\"9\",\"commentNum\":3}");
        opens(page, RouteCommentActivity.class, "routeId", "9");
        app.appGoLineCommentList("{\"lineId\":\"9\",\"commentNum\":0}");
        opens(page, AddCommentActivity.class, "routeId", "9");
        app.appGoLineAppointment("{\"lineId\":\"9\"}");
        opens(page, InvitationActivity.class, "lineid", "9");
        app.appGoLineActList("{\"lineId\":\"9\"}");
        opens(page, FollowPlayActivity.class, "lineId", "9");
        app.appGoLineAddOrder("{\"lineId\":\"9\"}");
        opens(page, PayActivity.class, "lineId", "9");
        app.appGoLineAlbum("{\"lineId\":\"9\"}");
        opens(page, ImgShowActivity.class, "lineId", "9");
        app.appGoActivityEnroll("{\"actId\":\"4\"}");
        opens(page, ActivityEnroll.class, "actId", "4");
        app.appGoActivityPayOrder("{\"orderId\":\"52\"}");
        opens(page, ActPayActivity.class, "orderid", "52");
        app.appGoActivityEnrollManage("{\"actId\":\"4\"}");
        // Calls that lead to another web page open OnekeyGoWebview again, so the whole webUrl is
        // compared, here carrying the actId "4" taken from the JSON.
        opens(page, OnekeyGoWebview.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=leadertool&a=enrollList&actId=4");
        app.appGoActivityAdd("{\"actId\":\"4\",\"lineId\":\"9\"}"); // not a leader: the application page
        opens(page, OnekeyGoWebview.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=leader&a=apply");
        app.appGoLeaderHomePage("{\"uid\":\"8\"}");
        opens(page, OnekeyGoWebview.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=leader&a=index&uid=8");
        app.appGoMyOrderList();
        opens(page, MyOrderActivity.class, null, null);
        app.appGoMyActivityList();
        opens(page, MyActivitysActivity.class, null, null);
        app.appGoMyLineList();
        opens(page, MyRouteActivity.class, null, null);
        app.appGoMyAppointmentList();
        opens(page, MyInvitationActivity.class, null, null);
        app.appGoPublishLine();
        opens(page, RouteReviewActivity.class, null, null);
        // The screen is named by a class path below the app's package, and the params entry
        // becomes an extra. So "activity.myroute.RouteInfoActivity" with lineId "12" opens
        // RouteInfoActivity carrying lineId "12".
        app.appGoViewPage("{\"className\":\"activity.myroute.RouteInfoActivity\",\"params\":{\"lineId\":\"12\"}}");
        opens(page, RouteInfoActivity.class, "lineId", "12");
        app.appGoTel("{\"mobile\":\"4008001234\"}");
        // The dial Intent names no component, so started() would fail its class check; the data
        // URI is therefore read straight from the shadow.
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());
        app.appGoRootPage("{}");
        opens(page, MainActivity.class, null, null);
        // Besides opening MainActivity, going to the root page must also finish the web page
        // itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRoutesActivityListOutlastsAnErrorPageForAnswer() {
        signIn("13800000044", "小钱");
        // The activity list request is answered with an HTML error page instead of JSON.
        backend.on("line", "allActivity", req -> "<html><body>502 Bad Gateway</body></html>");
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=line&a=view&id=9");
        bridge(page).appGoLineActList("{\"lineId\":\"9\"}");
        FollowPlayActivity list = follow(page, FollowPlayActivity.class);
        // settle() lets the failed request finish before the list screen is inspected.
        settle();
        // With an unusable answer the list gets no adapter, and the empty-state view stays hidden
        // rather than claiming there are no activities.
        assertNull(((RecyclerView) list.findViewById(R.id.swip_followplay_list)).getAdapter());
        assertEquals(View.GONE, list.findViewById(R.id.ll_followplay_empty).getVisibility());
    }

    @Test
    public void callsThatNeedTheUserAskAStrangerToLogIn() {
        // No signIn here, so each of the three calls below, which need a user, must open
        // LoginActivity instead of its own screen.
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=line&a=view&id=9");
        OnekeyGoWebview.myJavaScriptInterface app = bridge(page);
        app.appGoMyOrderList();
        opens(page, LoginActivity.class, null, null);
        app.appGoLineOneKeyGo("{\"lineId\":\"9\"}");
        opens(page, LoginActivity.class, null, null);
        app.appGoLogin("{\"callBackFun\":\"appGoLoginCallBack\"}");
        opens(page, LoginActivity.class, null, null);
    }

    @Test
    public void loginCallHandsThePageTheTokenOfTheSignedInUser() {
        signIn("13800000042", "小李");
        String token = SPManager.getInstance().getSaveStringData("token", "");
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=coupon&a=index");
        // For a signed-in user, appGoLogin answers the page by evaluating the named callback with
        // the saved token as its one string argument, e.g. appGoLoginCallBack("<token>").
        bridge(page).appGoLogin("{\"callBackFun\":\"appGoLoginCallBack\"}");
        // The looper runs for 50 ms before the evaluated script is read, so an answer that is
        // posted rather than run inside the bridge call is still seen.
        idleFor(Duration.ofMillis(50));
        WebView web = page.findViewById(R.id.activity_onekeygo_web);
        assertEquals("appGoLoginCallBack(\"" + token + "\")", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void checkInIsKeptAndTheUsersPagesAreToldToRefresh() {
        signIn("13800000043", "小赵");
        List<String> told = new ArrayList<>();
        // The receiver records every action it gets. Comparing with a one-element list below
        // therefore also proves the broadcast went out exactly once.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent.getAction());
            }
        }, new IntentFilter("broadcast_userinfo_change"));
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=qiandao&a=index");
        bridge(page).appGoTodayQiandao();
        idleFor(Duration.ofMillis(50));
        String userId = SPManager.getInstance().getSaveStringData("userId", "");
        // The check-in history keeps one "&<userId>#<date>" entry per check-in. LocalDate.now()
        // prints today in ISO year-month-day form, which the stored entry must match.
        assertTrue(SPManager.getInstance().getQiandaoHistory().contains("&" + userId + "#" + LocalDate.now()));
        assertEquals(List.of("broadcast_userinfo_change"), told);
    }

    @Test
    public void shareCallOpensTheShareBoardAndCloseCallClosesThePage() {
        // Share needs no signed-in user. The share board is recognised as the latest dialog by its
        // "刷新" text, and the close call must finish the page.
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=topic&a=view&id=1");
        bridge(page).appGoShare("{\"url\":\"https://wx.tripsite.example/t/1\",\"title\":\"春日自驾\","
                + "\"content\":\"说走就走\",\"img\":\"https://images.example/t1.jpg\"}");
        assertTrue(showsText(dialog(), "刷新"));
        bridge(page).appGoClosePage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPageLinkOpensRoutePublishingForTheUserAndLoginForAStranger() {
        WebviewShowActivity help = start(WebviewShowActivity.class,
                intent(WebviewShowActivity.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=news&a=view&id=3"));
        WebView web = help.findViewById(R.id.activity_detial_web);
        // true means the web view client consumed the app link instead of loading it. For a user
        // who is not signed in, the link opens LoginActivity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ahatrip://app?action=openLinePublish"));
        started(help, LoginActivity.class);

        signIn("13800000044", "小钱");
        // A fresh screen is started after signIn so that the page loads with the new token, which
        // the page address must end with after "&adfrom=android".
        help = start(WebviewShowActivity.class,
                intent(WebviewShowActivity.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=news&a=view&id=3"));
        web = help.findViewById(R.id.activity_detial_web);
        String token = SPManager.getInstance().getSaveStringData("token", "");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&adfrom=android&token=" + token));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ahatrip://app?action=openLinePublish");
        started(help, RouteReviewActivity.class);
    }

    @Test
    public void helpPageSharesWhatItsPageAnswers() {
        WebviewShowActivity help = start(WebviewShowActivity.class,
                intent(WebviewShowActivity.class, "webUrl", "https://wx.tripsite.example/wechat.php?m=news&a=view&id=3"));
        WebView web = help.findViewById(R.id.activity_detial_web);
        // getShareInfo() answers a JSON string, which comes back quoted
        String shareInfo = "\"{\\\"url\\\":\\\"https://wx.tripsite.example/n/3\\\",\\\"title\\\":\\\"出行帮助\\\","
                + "\\\"content\\\":\\\"常见问题\\\",\\\"img\\\":\\\"https://images.example/n3.jpg\\\"}\"";
        // Finishing the page makes the screen ask the page for its share info by evaluating
        // script. The test answers through the captured callback, as the web view would.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(shareInfo);
        // A usable share answer makes the top-right share icon visible.
        assertEquals(View.VISIBLE, help.findViewById(R.id.iv_top_right).getVisibility());

        help.findViewById(R.id.iv_top_right).performClick();
        // Clicking the icon asks the page again. Only after this second answer does the share
        // board, recognised by "微信", appear.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(shareInfo);
        assertTrue(showsText(dialog(), "微信"));
    }

    @Test
    public void aPictureThatFailsToLoadLeavesThePageShown() {
        OnekeyGoWebview page = page("https://wx.tripsite.example/wechat.php?m=line&a=view&id=9");
        WebView web = page.findViewById(R.id.activity_onekeygo_web);
        // A request for a picture (not the main frame) stands for a sub-resource that failed to
        // load; the error object itself is passed as null.
        WebResourceRequest picture = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://images.example/missing.jpg");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, picture, null);
        // An error on a sub-resource must leave the web view shown and the error text hidden; only
        // a failure of the page itself would swap them.
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_webview_error).getVisibility());
    }
}
