/*
 * Drives the quick-publish form as a user would and checks the rows the in-memory backend store
 * ends up holding. Each flow fills the form, then taps the top-right button twice: the first tap
 * moves on to the body, the second publishes. The test then waits for the third step to show.
 * Editing tests open the form from the leader's own activity page through editOwnActivity, which
 * keeps the stored activity map in the shared field. Those tests then assert on that map, so they
 * rely on the backend changing the same map in place. The last test checks that a start date later
 * than the end is refused without blocking a later change of the end.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPublishActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPublishInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActivityInfo;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyActivitysActivity;
import dorrorix.xoosh.cn.xoosh.richeditor.RichEditor;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Publishing an activity in one step, and editing it again from its page. */
public class PublishTest extends ActivityTestBase {

    /** A cover picture picked from the gallery. */
    private static void pickCover(ActPublishInfoActivity form) throws Exception {
        // A real 64x48 RGB JPEG is written to the form's cache directory, so the path handed back
        // as the selection names a readable image.
        File cover = new File(form.getCacheDir(), "cover.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", cover);
        form.findViewById(R.id.ll_act_publish_pics).performClick();
        // Tapping the pictures row opens a choice dialog. Item 0 is clicked, and the activity it
        // starts for a result is answered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // The pick comes back as a one-element ArrayList of absolute paths under
        // "selector_results", the extra the form reads.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "selector_results", new ArrayList<>(Collections.singletonList(cover.getAbsolutePath()))));
    }

