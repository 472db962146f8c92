package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;

/**
 * What the route-making tests share: starting the screens the app's own intents name, answering
 * the alert dialogs, typing into search boxes and reaching list rows.
 */
public abstract class RouteToolTestBase extends BackendTestBase {

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types a text and presses the keyboard's search key. */
    protected static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Presses the button of that text on the dialog shown last. */
    protected static void answerDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = withText(dialog.getWindow().getDecorView(), button);
        assertNotNull("no button " + button, view);
        view.performClick();
    }

    /** The view of one row of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Opens a route's review, as my routes and the map screen do, on its list tab. */
    protected static RouteReviewActivity openReview(String lineId) {
        RouteReviewActivity review = start(RouteReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteReviewActivity.class).putExtra("lineId", lineId));
        waitFor("the route", () -> review.findViewById(R.id.exp_route_review).getVisibility() == View.VISIBLE);
        showDayList(review);
        return review;
    }

    /**
     * Taps the review's 行程 tab until its list stays: the review turns to its map each time it
     * makes the tiles of its day strips, as when it first lays out the list tab.
     */
    protected static void showDayList(Activity review) {
        View list = review.findViewById(R.id.ll_route_review_review);
        for (int i = 0; i < 3 && list.getVisibility() != View.VISIBLE; i++) {
            review.findViewById(R.id.rl_route_review_review).performClick();
            idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Taps the review's 行程 tab when the review has turned to its map (it does so on each reload);
     * true once the list tab shows.
     */
    protected static boolean listTab(Activity review) {
        if (review.findViewById(R.id.ll_route_review_review).getVisibility() != View.VISIBLE) {
            review.findViewById(R.id.rl_route_review_review).performClick();
        }
        return review.findViewById(R.id.ll_route_review_review).getVisibility() == View.VISIBLE;
    }

    /** A small picture, as a camera or the gallery gives one. */
    protected static byte[] jpeg() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A route of that user in the store (flag 0 a draft, 1 published), with no point yet. */
    protected String route(Map<String, Object> user, int flag, String caption) {
        return Backend.text(backend.store.add("lines", Backend.obj("userId", Backend.text(user, "id"),
                "caption", caption, "flag", flag, "totalDay", 1, "addtime", System.currentTimeMillis() / 1000)), "id");
    }

    /** Adds a point at the end of a day of a route in the store; returns its id. */
    protected String point(String lineId, int day, String caption, String city, double lat, double lng) {
        int order = 1;
        for (Map<String, Object> point : backend.store.table("lineData")) {
            if (lineId.equals(Backend.text(point, "lineId")) && Backend.number(point, "dayId") == day) {
                order++;
            }
        }
        Map<String, Object> line = backend.store.find("lines", lineId);
        line.put("totalDay", Math.max(day, (int) Backend.number(line, "totalDay")));
        return Backend.text(backend.store.add("lineData", Backend.obj("lineId", lineId, "dayId", day, "sort", order,
                "caption", caption, "city", city, "address", city + caption, "amapLat", String.valueOf(lat), "amapLng", String.valueOf(lng),
                "locationSortId", "4", "playTime", 60)), "id");
    }

    /** The points of a route in the store, as "day:caption" in their order. */
    protected List<String> points(String lineId) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, Object> point : backend.store.table("lineData")) {
            if (lineId.equals(Backend.text(point, "lineId"))) {
                points.add(point);
            }
        }
        points.sort((a, b) -> Double.compare(Backend.number(a, "dayId") * 1000 + Backend.number(a, "sort"),
                Backend.number(b, "dayId") * 1000 + Backend.number(b, "sort")));
        List<String> out = new ArrayList<>();
        for (Map<String, Object> point : points) {
            out.add(Backend.text(point, "dayId") + ":" + Backend.text(point, "caption"));
        }
        return out;
    }
}
