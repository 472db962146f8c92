package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;

/**
 * What the route tests share: routes and their stops put into the backend as the route maker
 * would have left them, and the steps from one screen to the next.
 */
public abstract class RouteTestBase extends BackendTestBase {

    /** A published route of the store's "lines" table. */
    protected Map<String, Object> addLine(String caption, String startCity, String endCity, Object... more) {
        Map<String, Object> line = Backend.obj("caption", caption, "startCity", startCity, "endCity", endCity,
                "totalDay", 2, "totalDistance", "320km", "price", "1500", "flag", 1);
        line.putAll(Backend.obj(more));
        return backend.store.add("lines", line);
    }

    /** A stop of a route's day: kind 1 a place, 2 food, 3 a stay, 4 a sight. */
    protected Map<String, Object> addStop(Map<String, Object> line, int day, String caption, String kind,
                                          String lat, String lng, Object... more) {
        Map<String, Object> stop = Backend.obj("lineId", line.get("id"), "dayId", day, "caption", caption,
                "locationSortId", kind, "amapLat", lat, "amapLng", lng);
        stop.putAll(Backend.obj(more));
        return backend.store.add("lineData", stop);
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity the intent names, as the system would. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class of the activity the given one asked for last, or null. */
    protected static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown text view under the root whose text is exactly the given one, or null. */
    protected static TextView textView(View root, String text) {
        List<TextView> found = textViews(root, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<TextView> textViews(View root, String text, List<TextView> found) {
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                textViews(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
        return found;
    }

    /**
     * Clicks the first view of that id that holds a text view with the text; when id is 0, the
     * nearest one that listens to clicks.
     */
    protected static void clickText(View root, String text, int id) {
        for (TextView found : textViews(root, text, new ArrayList<>())) {
            for (View view = found; ; view = (View) view.getParent()) {
                if (id != 0 ? view.getId() == id : view.hasOnClickListeners()) {
                    view.performClick();
                    return;
                }
                if (view == root || !(view.getParent() instanceof View)) {
                    break;
                }
            }
        }
        fail("nothing to click with the text " + text + " in " + texts(root));
    }

    /** Hands the result the picker finished with to the activity that asked for it. */
    protected static void returnResult(Activity caller, Intent request, Activity picker) {
        assertEquals(true, picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
