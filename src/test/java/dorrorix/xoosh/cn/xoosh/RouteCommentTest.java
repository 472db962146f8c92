/*
 * Drives the route comment screens end to end against the backend object's store. Each test signs
 * a user in, builds a route with route(), seeds comments with commentOf(), then opens a screen
 * either by an explicit intent or through the route web page's JavaScript bridge. Assertions read
 * both what the screens show, through waitFor and showsText, and what the store holds in tables
 * such as comments and commentGoods. route() must run before commentOf(), because commentOf reads
 * the id of the line that route() keeps.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myroute.AddCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteCommentReplyActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;

/** Comments on a route: written, listed, labelled, liked, answered and deleted. */
public class RouteCommentTest extends RouteTestBase {

    /**
     * Route built by the latest route() call. commentOf and the tests read its id, so it stays
     * null until route() has run in the test.
     */
    private Map<String, Object> line;

    /**
     * Builds a route with a single stop on day 1 and keeps it in line, so later helpers can attach
     * comments to it by its id.
     */
    private Map<String, Object> route() {
        line = addLine("川西环线七日", "北京", "康定");
        addStop(line, 1, "天府广场", "1", "30.6574", "104.0658");
        return line;
    }

    /** A comment of another user on the route, with the labels it picked. */
    private Map<String, Object> commentOf(Map<String, Object> user, String content, Object... more) {
        // captionId ties the comment to the current route, and reuid starts empty. The reply test
        // overrides reuid with the author's id for the comment it expects to see shown as a reply.
        Map<String, Object> comment = Backend.obj("userId", user.get("id"), "sortId", "2", "captionId", line.get("id"),
                "content", content, "reuid", "", "addTime", 1714000000L);
        // The extra name/value pairs are applied after the defaults, so any pair given here
        // replaces the default of the same key. For example, commentOf(author, text, "id", "7")
        // puts id 7 in the stored map.
        comment.putAll(Backend.obj(more));
        return backend.store.add("comments", comment);
    }