    @Test
    public void activityPublishedShowsInMyActivitiesAndItsPage() throws Exception {
        // A fresh user is signed in, so this test's activity is the only one in the store.
        signIn("13800000051", "小吴");
        ActPublishActivity start = Robolectric.buildActivity(ActPublishActivity.class).setup().get();
        start.findViewById(R.id.ll_publish_fast).performClick();
        ActPublishInfoActivity form = next(start, ActPublishInfoActivity.class);
        pickCover(form);
        type(form, R.id.et_act_publish_title, "青海湖环湖骑行");
        form.findViewById(R.id.tv_act_publish_start).performClick();
        // pick answers the date dialog opened by the click above. The end, 12 days out, is kept
        // after the start, 10 days out.
        pick(LocalDate.now().plusDays(10));
        form.findViewById(R.id.tv_act_publish_end).performClick();
        pick(LocalDate.now().plusDays(12));
        type(form, R.id.et_act_publish_fee_car, "300");
        type(form, R.id.et_act_publish_fee_client, "500");
        // The first tap leaves the fields step for the body editor, so the body must be set only
        // after it. The second tap publishes.
        form.findViewById(R.id.tv_act_publish_right).performClick();
        ((RichEditor) form.findViewById(R.id.et_act_publish_content)).setHtml("<p>环湖三天，每天六十公里</p>");
        form.findViewById(R.id.tv_act_publish_right).performClick();
        // The third step becomes visible only once the publish reply has been handled, so the
        // store is read after this wait.
        waitFor("the published step", () -> form.findViewById(R.id.ll_act_publish03).getVisibility() == View.VISIBLE);

        // Row 0 is the activity just published, because no other activity exists for this test.
        Map<String, Object> activity = backend.store.table("activities").get(0);
        assertEquals(LocalDate.now().plusDays(10).toString(), activity.get("starttime"));
        // The asserted 200 equals the client fee minus the car fee: 500 − 300.
        assertEquals(200, Backend.number(activity, "discount"), 0);
        assertEquals(0, Backend.number(activity, "draft"), 0);
        // There is exactly one image row, the uploaded cover.
        assertEquals(1, backend.store.table("images").size());
        Intent page = new Intent().putExtra("activityId", String.valueOf(activity.get("id")));
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, page).setup().get();
        // The page is opened by the new row's id, passed as a string, and waits until the title
        // has loaded.
        waitFor("its page", () -> showsText(info.getWindow().getDecorView(), "青海湖环湖骑行"));
        // The per-person price shown is the client fee, 500.
        assertTrue(showsText(info.getWindow().getDecorView(), "¥500/人"));
        MyActivitysActivity mine = Robolectric.buildActivity(MyActivitysActivity.class).setup().get();
        waitFor("my activities", () -> showsText(mine.findViewById(R.id.swiplv_activity_list), "青海湖环湖骑行"));
    }

    /**
     * Set by editOwnActivity to the fixture activity's map. The edit tests read it after saving
     * and expect the new values.
     */
    private Map<String, Object> activity;

    /** The leader's own activity opened for editing from its page ("再次发布"). */
    private ActPublishInfoActivity editOwnActivity() {
        // Signs the leader in by writing the preference keys directly: the login flag, a token
        // issued by the store, and the user id as a string.
        Map<String, Object> leader = leader();
        SPManager.getInstance().saveData("islogin", true);
        SPManager.getInstance().saveData("token", backend.store.signIn(leader));
        SPManager.getInstance().saveData("userId", String.valueOf(leader.get("id")));
        activity = activity(leader, line());
        Intent page = new Intent().putExtra("activityId", String.valueOf(activity.get("id")));
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, page).setup().get();
        // The edit entry sits in a panel shown only once the page knows the viewer leads this
        // activity, so the click waits for it.
        waitFor("the leader's own panel", () -> info.findViewById(R.id.ll_activity_info_mine_leader).isShown());
        info.findViewById(R.id.tv_activity_info_mine_leader_again).performClick();
        ActPublishInfoActivity form = next(info, ActPublishInfoActivity.class);
        EditText title = form.findViewById(R.id.et_act_publish_title);
        // The form has finished loading the stored activity once the title shows the fixture's
        // caption.
        waitFor("the activity's fields", () -> "川西自驾两日游".contentEquals(title.getText()));
        return form;
    }

    @Test
    public void ownActivityEditedFromItsPageIsSavedInPlace() {
        ActPublishInfoActivity form = editOwnActivity();
        type(form, R.id.et_act_publish_title, "川西自驾两日游（第二期）");
        type(form, R.id.et_act_publish_fee_car, "600");
        type(form, R.id.et_act_publish_fee_client, "800");
        form.findViewById(R.id.tv_act_publish_right).performClick();
        ((RichEditor) form.findViewById(R.id.et_act_publish_content)).setHtml("<p>第二期，路线不变</p>");
        form.findViewById(R.id.tv_act_publish_right).performClick();
        waitFor("the published step", () -> form.findViewById(R.id.ll_act_publish03).getVisibility() == View.VISIBLE);

        // Still one row: the edit updated the existing activity instead of adding a new one.
        assertEquals(1, backend.store.table("activities").size());
        assertEquals("川西自驾两日游（第二期）", activity.get("caption"));
        assertEquals(200, Backend.number(activity, "discount"), 0);
        // No cover was picked while editing, so the pictures list keeps the fixture's single
        // address.
        assertEquals(Arrays.asList("https://images.example/act/1.jpg"), activity.get("pics"));
    }

    @Test
    public void pictureInsertedInTheBodyIsUploadedAndPublishedByItsAddress() throws Exception {
        ActPublishInfoActivity form = editOwnActivity();
        type(form, R.id.et_act_publish_fee_car, "600");
        type(form, R.id.et_act_publish_fee_client, "800");
        form.findViewById(R.id.tv_act_publish_right).performClick();
        // The gallery fixture from InvitationTest supplies the picture whose local address appears
        // in the body below.
        InvitationTest.Gallery.holdOnePicture();
        form.findViewById(R.id.action_image).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // The gallery reply carries a content URI as its data, unlike the cover picker, which uses
        // a list of paths.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The insert triggers one upload, seen as the first row of the images table.
        waitFor("the upload", () -> backend.store.table("images").size() == 1);
        settle(); // the editor takes the upload's address from the reply

        // what the editor's page reports once the picture is in
        ((RichEditor) form.findViewById(R.id.et_act_publish_content)).setHtml(
                "<p>湖边</p><img src=\"" + InvitationTest.Gallery.picture + "\" alt=\"\">");
        // The body holds the picture's local address, and the saved content is expected to hold
        // the upload's address in its place.
        form.findViewById(R.id.tv_act_publish_right).performClick();
        waitFor("the published step", () -> form.findViewById(R.id.ll_act_publish03).getVisibility() == View.VISIBLE);
        // The expected address is built from the uploaded image row's id.
        String uploaded = "https://images.example/upload/" + backend.store.table("images").get(0).get("id") + ".jpg";
        assertEquals("<p>湖边</p><img src=\"" + uploaded + "\" alt=\"\">", activity.get("content"));
    }

    @Test
    public void startRefusedAfterTheEndStillLetsTheEndMoveEarlier() {
        signIn("13800000052", "小陈");
        ActPublishActivity start = Robolectric.buildActivity(ActPublishActivity.class).setup().get();
        start.findViewById(R.id.ll_publish_fast).performClick();
        ActPublishInfoActivity form = next(start, ActPublishInfoActivity.class);
        // The start is set 10 days out and the end 12. A start 14 days out is then refused with a
        // toast and leaves the start at 10. The end can still move to 11 days out, because that is
        // after the kept start.
        LocalDate first = LocalDate.now().plusDays(10);
        form.findViewById(R.id.tv_act_publish_start).performClick();
        pick(first);
        form.findViewById(R.id.tv_act_publish_end).performClick();
        pick(first.plusDays(2));
        form.findViewById(R.id.tv_act_publish_start).performClick();
        pick(first.plusDays(4));
        assertEquals("开始日期不能晚于结束日期", toast());
        // The label may carry padding, so it is trimmed before comparing.
        assertEquals(first.toString(), text(form, R.id.tv_act_publish_start).trim());
        form.findViewById(R.id.tv_act_publish_end).performClick();
        pick(first.plusDays(1));
        assertEquals(first.plusDays(1).toString(), text(form, R.id.tv_act_publish_end).trim());
    }
}
