/*
 * Checks the route review screen against the backend's stored days and points. Each test seeds a
 * signed-in user's route with points, opens the review, acts on the expandable list, the day tiles
 * or the map panel, and then waits until both the store and the list agree. Points are read back
 * from the store as day:caption strings, so order and day are checked together. Some steps go
 * below the UI: a long click followed by a raw touch release performs a drag, reflection sets or
 * reads private fields where the map itself is not drawn, and backend handlers are replaced to
 * make requests fail or to change a reply.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.entity.CommonListBean;

/** The review of a route: its days and points as the backend keeps them, reordered and deleted. */
@Config(qualifiers = "w360dp-h1600dp")
public class RouteReviewTest extends RouteToolTestBase {
    /**
     * Set by threePoints or by the test itself before the review opens.
     */
    private Map<String, Object> user;
    private String lineId;

    /** The captions the list shows, in order. */
    private static List<String> shownPoints(RouteReviewActivity review, String... captions) {
        List<String> shown = new ArrayList<>();
        // Keeps only the given captions, in the order the list's texts come, so headers and other
        // labels do not disturb the comparison; a caption shown twice is kept twice.
        for (String text : texts(review.findViewById(R.id.exp_route_review))) {
            if (List.of(captions).contains(text)) {
                shown.add(text);
            }
        }
        return shown;
    }

    private void threePoints() {
        user = signIn("13800000021", "排序者");
        // A route with no caption, whose id then receives three points on day 1 in the order
        // listed.
        lineId = route(user, 0, "");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        point(lineId, 1, "故宫博物院", "北京市", 39.916345, 116.397155);
        point(lineId, 1, "颐和园", "北京市", 39.999982, 116.275461);
    }