    /**
     * Pairs the extras as name, value. The loop test i + 1 < length drops an odd trailing name
     * instead of reading past the array, so three strings add only the first pair.
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** The route's comment list as the route's web page opens it through the app's bridge. */
    private ActivityController<RouteCommentActivity> commentListFromTheRoutePage() throws Exception {
        // Opens the route's web page screen, so the comment list is reached the way the page's own
        // script reaches it rather than by a direct intent.
        OnekeyGoWebview page = start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class,
                "webUrl", "https://wx.travel.example/wechat.php?m=line&a=view&id=" + line.get("id")));
        // Takes the object registered on the WebView under ahatripApp. Because it is held only as
        // Object, appGoLineCommentList is called by reflection, with the same lineId and
        // commentNum JSON a page would pass.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.activity_onekeygo_web))
                .getJavascriptInterface("ahatripApp");
        bridge.getClass().getMethod("appGoLineCommentList", String.class)
                .invoke(bridge, "{\"lineId\":\"" + line.get("id") + "\",\"commentNum\":1}");
        // The bridge call must have started RouteCommentActivity. That intent is then used to
        // build the list screen under a controller, so a test can pause and resume it.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(RouteCommentActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(RouteCommentActivity.class, opened).setup();
    }

    @Test
    public void aCommentWrittenOnTheRouteIsListedLikedAndDeleted() {
        signIn("13800000021", "评论家");
        route();
        RouteInfoActivity info = start(RouteInfoActivity.class, intent(RouteInfoActivity.class, "routeId", (String) line.get("id")));
        // The route status row becoming visible is taken as the sign that the route has loaded.
        // Only after that is the comment button pressed.
        waitFor("the route", () -> info.findViewById(R.id.ll_route_status).getVisibility() == View.VISIBLE);

        info.findViewById(R.id.iv_route_info_comment).performClick();
        // The comment button opens a sheet dialog. The latest dialog is therefore that sheet,
        // which holds the text box and the submit button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_route_info_comment_content)).setText("折多山的日出太美了");
        sheet.findViewById(R.id.tv_route_info_comment_submit).performClick();
        View comments = info.findViewById(R.id.rv_route_info_comment);
        waitFor("the comment in the comment tab", () -> showsText(comments, "折多山的日出太美了"));

        // With a single comment, the like button can be looked up from the list itself. The like
        // must raise the shown count to 1 and add exactly one row to commentGoods.
        comments.findViewById(R.id.iv_item_comment_zan).performClick();
        waitFor("the like", () -> showsText(comments, "折多山的日出太美了")
                && "1".equals(((TextView) comments.findViewById(R.id.tv_item_comment_zannums)).getText().toString()));
        assertEquals(1, backend.store.table("commentGoods").size());

        // Deleting must both remove the row from the list and leave the comments table empty.
        comments.findViewById(R.id.tv_item_comment_del).performClick();
        waitFor("the comment to go", () -> !showsText(comments, "折多山的日出太美了"));
        assertEquals(0, backend.store.table("comments").size());
    }

    @Test
    public void aLikedCommentLeavesTheOneWhoseIdItHoldsApart() {
        signIn("13800000029", "评论家");
        route();
        Map<String, Object> author = backend.store.addUser("13800000030", "x", "老驴");
        // The ids 7 and 17 share the digit 7, and the second contains the first. The loop below
        // checks that a like on one of them never counts for the other.
        commentOf(author, "去过三次了", "id", "7");
        commentOf(author, "补充：九月去最好", "id", "17");
        RouteInfoActivity info = start(RouteInfoActivity.class, intent(RouteInfoActivity.class, "routeId", (String) line.get("id")));
        // the comment tab is made when the route arrives
        waitFor("the comment tab", () -> info.findViewById(R.id.rv_route_info_comment) != null);
        View comments = info.findViewById(R.id.rv_route_info_comment);
        waitFor("the comments", () -> showsText(comments, "去过三次了") && showsText(comments, "补充：九月去最好"));
        // likes 17 and 7, then takes back the like of 7 and that of 17
        String[] taps = {"补充：九月去最好", "去过三次了", "去过三次了", "补充：九月去最好"};
        int[] likes = {1, 2, 1, 0};
        for (int i = 0; i < taps.length; i++) {
            // Walks up from the text view to the list's direct child. This way the like button is
            // taken from that comment's own row, not from whichever row comes first.
            View row = withText(comments, taps[i]);
            while (row.getParent() != comments) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.iv_item_comment_zan).performClick();
            settle();
            // settle() lets each like request finish before counting. The assertion message names
            // the tapped comment, so a failure shows which step went wrong.
            assertEquals(taps[i], likes[i], backend.store.table("commentGoods").size());
        }
    }

    @Test
    public void aLabelledCommentFromTheCommentListIsListedAndCounted() throws Exception {
        signIn("13800000022", "评论家");
        route();
        // Seeds one comment from another user carrying one entry in marks. The list must then show
        // that label with a count of 1.
        commentOf(backend.store.addUser("13800000023", "x", "老驴"), "去过三次了", "marks", Arrays.asList("201"));
        ActivityController<RouteCommentActivity> controller = commentListFromTheRoutePage();
        RouteCommentActivity list = controller.get();
        waitFor("the comment and its label", () -> showsText(window(list), "去过三次了") && showsText(window(list), "风景优美 1"));

        // The top-right button opens the writing screen. Pausing the controller puts the list in
        // the background while that screen is in front. The resume further down is what the list
        // must react to by showing the new comment.
        list.findViewById(R.id.tv_top_right).performClick();
        controller.pause();
        AddCommentActivity write = next(list, AddCommentActivity.class);
        GridView labels = write.findViewById(R.id.gv_add_route_comments);
        waitFor("the labels", () -> labels.getAdapter() != null && labels.getChildCount() > 1);
        // Picks the grid item at position 1. The wait above requires more than one child, so that
        // position exists. The new comment must then appear with its label counted once.
        labels.performItemClick(labels.getChildAt(1), 1, 1);
        ((EditText) write.findViewById(R.id.et_add_comment_content)).setText("路况比想象的好");
        write.findViewById(R.id.tv_top_right_text).performClick();
        // The writing screen finishing is taken as the sign that the comment was sent.
        waitFor("the comment to be sent", write::isFinishing);

        controller.resume();
        waitFor("the new comment and its label", () -> showsText(window(list), "路况比想象的好")
                && showsText(window(list), "路况良好 1"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        signIn("13800000024", "评论家");
        route();
        AddCommentActivity write = start(AddCommentActivity.class, intent(AddCommentActivity.class, "routeId", (String) line.get("id")));
        // Pressing send with the text box untouched must show the empty-comment toast. Idling a
        // second afterwards gives any started request time to land, so an empty comments table
        // shows that nothing was stored.
        write.findViewById(R.id.tv_top_right_text).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        idleFor(Duration.ofSeconds(1));
        assertEquals(0, backend.store.table("comments").size());
    }

    @Test
    public void theReplyUnderAListedCommentIsAnswered() throws Exception {
        signIn("13800000025", "评论家");
        route();
        Map<String, Object> author = backend.store.addUser("13800000026", "x", "老驴");
        commentOf(author, "去过三次了");
        // The second comment carries the author's id as reuid. The list is expected to show it
        // under the first comment as its reply.
        commentOf(author, "补充：九月去最好", "reuid", author.get("id"));
        RouteCommentActivity list = commentListFromTheRoutePage().get();
        waitFor("the comment's reply", () -> showsText(window(list), "补充：九月去最好"));

        // Clicking the reply area of the listed comment must open RouteCommentReplyActivity.
        list.findViewById(R.id.ll_route_comment_reply).performClick();
        RouteCommentReplyActivity reply = next(list, RouteCommentReplyActivity.class);
        ((EditText) reply.findViewById(R.id.et_comment_reply)).setText("谢谢推荐");
        reply.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the reply to be sent", reply::isFinishing);
        // Index 2 is the third stored comment, the one after the two seeded ones. It must hold the
        // typed text, with reuid set to the id of the author being answered.
        Map<String, Object> sent = backend.store.table("comments").get(2);
        assertEquals("谢谢推荐", sent.get("content"));
        assertEquals(author.get("id"), sent.get("reuid"));
    }

    @Test
    public void allCommentsOfARouteAreListed() {
        Map<String, Object> user = signIn("13800000027", "评论家");
        route();
        commentOf(backend.store.addUser("13800000028", "x", "老驴"), "去过三次了");
        commentOf(user, "下个月出发");
        // Both id extras are empty. The screen must still list the comments of every user on the
        // route, the signed-in user's and another's, under the 所有评论 title.
        MyCommentActivity all = start(MyCommentActivity.class, intent(MyCommentActivity.class,
                "lineId", (String) line.get("id"), "userId", (String) user.get("id"), "commentIds", "", "commentsId", ""));
        waitFor("the comments", () -> showsText(window(all), "去过三次了") && showsText(window(all), "下个月出发"));
        assertTrue(showsText(window(all), "所有评论"));
    }

    @Test
    public void aPictureSentWithOneCommentIsNotSentAgainWithTheNext() throws Exception {
        signIn("13800000031", "评论家");
        route();
        RouteInfoActivity info = start(RouteInfoActivity.class, intent(RouteInfoActivity.class, "routeId", (String) line.get("id")));
        waitFor("the route", () -> info.findViewById(R.id.ll_route_status).getVisibility() == View.VISIBLE);
        // A small temporary .jpg file gives the screen a real path to read.
        java.io.File picture = java.io.File.createTempFile("comment", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        info.findViewById(R.id.iv_route_info_comment).performClick();
        // Calls onActivityResult directly, with request code 125 and the path list under
        // selector_results. The sheet opened just before is the one meant to receive the picture.
        info.onActivityResult(125, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results",
                new java.util.ArrayList<>(Arrays.asList(picture.getPath()))));
        sendFromTheSheet(info, "折多山的日出");
        waitFor("the first comment", () -> backend.store.table("comments").size() == 1);
        // settle() lets the first send complete before the sheet is reopened. The second comment
        // therefore starts from whatever state the first send left behind.
        settle();
        sendFromTheSheet(info, "新都桥的晚霞");
        waitFor("the second comment", () -> backend.store.table("comments").size() == 2);
        // The first comment's album holds the one picture and the second's is empty. This shows
        // the picked list does not carry over to the next comment.
        assertEquals(1, ((java.util.List<?>) backend.store.table("comments").get(0).get("album")).size());
        assertEquals(0, ((java.util.List<?>) backend.store.table("comments").get(1).get("album")).size());
    }

    @Test
    public void aPicturePickedTwiceAndDeletedOnceIsStillSentWithTheComment() throws Exception {
        signIn("13800000035", "评论家");
        route();
        AddCommentActivity write = start(AddCommentActivity.class, intent(AddCommentActivity.class, "routeId", (String) line.get("id")));
        java.io.File picture = java.io.File.createTempFile("comment", ".jpg");
        java.nio.file.Files.write(picture.toPath(), RouteToolTestBase.jpeg());
        RecyclerView pictures = write.findViewById(R.id.rv_add_comment_pic);
        for (int i = 0; i < 2; i++) { // the same picture from the gallery, twice
            // Row i's iv_grid_create opens a choice dialog whose first item starts an activity for
            // result. The test answers that request with the same path on each pass.
            RouteToolTestBase.row(pictures, i).findViewById(R.id.iv_grid_create).performClick();
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("selector_results", new java.util.ArrayList<>(Arrays.asList(picture.getPath()))));
        }
        // Tapping row 0 again and confirming with 确定 deletes one of the two copies. The album of
        // the sent comment must still hold one picture.
        RouteToolTestBase.row(pictures, 0).findViewById(R.id.iv_grid_create).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) write.findViewById(R.id.et_add_comment_content)).setText("路况比想象的好");
        write.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the comment to be sent", write::isFinishing);
        assertEquals(1, ((java.util.List<?>) backend.store.table("comments").get(0).get("album")).size());
    }

    @Test
    public void picturesDeletedFromTheSheetOneAfterAnotherAreNotSent() throws Exception {
        signIn("13800000034", "评论家");
        route();
        RouteInfoActivity info = start(RouteInfoActivity.class, intent(RouteInfoActivity.class, "routeId", (String) line.get("id")));
        waitFor("the route", () -> info.findViewById(R.id.ll_route_status).getVisibility() == View.VISIBLE);
        // Three temporary files give three distinct paths, which are returned together in a single
        // result.
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            java.io.File picture = java.io.File.createTempFile("comment", ".jpg");
            java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
            paths.add(picture.getPath());
        }
        info.findViewById(R.id.iv_route_info_comment).performClick();
        info.onActivityResult(125, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
        RecyclerView pictures = ShadowDialog.getLatestDialog().findViewById(R.id.rv_route_info_comment_pic);
        for (int i = 0; i < 2; i++) { // the first picture, then the one that took its place
            RouteToolTestBase.row(pictures, 0).findViewById(R.id.iv_grid_create).performClick();
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            withText(ask, "确定").performClick();
            // A short idle after each delete lets the list rebind, so row 0 is then the picture
            // that moved into the first place.
            idleFor(Duration.ofMillis(50));
        }
        sendFromTheSheet(info, "折多山的日出");
        waitFor("the comment", () -> backend.store.table("comments").size() == 1);
        // Deleting two of the three pictures leaves exactly one in the sent album.
        assertEquals(1, ((java.util.List<?>) backend.store.table("comments").get(0).get("album")).size());
    }

    @Test
    public void aRefreshAfterTheLastCommentIsGoneEmptiesTheList() {
        Map<String, Object> user = signIn("13800000032", "评论家");
        route();
        commentOf(backend.store.addUser("13800000033", "x", "老驴"), "去过三次了");
        MyCommentActivity all = start(MyCommentActivity.class, intent(MyCommentActivity.class,
                "lineId", (String) line.get("id"), "userId", (String) user.get("id"), "commentIds", "", "commentsId", ""));
        waitFor("the comment", () -> showsText(window(all), "去过三次了"));
        backend.store.table("comments").clear(); // deleted meanwhile
        // onRefresh is called directly. Its answer no longer holds the comment, and that answer
        // must clear the old row rather than leave it shown.
        all.onRefresh();
        waitFor("the list to empty", () -> !showsText(window(all), "去过三次了"));
    }

    /**
     * Opens the comment sheet and submits the given text. The latest dialog is taken as the sheet
     * this click opened, so each call fills the newest sheet.
     */
    private static void sendFromTheSheet(RouteInfoActivity info, String content) {
        info.findViewById(R.id.iv_route_info_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_route_info_comment_content)).setText(content);
        sheet.findViewById(R.id.tv_route_info_comment_submit).performClick();
    }
}
