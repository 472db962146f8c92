/*
 * Covers the signed-in user's activity lists, opened from the Mine tab, with tabs for published,
 * joined and drafts. openMine seeds one published activity, one draft, and an unpaid order on
 * another leader's activity, then opens the screen and waits for the published row. The list tests
 * switch tabs or swipe-delete a row after that. A separate test builds the screen directly with
 * eleven activities and makes one page request fail before letting it succeed.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.function.Function;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyActivitysActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/** The user's activities from the Mine tab: published, joined and drafts; deleting one. */
public class MyActivitiesTest extends ActivityTestBase {
    /**
     * Set by openMine and read by the delete test, so openMine must run before either is used.
     */
    private Map<String, Object> user;
    private Map<String, Object> published;

    /**
     * Seeds exactly one activity for each tab, so every tab's count is 1.
     */
    private MyActivitysActivity openMine() {
        user = signIn("13800000071", "小冯");
        Map<String, Object> line = line();
        published = activity(user, line);
        // A row flagged draft 1 is what the drafts tab lists.
        backend.store.add("activities", Backend.obj("userId", user.get("id"), "caption", "未完成的草稿", "draft", 1));
        Map<String, Object> other = activity(leader(), line);
        other.put("caption", "别人的活动");
        // The unpaid order on the other leader's activity is what puts that activity in the joined
        // tab.
        unpaidOrder(user, other, contact(user, "冯一"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_mine_activity).performClick();
        MyActivitysActivity mine = next(main, MyActivitysActivity.class);
        // The screen is handed back only after the published activity's caption is shown.
        waitFor("the published one", () -> showsText(list(mine), "川西自驾两日游"));
        return mine;
    }

    /**
     * The ListView is searched for inside the swipe list view rather than assumed to be its direct
     * child.
     */
    private static ListView list(MyActivitysActivity mine) {
        return firstList(mine.findViewById(R.id.swiplv_activity_list));
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first one
     * found in child order, or null if there is none. A view that is not a group skips the loop.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsPublishedJoinedAndDraftActivities() {
        MyActivitysActivity mine = openMine();
        TabLayout tabs = mine.findViewById(R.id.myactivity_info_tab);
        // Each tab title carries its count in brackets, so the counts come back with the first
        // load.
        assertEquals("发布(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("参加(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("草稿(1)", tabs.getTabAt(2).getText().toString());
        settle(); // no reload of the tab before may answer after this one
        tabs.getTabAt(1).select();
        waitFor("the joined one", () -> showsText(list(mine), "别人的活动"));
        settle(); // no reload of the tab before may answer after this one
        tabs.getTabAt(2).select();
        waitFor("the draft", () -> showsText(list(mine), "未完成的草稿"));
    }

    @Test
    public void publishedActivityDeletedFromItsSwipeMenuIsGone() {
        MyActivitysActivity mine = openMine();
        // The row's second child is its swipe menu, and that menu's second button is the delete.
        ViewGroup row = (ViewGroup) list(mine).getChildAt(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(1).performClick();
        clickInDialog("确认");
        // The row must be removed from the stored table, not only from the view.
        waitFor("the delete", () -> !backend.store.table("activities").contains(published));
        waitFor("the empty list", () -> !showsText(mine.getWindow().getDecorView(), "川西自驾两日游"));
        TabLayout tabs = mine.findViewById(R.id.myactivity_info_tab);
        waitFor("the new count", () -> "发布(0)".equals(tabs.getTabAt(0).getText().toString()));
        // Another user's activity must survive the delete.
        assertTrue(backend.store.table("activities").stream().anyMatch(a -> "别人的活动".equals(a.get("caption"))));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        Map<String, Object> me = signIn("13800000072", "小褚");
        Map<String, Object> line = line();
        // Eleven activities make a first page of ten rows and a second page of one.
        for (int i = 0; i < 11; i++) {
            activity(me, line);
        }
        MyActivitysActivity mine = Robolectric.buildActivity(MyActivitysActivity.class).setup().get();
        PullToRefreshSwipeListView pull = mine.findViewById(R.id.swiplv_activity_list);
        ListView rows = pull.getRefreshableView();
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        settle();
        // Keeps the normal page handler so it can be put back after the failure.
        Function<Backend.Req, Object> pages = backend.handler("myactivity", "getlist");
        // A null reply makes the next page request fail.
        backend.on("myactivity", "getlist", req -> null);
        // Scrolling to row 9, the last row of the first page, makes the list ask for the next
        // page.
        scrollTo(pull, 9, 4000);
        waitFor("the failure", () -> "加载失败，请检查网络".equals(toast()));
        // With the handler restored, the same scroll must ask for the page again, and the eleventh
        // row then appears.
        backend.on("myactivity", "getlist", pages);
        scrollTo(pull, 9, 4000);
        waitFor("the second page", () -> rows.getAdapter().getCount() == 11);
    }
}