    @Test
    public void draggingAPointToTheEndReordersItsDay() {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        // Four rows: the day's header and its three points, so child 1 is the first point and
        // child 3 the last.
        waitFor("the rows", () -> list.getChildCount() == 4);
        View first = list.getChildAt(1);
        // The long click on the first point starts the drag; the release over the middle of the
        // last row then drops it there, moving it to the end.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 1, 0);
        View last = list.getChildAt(3);
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, last.getTop() + last.getHeight() / 2f, 0));
        // The moved point now follows the other two in stored order.
        waitFor("the new order", () -> points(lineId).equals(List.of("1:故宫博物院", "1:颐和园", "1:天安门广场")));
        waitFor("the list in the new order", () -> listTab(review) && shownPoints(review, "天安门广场", "故宫博物院", "颐和园")
                .equals(List.of("故宫博物院", "颐和园", "天安门广场")));
    }

    @Test
    public void deletingAPointRemovesItFromTheBackendAndTheList() {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        waitFor("the rows", () -> list.getChildCount() == 4);
        // Child 2 is the second point, 故宫博物院; its delete asks for a confirmation that answerDialog
        // gives.
        list.getChildAt(2).findViewById(R.id.iv_route_review_del).performClick();
        answerDialog("确定");
        waitFor("the point to go", () -> points(lineId).equals(List.of("1:天安门广场", "1:颐和园")));
        // Requiring 颐和园 to still show proves the list was redrawn, not just emptied.
        waitFor("the list without it", () -> listTab(review) && !showsText(list, "故宫博物院") && showsText(list, "颐和园"));
    }

    @Test
    public void deletingADayMovesTheNextDayUp() {
        user = signIn("13800000022", "删天者");
        lineId = route(user, 0, "");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        point(lineId, 2, "八达岭长城", "北京市", 40.356188, 116.016033);
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        waitFor("the last day", () -> showsText(list, "八达岭长城"));
        // the review opens on its last day: delete day 2, and day 1 is left
        list.getChildAt(0).findViewById(R.id.iv_settle_del).performClick();
        answerDialog("确定");
        waitFor("day 2 to go", () -> points(lineId).equals(List.of("1:天安门广场")));
        waitFor("the list to show day 1", () -> listTab(review) && showsText(list, "天安门广场"));
        // Removing the second day also brings the route's day count down from 2 to 1.
        assertEquals(1, (int) Backend.number(backend.store.find("lines", lineId), "totalDay"));
    }

    @Test
    public void aStartTimeSetsTheTimesOfTheLaterPoints() {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        waitFor("the rows", () -> list.getChildCount() == 4);
        // The first point's time opens a picker dialog whose wheels are gathered by walking its
        // views.
        list.getChildAt(1).findViewById(R.id.tv_room_person_time).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Wheel 0 takes the hour and wheel 1 the minute, for a start at 08:30.
        wheels.get(0).setValue(8);
        wheels.get(1).setValue(30);
        answerDialog("确定");
        // an hour at each point, then the drive to the next one at 60 km/h
        waitFor("the times", () -> listTab(review) && showsText(list, "08:30") && showsText(list, "09:31") && showsText(list, "10:45"));
        // The third stored point row carries the last arrival time, proving the times were saved
        // and not only shown.
        assertEquals("10:45", Backend.text(backend.store.table("lineData").get(2), "startTime"));
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // Depth-first through the view tree, so pickers are added in layout order; views that are
        // neither pickers nor groups are skipped.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aPlaceSearchedOnTheMapIsOfferedForTheDay() {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        review.findViewById(R.id.rl_route_review_map).performClick();
        search(review.findViewById(R.id.et_route_review_city), "烤鸭");
        waitFor("the results", () -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "搜索到 1 个相关结果"));
        RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_search_list);
        // The first result's add icon starts the screen that adds a point, carrying the place, a
        // curtype of 2 and the route's id.
        row(results, 0).findViewById(R.id.iv_item_search_add).performClick();
        Intent create = shadowOf(review).getNextStartedActivity();
        CommonListBean place = (CommonListBean) create.getSerializableExtra("routeEntity");
        assertEquals("前门烤鸭老店", place.getCaption());
        assertEquals("2", create.getStringExtra("curtype"));
        assertEquals(lineId, create.getStringExtra("lineId"));
    }

    @Test
    public void aMapSearchClosesTheKeyboardAndItsWaitAndSaysWhenNothingIsFound() {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        review.findViewById(R.id.rl_route_review_map).performClick();
        EditText box = review.findViewById(R.id.et_route_review_city);
        InputMethodManager keyboard = review.getSystemService(InputMethodManager.class);
        // The keyboard is shown first so the test can prove the search hides it.
        keyboard.showSoftInput(box, 0);
        search(box, "火星基地");
        waitFor("the answer", () -> "未搜到相关地点".equals(toast()));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        backend.on("linetool", "searchLocation", req -> null); // the search fails
        search(box, "烤鸭");
        // The wait dialog is taken right after the failing search starts; once the request settles
        // it must be closed.
        Dialog wait = ShadowDialog.getLatestDialog();
        settle();
        assertFalse(wait.isShowing());
    }

    @Test
    public void nearbyPlacesOfAKindAreListedFromTheMap() throws Exception {
        threePoints();
        RouteReviewActivity review = openReview(lineId);
        review.findViewById(R.id.rl_route_review_map).performClick();
        // the map is not drawn here: a tap on the first point's marker leaves its position, as AMap would
        setField(review, "fingerLatitude", 39.903182);
        setField(review, "fingerLongitude", 116.397755);
        review.findViewById(R.id.tv_route_review_03).performClick(); // 住
        // Polls until the overlay exists and holds markers, since clusterMarkers gives null before
        // the overlay is made.
        waitFor("the places on the map", () -> clusterMarkers(review) != null && !clusterMarkers(review).isEmpty());
        // and the tap on a place's marker is handed to the overlay
        Object overlay = field(review, "mClusterOverlay");
        ((AMap.OnMarkerClickListener) overlay).onMarkerClick(clusterMarkers(review).get(0));
        // Handing over the first marker opens the place's details as the latest dialog.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // one hotel near the point: its details open at once
        assertTrue(showsText(sheet, "长安街饭店") && showsText(sheet, "北京市东城区东长安街33号"));
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> clusterMarkers(RouteReviewActivity review) {
        try {
            Object overlay = field(review, "mClusterOverlay");
            // A missing overlay gives null instead of failing, so the wait can keep polling;
            // reflection errors become an assertion failure.
            return overlay == null ? null : (List<Marker>) field(overlay, "mMarkers");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // Only fields declared on the object's runtime class are found; a name declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void deletingTheOnlyPointOfADayShowsTheStartPanel() {
        user = signIn("13800000023", "删点者");
        lineId = route(user, 0, "");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        // Two rows: the day's header and its single point.
        waitFor("the row", () -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.iv_route_review_del).performClick();
        answerDialog("确定");
        waitFor("the point to go", () -> points(lineId).isEmpty());
        waitFor("the start panel", () -> review.findViewById(R.id.ll_route_review_start).getVisibility() == View.VISIBLE);
        settle();
        // the emptied day's tile shows the start panel again, not a list without a first point
        ((RecyclerView) review.findViewById(R.id.rv_review_days)).getChildAt(0).performClick();
        settle();
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_route_review_start).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFreshRouteAnsweredWithAnEmptyDayListOpens() {
        user = signIn("13800000024", "新路书");
        lineId = route(user, 0, "");
        // The current handler is taken before it is replaced, so the wrapper calls the original
        // and not itself.
        java.util.function.Function<Backend.Req, Object> days = backend.handler("linetool", "getLineDataList");
        backend.on("linetool", "getLineDataList", req -> {
            Map<String, Object> answer = (Map<String, Object>) days.apply(req);
            ((Map<String, Object>) answer.get("data")).put("dayList", new ArrayList<>());
            return answer;
        });
        RouteReviewActivity review = openReview(lineId);
        settle();
        assertFalse(review.isFinishing());
    }
}
