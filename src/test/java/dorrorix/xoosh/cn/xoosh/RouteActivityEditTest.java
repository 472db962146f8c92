/*
 * Drives the full activity editor for a route and checks what the store holds afterwards. The
 * editor is opened by route id, plus an activity id when editing, and is ready once the insurance
 * price is filled in. Publishing goes through a preview tap, then the next button, and ends on the
 * activity's web page. The leader-owned fixtures set a per-person cost and a 100-a-day leader fee,
 * and the expected prices follow from these. One test also adds pictures and saves a draft on
 * leaving.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityEditFirst;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Publishing an activity on a route with the full editor, and editing one. */
public class RouteActivityEditTest extends ActivityTestBase {

    /**
     * The activity id is sent only when editing. Without it the editor starts a new activity from
     * the route.
     */
    private ActivityEditFirst editor(Map<String, Object> line, Map<String, Object> activity) {
        Intent intent = new Intent().putExtra("lineid", String.valueOf(line.get("id")));
        if (activity != null) {
            intent.putExtra("actid", String.valueOf(activity.get("id")));
        }
        ActivityEditFirst editor = Robolectric.buildActivity(ActivityEditFirst.class, intent).setup().get();
        TextView insurance = editor.findViewById(R.id.tv_edit_basic_fee_insurence_price);
        // The insurance price is filled from the route's reply, so a non-empty value shows the
        // route data has arrived.
        waitFor("the route's data", () -> insurance.getText().length() > 0);
        return editor;
    }

    @Test
    public void activityOnARouteIsPublishedWithThePriceItsFeesMake() {
        Map<String, Object> user = signIn("13800000061", "小郑");
        Map<String, Object> line = line();
        line.put("album", Arrays.asList("https://images.example/line/1.jpg"));
        ActivityEditFirst editor = editor(line, null);
        // A new activity takes the route's name as its title.
        assertEquals("川西环线", ((EditText) editor.findViewById(R.id.et_edit_title)).getText().toString());
        LocalDate start = LocalDate.now().plusDays(10);
        editor.findViewById(R.id.tv_edit_starttime).performClick();
        pick(start);
        editor.findViewById(R.id.tv_edit_time).performClick();
        pick(7, 30);
        editor.findViewById(R.id.tv_edit_abort).performClick();
        LocalDate deadline = start.minusDays(2);
        // The sign-up deadline is picked as a date and time: 18:00, two days before the start.
        pick(deadline.getYear(), deadline.getMonthValue(), deadline.getDayOfMonth(), 18, 0);
        editor.findViewById(R.id.et_edit_location).performClick();
        Intent place = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The place picker answers with request code 101 in the result slot, carrying the address
        // and coordinates as strings.
        shadowOf(editor).receiveResult(place, 101, new Intent().putExtra("mylocation", "成都天府广场")
                .putExtra("latitude", "30.657").putExtra("longitude", "104.066"));
        // Takes off the queue the other screen started by this step, so the preview wait below
        // sees only the preview.
        shadowOf(editor).getNextStartedActivity();
        // 10 people and 4 cars to start, 2 people and 1 car to cancel. Then the cost of 500, the
        // ride fee of 100 and a discount of 100.
        type(editor, R.id.et_edit_start_people, "10");
        type(editor, R.id.et_edit_start_car, "4");
        type(editor, R.id.et_edit_cancel_people, "2");
        type(editor, R.id.et_edit_cancel_car, "1");
        type(editor, R.id.et_edit_basic_fee_01, "500");
        type(editor, R.id.et_edit_basic_fee_02, "100");
        type(editor, R.id.et_edit_entry_youhui, "100");
        editor.findViewById(R.id.tv_top_right).performClick(); // previewed first
        // getNextStartedActivity removes the preview from the queue, so the next started screen
        // looked at is the activity page.
        waitFor("the preview", () -> shadowOf(editor).getNextStartedActivity() != null);
        editor.findViewById(R.id.btn_edit_next).performClick();

        // peek leaves the page's intent queued, so it can be read again below.
        waitFor("the activity's page", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.table("activities").size());
        Map<String, Object> activity = backend.store.table("activities").get(0);
        Intent page = shadowOf(editor).getNextStartedActivity();
        assertEquals(OnekeyGoWebview.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("webUrl").endsWith("id=" + activity.get("id")));
        // The new activity belongs to the signed-in user.
        assertEquals(user.get("id"), activity.get("userId"));
        assertEquals(start.toString(), activity.get("starttime"));
        // The end is the day after the start, so the activity lasts two days.
        assertEquals(start.plusDays(1).toString(), activity.get("endtime"));
        assertEquals("成都天府广场", activity.get("setaddress"));
        // 500 cost + 100 a day for the leader + 100 ride fee + 10 a day insurance, over two days
        assertEquals("820", activity.get("price"));
        // The remaining places equal the 10 people entered to start.
        assertEquals(10, Backend.number(activity, "surplusPersonNum"), 0);
        assertEquals(0, Backend.number(activity, "draft"), 0);
        // No picture was added, so the activity takes the route's album.
        assertEquals(line.get("album"), activity.get("pics"));
    }

