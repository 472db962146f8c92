/*
 * Drives MainActivity under Robolectric against the scripted backend of the shared base and checks
 * the splash and the five tabs. Each test first shapes the backend by storing rows in "lines" or
 * "activities", replacing handlers with backend.on, or signing a user in, and only then launches
 * through start() and reads the tab fragments' views. Some tests save a handler, swap it for
 * launch and put it back later. For those, the order of on() calls against start() and settle()
 * decides which reply each request gets. One test replaces the shared OkHttpUtils client with one
 * that holds back the config request.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.fragment.ActivityListFragment2;
import dorrorix.xoosh.cn.xoosh.fragment.CirclesFragment;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.fragment.RecommendFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** The start: the splash over MainActivity and what each of the five tabs shows. */
public class MainActivityTest extends BackendTestBase {

    /**
     * Runs MainActivity through its whole setup lifecycle (create, start, resume, visible) and
     * returns it, so every test begins from the same launched state with the splash attached.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashShowsTheBannerReplyAndGoesAway() {
        MainActivity activity = start();
        // The skip label belongs to the splash view, so it is looked up in welcomeView and not in
        // the activity's content.
        TextView skip = activity.welcomeView.findViewById(R.id.tv_welcome_skip);
        // The countdown counts as started only once the label is visible and its text ends with
        // the skip word; visibility alone could be true before the banner reply filled the text.
        waitFor("the skip countdown", () -> skip.getVisibility() == View.VISIBLE
                && skip.getText().toString().endsWith("跳过"));
        // While the countdown runs, the splash is still attached to a parent.
        assertNotNull(activity.welcomeView.getParent());
        // Four seconds of idle main-looper time let the countdown run out, after which the splash
        // must be detached.
        idleFor(Duration.ofSeconds(4));
        assertEquals(null, activity.welcomeView.getParent());
    }

    @Test
    public void splashWithAMalformedReplyGoesAwayAtOnce() {
        // The banner reply is JSON cut off after the opening bracket of its data array, so it
        // cannot be parsed, and the splash has to leave without a countdown.
        backend.on("default", "banner", req -> "{\"code\":1000,\"data\":[");
        MainActivity activity = start();
        waitFor("the splash to go", () -> activity.welcomeView.getParent() == null);
        // The hidden skip label shows that the splash left through the failed reply and not
        // through a finished countdown.
        assertTrue(activity.welcomeView.findViewById(R.id.tv_welcome_skip).getVisibility() != View.VISIBLE);
    }

    @Test
    public void routeTabsListTheBackendsRoutes() {
        // One stored route is read by both the recommend tab and the routes tab, and its caption
        // is the text each tab is checked for.
        backend.store.add("lines", Backend.obj("caption", "川藏线十日", "startCity", "北京", "endCity", "拉萨",
                "totalDay", 10, "price", "3000"));
        MainActivity activity = start();
        waitFor("the recommend tab's list", () -> showsText(fragment(activity, RecommendFragment.class).getView(), "川藏线十日"));
        View routesTab = fragment(activity, HomeFragment.class).getView();
        // The scroll is repeated inside each check because the list can fill after the first try,
        // and a row that is off screen has no view whose text could be found.
        RecyclerView list = routesTab.findViewById(R.id.home_data_listview);
        waitFor("the routes tab's list", () -> {
            list.scrollToPosition(2); // the first route, after the header and the filter bar
            return showsText(routesTab, "川藏线十日");
        });
    }

    @Test
    public void routesTabListsTheRoutesAfterAnEmptyHomeReply() {
        // The home tab's recommend request gets an empty body, yet the routes list below must
        // still appear.
        backend.on("default", "recommend", req -> "");
        backend.store.add("lines", Backend.obj("caption", "川藏线十日", "startCity", "北京", "endCity", "拉萨",
                "totalDay", 10, "price", "3000"));
        MainActivity activity = start();
        View routesTab = fragment(activity, HomeFragment.class).getView();
        RecyclerView list = routesTab.findViewById(R.id.home_data_listview);
        waitFor("the routes tab's list", () -> {
            list.scrollToPosition(2);
            return showsText(routesTab, "川藏线十日");
        });
        settle(); // the empty home reply too, if it came after the list
    }

    @Test
    public void recommendTabTakesAStartCityPickedBeforeItsMenuWasBuilt() {
        // Keeps the backend's normal recommend handler so it can be put back after launch.
        java.util.function.Function<Backend.Req, Object> recommend = backend.handler("default", "recommend");
        // With an empty reply at launch, the recommend tab has no data to build its city menu
        // from.
        backend.on("default", "recommend", req -> "");
        MainActivity activity = start();
        View tab = fragment(activity, RecommendFragment.class).getView();
        // Draining the launch requests before restoring the handler keeps the launch request from
        // getting the full reply.
        settle();
        // Only requests made after the city pick get the normal reply.
        backend.on("default", "recommend", recommend);
        // The tap starts the city picker, and the result fed back next stands for the user
        // choosing a city with id "2".
        tab.findViewById(R.id.tv_recomment_city).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("selected_city", "成都").putExtra("selected_city_id", "2"));
        // The menu built from the later reply must show the picked city, so a pick made before the
        // menu existed is kept.
        waitFor("the menu with the picked city", () -> showsText(tab.findViewById(R.id.recomment_ddMenu), "成都"));
    }

    @Test
    public void activitiesTabListsTheBackendsActivities() {
        // The activity row uses the key totalday, whereas the route rows above use totalDay.
        backend.store.add("activities", Backend.obj("caption", "青海湖骑行", "startCity", "西宁", "price", "800",
                "totalday", 3));
        // the list's reply comes before the config that the filter menus and the list's view are made from
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            // Only requests whose URL contains a=config are held, by parking the calling thread
            // for one second; all others go straight on. The new client replaces the shared one
            // for the rest of this test.
            if (chain.request().url().toString().contains("a=config")) {
                LockSupport.parkNanos(Duration.ofSeconds(1).toNanos());
            }
            return chain.proceed(chain.request());
        }).build());
        MainActivity activity = start();
        waitFor("the activity list", () -> showsText(fragment(activity, ActivityListFragment2.class).getView(), "青海湖骑行"));
    }

    @Test
    public void activitiesTabSearchWithNoListLeavesNoOldRows() {
        backend.store.add("activities", Backend.obj("caption", "青海湖骑行", "startCity", "西宁", "price", "800",
                "totalday", 3));
        // handOn answers only getlist requests whose keyword is not empty, with maxpage 0 and no
        // list, so the first load with an empty keyword still gets the stored activity.
        backend.handOn("activity", "getlist", req -> !req.get("keyword").isEmpty(),
                req -> "{\"code\":1000,\"data\":{\"maxpage\":0}}");
        MainActivity activity = start();
        View tab = fragment(activity, ActivityListFragment2.class).getView();
        waitFor("the activity list", () -> showsText(tab, "青海湖骑行"));
        EditText search = tab.findViewById(R.id.et_activitys_list_search);
        search.setText("雪山");
        // Fires the search action on the field the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A further 100 ms of idle time after settle lets delayed view updates run before the
        // check.
        idleFor(Duration.ofMillis(100));
        // A reply that has no list must clear the earlier rows, not leave them showing.
        assertFalse(showsText(tab, "青海湖骑行"));
    }

    @Test
    public void activitiesPriceTabShowsTheChosenOrder() {
        MainActivity activity = start();
        View tab = fragment(activity, ActivityListFragment2.class).getView();
        // The price label exists only once the filter menu has been built from the backend's data.
        waitFor("the filter menu", () -> withText(tab, "价格") != null);
        // The label's parent is the clickable filter tab, and that tab's child at index 1 is the
        // icon checked at the end.
        ViewGroup price = (ViewGroup) withText(tab, "价格").getParent();
        price.performClick();
        waitFor("the price orders", () -> withText(tab, "价格从低到高") != null);
        // Each order text sits in a row whose parent is the dropdown ListView, and clicking
        // position 1 chooses the low-to-high order.
        View order = (View) withText(tab, "价格从低到高").getParent();
        ListView orders = (ListView) order.getParent();
        orders.performItemClick(order, 1, orders.getItemIdAtPosition(1));
        // The icon's background must be the drawable created from hd_class_low, which matches the
        // order just chosen.
        assertEquals(R.drawable.hd_class_low, shadowOf(price.getChildAt(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mineTabShowsTheSignedInUser() {
        // Signing in before launch lets the Mine tab find a stored login as it is created.
        signIn("13800000001", "旅行者小王");
        MainActivity activity = start();
        waitFor("the user's name", () -> showsText(fragment(activity, MineFragment.class).getView(), "旅行者小王"));
    }

    @Test
    public void mineTabOutlivesAnErrorPageForTheProfileAndTheUnreadCount() {
        signIn("13800000003", "旅行者小赵");
        // The profile and unread-count requests both get an HTML error page instead of JSON.
        backend.on("myself", "getUserInfo", req -> "<html>502 Bad Gateway</html>");
        backend.on("messagesystem", "index", req -> "<html>502 Bad Gateway</html>");
        MainActivity activity = start();
        settle();
        // The info block must stay visible after both unparsable replies have been handled.
        assertEquals(View.VISIBLE, fragment(activity, MineFragment.class).getView().findViewById(R.id.ll_mine_info).getVisibility());
    }

    @Test
    public void mineTabKeepsTheLoginWhenTheUnreadCountFails() {
        signIn("13800000004", "旅行者小钱");
        // Only the unread-count request fails, with a backend error of code 1001.
        backend.on("messagesystem", "index", req -> Backend.fail(1001, "服务繁忙"));
        MainActivity activity = start();
        View mine = fragment(activity, MineFragment.class).getView();
        waitFor("the user's name", () -> showsText(mine, "旅行者小钱"));
        settle();
        // Once the failed count has been handled, the route entry must still open MyRouteActivity,
        // so the failure did not drop the login.
        mine.findViewById(R.id.tv_mine_route).performClick();
        next(activity, MyRouteActivity.class);
    }

    @Test
    public void circlesTabLoadsItsPageWithTheUsersToken() {
        signIn("13800000002", "旅行者小李");
        MainActivity activity = start();
        WebView web = fragment(activity, CirclesFragment.class).getView().findViewById(R.id.web_route_h5_circle);
        waitFor("the circles page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The token stored by signIn must appear as a token query parameter of the loaded URL, and
        // the URL itself is the failure message.
        String token = SPManager.getInstance().getSaveStringData("token", "");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("token=" + token));
    }

    /** A web view whose page has that title, as the circles page's chrome client is told of it. */
    private static WebView titled(MainActivity activity, String title) {
        // Overriding getTitle gives the chrome client a chosen page title without loading any
        // page.
        return new WebView(activity) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Test
    public void circlesTabShowsReloadOnlyWhenItsPageCannotOpen() {
        MainActivity activity = start();
        View tab = fragment(activity, CirclesFragment.class).getView();
        WebChromeClient chrome = shadowOf((WebView) tab.findViewById(R.id.web_route_h5_circle)).getWebChromeClient();
        // Progress 100 with an ordinary title must not show the reload text. The same progress
        // with the can't-open title must show it, so the title alone decides.
        chrome.onProgressChanged(titled(activity, "旅行圈"), 100);
        assertNull(withText(tab, "重新加载"));
        chrome.onProgressChanged(titled(activity, "网页无法打开"), 100);
        assertNotNull(withText(tab, "重新加载"));
    }

    @Test
    public void activitiesTabShowsTheFlagAndTheStartCity() {
        // flagName is the only field added beyond the plain activity row, and its value must show
        // in the list.
        backend.store.add("activities", Backend.obj("caption", "青海湖骑行", "startCity", "西宁", "price", "800",
                "totalday", 3, "flagName", "限时特惠"));
        MainActivity activity = start();
        View tab = fragment(activity, ActivityListFragment2.class).getView();
        waitFor("the activity list", () -> showsText(tab, "青海湖骑行"));
        assertTrue(showsText(tab, "限时特惠"));
        // The start city must be shown with the departure suffix added.
        assertTrue(showsText(tab, "西宁出发"));
    }

    @Test
    @SuppressWarnings("unchecked")
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // the filter bar under the header is shown too
    public void routesTabDropsTheAroundChinaStripForACityWithoutOne() {
        // Wraps the normal recommend handler. Its reply is passed through unchanged except that,
        // for positionCity 成都, aroundChina is removed from the data map. The casts expect the
        // handler to return a map holding a map under "data".
        java.util.function.Function<Backend.Req, Object> recommend = backend.handler("default", "recommend");
        backend.on("default", "recommend", req -> {
            java.util.Map<String, Object> reply = (java.util.Map<String, Object>) recommend.apply(req);
            if ("成都".equals(req.get("positionCity"))) {
                ((java.util.Map<String, Object>) reply.get("data")).remove("aroundChina");
            }
            return reply;
        });
        MainActivity activity = start();
        HomeFragment home = fragment(activity, HomeFragment.class);
        // At launch, with the default city, the around-China strip is shown.
        waitFor("the around-China strip", () -> showsText(home.getView(), "雪山与草原"));

        waitFor("the filter bar", () -> showsText(home.getView(), "出发地"));
        // Picking a city through the start-city filter makes the tab ask for recommend again with
        // that city.
        home.getView().findViewById(R.id.start_city).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("selected_city", "成都").putExtra("selected_city_id", "2"));
        // The strip must then go rather than keep the previous city's items.
        waitFor("the strip to go", () -> !showsText(home.getView(), "雪山与草原"));
    }
}
