package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;

/**
 * Helpers of the one-key trip, booking and web page tests: following the Intents the screens
 * start, waiting for the requests in flight, clicking labelled views and dialogs.
 */
public abstract class OnekeygoTestBase extends BackendTestBase {

    /** Starts a screen with an Intent as the app builds it. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The Intent the screen started last, checked to be for that class. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the screen the activity started: that class, with the Intent it built. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** Clicks the shown view under root whose text is exactly that. */
    protected static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        view.performClick();
        idleFor(Duration.ofMillis(50));
    }

    /**
     * Clicks the row of a list (a child of the list view) that shows the text where a finger on
     * the text lands: the innermost view holding the text that listens to clicks.
     */
    protected static void clickRow(ViewGroup list, String text) {
        View row = row(list, text);
        assertNotNull("no row \"" + text + "\"", row);
        View clickable = clickable(row, text);
        assertNotNull("row \"" + text + "\" takes no click", clickable);
        clickable.performClick();
        idleFor(Duration.ofMillis(50));
    }

    private static View clickable(View view, String text) {
        if (!showsText(view, text)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** Picks the item of a list view (its item click) that shows the text. */
    protected static void clickItem(AdapterView<?> list, String text) {
        View row = row(list, text);
        assertNotNull("no item \"" + text + "\"", row);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idleFor(Duration.ofMillis(50));
    }

    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The page's JavaScript bridge of a web page screen, as the page's script sees it. */
    protected static OnekeyGoWebview.myJavaScriptInterface bridge(OnekeyGoWebview page) {
        WebView web = page.findViewById(R.id.activity_onekeygo_web);
        return (OnekeyGoWebview.myJavaScriptInterface) shadowOf(web).getJavascriptInterface("ahatripApp");
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Confirms the alert the screen asks ("确定"). */
    protected static void confirm() {
        clickText(dialog(), "确定");
    }

    /** A route in the backend: its caption, end city and days. */
    protected Map<String, Object> route(String caption, String endCity, int days) {
        return backend.store.add("lines", Backend.obj("caption", caption, "startCity", "重庆",
                "endCity", endCity, "totalDay", days));
    }
}