    @Test
    public void activityEditedAndPreviewedKeepsItsPlaceAndNewTitle() {
        Map<String, Object> line = line();
        Map<String, Object> activity = leadersActivity(line, 500);
        // Coordinates are set on the fixture so the test can check that saving keeps them.
        activity.put("lat", "30.657");
        activity.put("lng", "104.066");
        ActivityEditFirst editor = editor(line, activity);
        EditText title = editor.findViewById(R.id.et_edit_title);
        assertEquals("川西自驾两日游", title.getText().toString());
        title.setText("川西自驾两日游·秋");
        // The top-right tap on an existing activity saves it, shown by the "保存成功" toast, and then
        // opens the preview.
        editor.findViewById(R.id.tv_top_right).performClick();
        waitFor("the preview", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.table("activities").size());
        assertEquals("川西自驾两日游·秋", activity.get("caption"));
        assertEquals("成都天府广场", activity.get("setaddress"));
        assertEquals("30.657", activity.get("lat"));
        assertEquals("104.066", activity.get("lng"));
    }

    @Test
    public void activityWithACostInJiaoIsPublishedAtThePriceItsFeesMake() {
        Map<String, Object> line = line();
        Map<String, Object> activity = leadersActivity(line, 500.5);
        ActivityEditFirst editor = editor(line, activity);
        // Publishing without changes recomputes the price from the stored fees.
        editor.findViewById(R.id.btn_edit_next).performClick();
        waitFor("the activity's page", () -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // 500.5 cost + 100 a day for the leader + 100 ride fee + 10 a day insurance, over two days
        assertEquals("820.5", activity.get("price"));
    }

    /** A signed-in leader's activity on the route at this cost, with 100 a day for the leader. */
    private Map<String, Object> leadersActivity(Map<String, Object> line, Object cost) {
        Map<String, Object> leader = leader();
        // Only the token is stored for the leader, so requests run as the owner of the fixture
        // activity.
        SPManager.getInstance().saveData("token", backend.store.signIn(leader));
        Map<String, Object> activity = activity(leader, line);
        // The cost is stored as given, an integer or a fraction, to test both price formats.
        activity.put("singlecost", cost);
        activity.put("leaderservicefee", 100);
        return activity;
    }

    /** Adds a picture from the gallery by the add button (the last shown) and waits for it to show. */
    private static void addPicture(ActivityEditFirst editor, String name) throws Exception {
        File picture = new File(editor.getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        RecyclerView pictures = editor.findViewById(R.id.rv_activity_edit);
        // Waits for a finished layout, so the last child is the add button and not a stale view.
        waitFor("the pictures", () -> !pictures.isLayoutRequested() && pictures.getChildCount() > 0);
        pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv_activity_edit).performClick();
        // Item 0 of the choice dialog is clicked, and the gallery started for a result is answered
        // with one path under "selector_results".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "selector_results", new ArrayList<>(Collections.singletonList(picture.getAbsolutePath()))));
        // Waits for the relayout that follows the added picture before the next add looks for the
        // last child.
        waitFor("the pictures", () -> !pictures.isLayoutRequested() && pictures.getChildCount() > 0);
    }

    @Test
    public void picturesAddedOneByOneAreSavedOnceEach() throws Exception {
        signIn("13800000062", "小钱");
        Map<String, Object> line = line();
        line.put("album", Arrays.asList("https://images.example/line/1.jpg"));
        ActivityEditFirst editor = editor(line, null);
        addPicture(editor, "a.jpg");
        addPicture(editor, "b.jpg");
        // Leaving the editor asks whether to save. Choosing "保存" saves a draft and closes the
        // editor.
        editor.onBackPressed();
        clickInDialog("保存");
        waitFor("the saved draft", editor::isFinishing);
        // The saved draft is the only activity row.
        Map<String, Object> activity = backend.store.table("activities").get(0);
        // the route's picture and the two added
        assertEquals(3, ((List<?>) activity.get("pics")).size());
    }
}
