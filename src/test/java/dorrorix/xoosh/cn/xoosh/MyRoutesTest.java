/*
 * Robolectric tests of the route-book screens: the My routes tabs and their counts, removing own
 * or collected routes through a row's swipe menu, paging and coming back, draft rows, sign-out on
 * a lost login, the leader's activity list, importing a route, and the standalone route list
 * fragment with its label and city filters. Most tests seed `backend.store` with users, lines,
 * favLines, activities or orders, then open a screen either through the mine tab of `MainActivity`
 * or directly with an intent. They poll with `waitFor` until the views reflect the stored data,
 * then check the views or the store. Handlers swapped in with `backend.on` make one request answer
 * with an error page or a refusal.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.InsertRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RelateActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.entity.RouteListEntity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.fragment.MyRouteFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** My routes (own, collected, drafts), the activities a user leads, and the route lists beside them. */
public class MyRoutesTest extends RouteToolTestBase {

    /**
     * Starts My routes directly, without the mine tab, with a plain intent and no extras; tests
     * that need an extra build their own intent.
     */
    private static MyRouteActivity openMyRoutes() {
        return start(MyRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyRouteActivity.class));
    }

    /**
     * Looks only at the rows the ListView has laid out as children, not at every adapter item, so
     * a row outside the visible area is not found; returning null lets the waits read it as "not
     * yet shown".
     */
    private static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Presses a button of a row's swipe menu. */
    private static void swipeMenu(ListView list, String row, String button) {
        View shown = shownRow(list, row);
        // A missing row fails here with its text in the message, not with a NullPointerException
        // on the next line; the click then goes to the parent of the view showing the button's
        // text, not to that text view.
        assertNotNull("no row " + row, shown);
        ((View) withText(shown, button).getParent()).performClick();
    }

    @Test
    public void theMineTabOpensMyRoutesWithTheirCounts() {
        // Seeds one route for each tab: a route of this user made with 1 and a caption, one made
        // with 0 and an empty caption that gets a point, and another user's route linked to this
        // user through favLines; so each of the three tab titles should read 1.
        Map<String, Object> user = signIn("13800000041", "路书达人");
        route(user, 1, "川西小环线");
        String draft = route(user, 0, "");
        point(draft, 1, "外滩", "上海市", 31.240261, 121.490317);
        backend.store.add("favLines", Backend.obj("userId", Backend.text(user, "id"), "lineId", route(backend.store.addUser("13800000049", "x", "别人"), 1, "别人的路书")));
        // MainActivity is fully set up so the mine tab's fragment exists; clicking its route entry
        // starts My routes, which next() picks up from the started intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_mine_route).performClick();
        MyRouteActivity mine = next(main, MyRouteActivity.class);
        // The titles are read only after the own route is shown, so the counts come from a loaded
        // list.
        waitFor("my routes", () -> showsText(mine.getWindow().getDecorView(), "川西小环线"));
        TabLayout tabs = mine.findViewById(R.id.route_info_tab);
        assertEquals("我的(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("收藏(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("草稿(1)", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void deletingMyRouteRemovesItFromTheBackend() {
        Map<String, Object> user = signIn("13800000042", "删路书");
        String lineId = route(user, 1, "要删的路书");
        MyRouteActivity mine = openMyRoutes();
        // The swipe list wraps a plain ListView, and rows are searched in that inner view.
        ListView rows = ((PullToRefreshSwipeListView) mine.findViewById(R.id.swiplv_route_list)).getRefreshableView();
        waitFor("the route", () -> shownRow(rows, "要删的路书") != null);
        swipeMenu(rows, "要删的路书", "删除");
        // The delete goes through a confirm dialog, answered with 确定.
        answerDialog("确定");
        // The empty-list view appearing marks the delete's answer as handled; only then is the
        // store checked for the route being gone.
        waitFor("the empty list", () -> mine.findViewById(R.id.tv_route_empty).getVisibility() == View.VISIBLE);
        assertEquals(null, backend.store.find("lines", lineId));
    }

    @Test
    public void takingARouteOutOfTheCollectionKeepsTheRoute() {
        Map<String, Object> user = signIn("13800000043", "收藏者");
        // The collected route belongs to another user, so taking it out of the collection must
        // remove only the favLines link.
        String other = route(backend.store.addUser("13800000048", "x", "作者"), 1, "收藏的路书");
        backend.store.add("favLines", Backend.obj("userId", Backend.text(user, "id"), "lineId", other));
        MyRouteActivity mine = openMyRoutes();
        TabLayout tabs = mine.findViewById(R.id.route_info_tab);
        waitFor("the counts", () -> "收藏(1)".contentEquals(tabs.getTabAt(1).getText()));
        settle(); // no reload of the tab before may answer after this one
        tabs.getTabAt(1).select();
        ListView rows = ((PullToRefreshSwipeListView) mine.findViewById(R.id.swiplv_route_list)).getRefreshableView();
        waitFor("the collected route", () -> shownRow(rows, "收藏的路书") != null);
        settle(); // no reload of the tab may answer after the click
        swipeMenu(rows, "收藏的路书", "删除");
        answerDialog("确定");
        waitFor("the collection to empty", () -> backend.store.table("favLines").isEmpty());
        waitFor("the count", () -> "收藏(0)".contentEquals(tabs.getTabAt(1).getText()));
        // The route itself stays in lines after its link is removed.
        assertNotNull(backend.store.find("lines", other));
    }

    @Test
    public void comingBackAfterTheNextPageListsEachRouteOnce() {
        Map<String, Object> user = signIn("13800000040", "多路书");
        // Sixteen routes are one more than the 15 the first page is expected to hold, so the next
        // page brings exactly one row: 15 + 1 = 16.
        for (int i = 1; i <= 16; i++) {
            route(user, 1, "路书" + i);
        }
        // The controller is kept, not only the activity, so the screen can later be paused and
        // resumed.
        ActivityController<MyRouteActivity> screen = Robolectric.buildActivity(MyRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRouteActivity.class)).setup();
        PullToRefreshSwipeListView pull = screen.get().findViewById(R.id.swiplv_route_list);
        ListView rows = pull.getRefreshableView();
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 15);
        settle();
        // scrolled to the end, the list loads the next page
        scrollTo(pull, 14, 4000);
        waitFor("the next page", () -> rows.getAdapter().getCount() == 16);
        // Pausing and resuming after the second page stands for leaving the screen and coming
        // back; any reload this starts must not add rows that are already listed.
        screen.pause().resume();
        settle();
        // Collects the distinct route ids of all adapter items; a route listed twice makes the set
        // smaller than the item count, e.g. 15 ids for 16 rows fails the check.
        HashSet<String> ids = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            ids.add(((RouteListEntity.DataBean.RouteBean) rows.getAdapter().getItem(i)).getId());
        }
        assertEquals("a route is listed twice", ids.size(), rows.getAdapter().getCount());
    }

    @Test
    public void aDraftShowsItsDaysAndOpensInTheReview() {
        Map<String, Object> user = signIn("13800000044", "草稿者");
        // The draft gets three points, two on day 1 and one on day 2, which its row should show as
        // D1 with both names joined by " - " and D2 with one name.
        String draft = route(user, 0, "");
        point(draft, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        point(draft, 1, "故宫博物院", "北京市", 39.916345, 116.397155);
        point(draft, 2, "八达岭长城", "北京市", 40.356188, 116.016033);
        // Starts My routes with the savelushu extra set to 10 before the draft's day rows are
        // looked for.
        MyRouteActivity mine = start(MyRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRouteActivity.class).putExtra("savelushu", 10));
        ListView rows = ((PullToRefreshSwipeListView) mine.findViewById(R.id.swiplv_route_list)).getRefreshableView();
        waitFor("the draft's days", () -> shownRow(rows, "D1: 天安门广场 - 故宫博物院") != null
                && shownRow(rows, "D2: 八达岭长城") != null);
        // Clicking the draft part of the row should start RouteReviewActivity with the draft's id
        // as lineId; the started intent is read from the shadow.
        shownRow(rows, "D1: 天安门广场 - 故宫博物院").findViewById(R.id.ll_item_myroute_draft).performClick();
        Intent review = shadowOf(mine).getNextStartedActivity();
        assertEquals(RouteReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(draft, review.getStringExtra("lineId"));
    }

    @Test
    public void aLostLoginSignsTheUserOut() {
        // No signIn here: the login flag and an expired token are written straight to preferences,
        // so the first requests of My routes run with that token.
        SPManager.getInstance().saveData("islogin", true);
        SPManager.getInstance().saveData("token", "expired");
        openMyRoutes();
        // The default of true keeps the wait going while the flag is absent; it ends only once
        // false is actually stored.
        waitFor("the sign-out", () -> !SPManager.getInstance().getSaveBooleanData("islogin", true));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLeaderToolListsTheActivitiesTheUserLeads() {
        Map<String, Object> user = signIn("13800000045", "领队");
        // Sets istour to 1 on the returned user map; the leader tool is then waited for on the
        // mine tab.
        user.put("istour", 1);
        // Times are in seconds: the first activity runs from one day to three days ahead, the
        // second ended seven days ago and so should read 已结束.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> riding = backend.store.add("activities", Backend.obj("userId", Backend.text(user, "id"),
                "caption", "草原骑行三日", "starttime", now + 86400, "endtime", now + 3 * 86400));
        // Six linkmen in one order should give 报名6; the order with status -1 holds one more
        // linkman who must not be counted, which would make it 报名7.
        backend.store.add("orders", Backend.obj("actId", riding.get("id"), "linkmen", Collections.nCopies(6, Backend.obj("linkman", "队员"))));
        backend.store.add("orders", Backend.obj("actId", riding.get("id"), "status", "-1", "linkmen", List.of(Backend.obj("linkman", "退出"))));
        backend.store.add("activities", Backend.obj("userId", Backend.text(user, "id"), "caption", "冬季看雪",
                "starttime", now - 9 * 86400, "endtime", now - 7 * 86400));
        // An activity of user 999 must not appear among this user's.
        backend.store.add("activities", Backend.obj("userId", "999", "caption", "别人的活动"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mineTab = fragment(main, MineFragment.class).getView();
        waitFor("the leader tools", () -> mineTab.findViewById(R.id.rl_mine_leader_tool).getVisibility() == View.VISIBLE);
        mineTab.findViewById(R.id.rl_mine_leader_tool).performClick();
        RelateActivity relate = next(main, RelateActivity.class);
        View screen = relate.getWindow().getDecorView();
        waitFor("the activities", () -> showsText(screen, "草原骑行三日") && showsText(screen, "报名6")
                && showsText(screen, "冬季看雪") && showsText(screen, "已结束"));
        assertFalse(showsText(screen, "别人的活动"));
    }

    @Test
    public void importingARouteReturnsItToTheActivityEditor() {
        Map<String, Object> user = signIn("13800000046", "导入者");
        String lineId = route(user, 1, "可导入的路书");
        // InsertRouteActivity is started on its own; its result code and result intent are read
        // from its shadow after the row's insert button is pressed, expecting code 506 and the
        // route's id under insert_rout_id.
        InsertRouteActivity insert = start(InsertRouteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InsertRouteActivity.class));
        ListView rows = ((PullToRefreshSwipeListView) insert.findViewById(R.id.swiplv_route_insert_list)).getRefreshableView();
        waitFor("my routes", () -> shownRow(rows, "可导入的路书") != null);
        shownRow(rows, "可导入的路书").findViewById(R.id.btn_item_route_insert).performClick();
        assertEquals(506, shadowOf(insert).getResultCode());
        assertEquals(lineId, shadowOf(insert).getResultIntent().getStringExtra("insert_rout_id"));
    }

    @Test
    public void anErrorPageInsteadOfMyRoutesDoesNotCrashTheScreen() {
        signIn("13800000050", "路书达人");
        // The list request of myline answers with an HTML error page instead of data; after
        // everything queued has run, the screen must still be open.
        backend.on("myline", "getlist", req -> "<html><body>502 Bad Gateway</body></html>");
        MyRouteActivity mine = openMyRoutes();
        settle();
        assertFalse(mine.isFinishing());
    }

    /** A host for the route list fragment, which no screen of the app shows. */
    public static class FragmentHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container gets a generated id because a fragment transaction adds by container
            // id; commitNow puts the fragment's view in place before setup() returns, so
            // fragment(host, ...) finds it at once.
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), new MyRouteFragment()).commitNow();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theRouteListNarrowsToALabel() {
        Map<String, Object> author = backend.store.addUser("13800000047", "x", "作者");
        // Two routes of one author, both with flag 1 and starting in 北京; only the first has 亲子 in
        // linelabel, so picking that tag should keep it and drop the other.
        backend.store.add("lines", Backend.obj("userId", Backend.text(author, "id"), "caption", "亲子海岛五日",
                "startCity", "北京", "theme", "13,", "linelabel", "亲子,潜水", "flag", 1));
        backend.store.add("lines", Backend.obj("userId", Backend.text(author, "id"), "caption", "周末爬长城",
                "startCity", "北京", "theme", "12,", "linelabel", "周末游", "flag", 1));
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        View list = fragment(host, MyRouteFragment.class).getView();
        waitFor("both routes", () -> showsText(list, "亲子海岛五日") && showsText(list, "周末爬长城"));
        RecyclerView tags = list.findViewById(R.id.rv_my_route_tag);
        // Lets the tag list load before its row at position 1 is clicked.
        settle();
        row(tags, 1).performClick(); // 亲子
        waitFor("the routes with that label", () -> showsText(list, "亲子海岛五日") && !showsText(list, "周末爬长城"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theRouteListOutlivesARefusedFirstPageAndFollowsThePickedCity() {
        Map<String, Object> author = backend.store.addUser("13800000048", "x", "作者");
        // One route starts in 北京 and the other in 上海, so only the picked city decides which one
        // shows.
        backend.store.add("lines", Backend.obj("userId", Backend.text(author, "id"), "caption", "京郊骑行",
                "startCity", "北京", "theme", "12,", "flag", 1));
        backend.store.add("lines", Backend.obj("userId", Backend.text(author, "id"), "caption", "水乡古镇一日",
                "startCity", "上海", "theme", "12,", "flag", 1));
        // Keeps the stock handler for line getlist and wraps it: busy starts true and
        // getAndSet(false) returns true just once, so the first call fails with 1001 服务繁忙 and
        // every later call goes to the stock handler.
        Function<Backend.Req, Object> lines = backend.handler("line", "getlist");
        AtomicBoolean busy = new AtomicBoolean(true);
        backend.on("line", "getlist", req -> busy.getAndSet(false) ? Backend.fail(1001, "服务繁忙") : lines.apply(req));
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        View list = fragment(host, MyRouteFragment.class).getView();
        settle();
        // Tapping the city starts the picker; its answer is delivered by hand through
        // receiveResult, carrying 上海 under KEY_PICKED_CITY.
        list.findViewById(R.id.tv_route_city).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(CitylistsActivity.KEY_PICKED_CITY, "上海"));
        // After the refused first page the list must still reload for the picked city and show
        // only the 上海 route.
        waitFor("上海's route", () -> showsText(list, "水乡古镇一日"));
        assertFalse(showsText(list, "京郊骑行"));
    }
}
