/*
 * Checks the activity page ActivityInfo as reached from a route's activity list. openFromRoute
 * adds an activity on a given or fresh route, opens MoreActActivity for that line, waits for its
 * row and clicks it. The tests then read the page's tabs (facts, fees by day, notes), the stop
 * descriptions in its route list and the menu's order link. Two tests cover a failing route
 * request and a screen closed before its reply arrives. rowOf climbs from a text view to the
 * list's direct child, so buttons inside a row can be found.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MyOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MoreActActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;

/** An activity's page, opened from the activities of its route, and its menu. */
public class ActivityDetailTest extends ActivityTestBase {

    private ActivityInfo openFromRoute() {
        return openFromRoute(line());
    }

    /**
     * The line must already be in the store with its stops, since the activity refers to its id
     * and the list is opened by lineId.
     */
    private ActivityInfo openFromRoute(Map<String, Object> line) {
        activity(leader(), line);
        Intent intent = new Intent().putExtra("lineId", String.valueOf(line.get("id")));
        MoreActActivity list = Robolectric.buildActivity(MoreActActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.myrv_more_act);
        waitFor("the route's activity", () -> showsText(rows, "川西自驾两日游"));
        // The click goes to the first row, so the route should carry just this one activity.
        rows.getChildAt(0).findViewById(R.id.ll_item_route_info).performClick();
        return next(list, ActivityInfo.class);
    }

    @Test
    public void routeActivityShowsItsFactsLeaderRouteAndNotes() {
        ActivityInfo info = openFromRoute();
        View page = info.getWindow().getDecorView();
        waitFor("the route's first day", () -> showsText(page, "成都出发"));
        settle(); // the facts and the leader come in replies of their own
        // 4车/10人 comes from the activity's counts of cars and people, 4 and 10.
        assertEquals("4车/10人", ((android.widget.TextView) info.findViewById(R.id.tv_activity_info_review)).getText().toString());
        assertTrue(showsText(page, "成都天府广场"));
        assertTrue(showsText(page, "王领队"));
        ((TabLayout) info.findViewById(R.id.activity_info_tab)).getTabAt(2).select();
        // Tab index 2 holds the notes, which show the activity's attention text.
        waitFor("the notes tab", () -> showsText(page, "请带好身份证"));
    }

    @Test
    public void theFeeTabListsEachDaysCostsAndEachStopOpensItsOwnDescription() {
        Map<String, Object> line = line();
        // Every stop in the store, here the two that line() seeds, gets a description built from
        // its caption before the page loads.
        for (Map<String, Object> stop : backend.store.table("lineData")) {
            stop.put("des", "沿途介绍：" + stop.get("caption"));
        }
        ActivityInfo info = openFromRoute(line);
        View page = info.getWindow().getDecorView();
        waitFor("the route's stops", () -> showsText(page, "沿途介绍：康定情歌广场"));
        View route = info.findViewById(R.id.expand_lv_activity_info);
        // with the first stop's description open, the second's opens too
        rowOf(route, "沿途介绍：成都出发").findViewById(R.id.iv_act_child).performClick();
        // The second row is looked up only after the first one's click.
        View second = rowOf(route, "沿途介绍：康定情歌广场");
        second.findViewById(R.id.iv_act_child).performClick();
        // An open description has its line limit lifted to Integer.MAX_VALUE; checking the second
        // row shows that one open description does not stop another from opening.
        assertEquals(Integer.MAX_VALUE, ((TextView) second.findViewById(R.id.tv_act_info_describe)).getMaxLines());

        ExpandableListView fees = openSecondDayOfFees(info);
        // ¥50 is the price of the second day's stop.
        waitFor("the day's costs", () -> showsText(fees, "康定情歌广场") && showsText(fees, "¥50"));
    }

    @Test
    public void theFeeTabListsAMealThatHasNoStartTime() {
        Map<String, Object> line = line();
        // This meal stop has a price but no startTime key, unlike the stops from line().
        backend.store.add("lineData", Backend.obj("lineId", String.valueOf(line.get("id")),
                "dayId", 2, "caption", "藏式午餐", "locationSortId", "2", "price", "30", "amapLat", 30.05, "amapLng", 101.96));
        ActivityInfo info = openFromRoute(line);
        waitFor("the route's stops", () -> showsText(info.getWindow().getDecorView(), "藏式午餐"));
        ExpandableListView fees = openSecondDayOfFees(info);
        waitFor("the day's meal", () -> showsText(fees, "藏式午餐") && showsText(fees, "¥30"));
    }

    /** The fee tab, with its second day opened. */
    private ExpandableListView openSecondDayOfFees(ActivityInfo info) {
        ((TabLayout) info.findViewById(R.id.activity_info_tab)).getTabAt(1).select();
        ExpandableListView fees = info.findViewById(R.id.expand_lv_tab02);
        // Day headers read D1, D2 and so on; a day's costs appear only after its header is
        // clicked.
        waitFor("the fee tab's days", () -> showsText(fees, "D2"));
        View day = rowOf(fees, "D2");
        // performItemClick needs the header's flat position and item id, both taken from the list
        // itself.
        int position = fees.getPositionForView(day);
        fees.performItemClick(day, position, fees.getItemIdAtPosition(position));
        return fees;
    }

    /** The row of the list that shows the text. */
    private static View rowOf(View list, String text) {
        // Starting from the view that shows the text, each step moves to its parent until the
        // parent is the list, which leaves the list's row.
        View row = withText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void menuOpensMyOrders() {
        ActivityInfo info = openFromRoute();
        waitFor("the page", () -> showsText(info.getWindow().getDecorView(), "川西自驾两日游"));
        info.findViewById(R.id.iv_activitty_info_menu).performClick();
        // The menu is a popup, found as the latest one the application shows.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_act_info_order).performClick();
        MyOrderActivity orders = next(info, MyOrderActivity.class);
        // MyOrderActivity goes straight on to the web view, so the test reads that start from its
        // shadow and checks the order list URL passed as webUrl.
        Intent web = shadowOf(orders).getNextStartedActivity();
        assertEquals(OnekeyGoWebview.class.getName(), web.getComponent().getClassName());
        assertEquals(MyOrderActivity.ORDER_LIST_URL, web.getStringExtra("webUrl"));
    }

    @Test
    public void aRouteThatFailsToLoadClosesTheWaitWithAMessage() {
        // The handler for the route-stops request is replaced by one that returns null, and the
        // page is then expected to show the network toast and close its loading dialog.
        backend.on("line", "lineData", req -> null);
        openFromRoute();
        waitFor("the app's message", () -> "网络连接失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeThePageArrivesClosesQuietly() {
        Map<String, Object> activity = activity(leader(), line());
        // The detail reply is held until the latch is counted down, so the screen can be fully
        // destroyed first.
        CountDownLatch detail = holdReplies("activity", "detail");
        Intent intent = new Intent().putExtra("activityId", String.valueOf(activity.get("id")));
        Robolectric.buildActivity(ActivityInfo.class, intent).setup().pause().stop().destroy();
        // The reply is released only after destroy, so it lands on a closed screen; the test
        // passes if that raises nothing.
        detail.countDown();
        settle(); // the page's reply, its pictures too, comes to the closed screen
    }
}
