/*
 * Drives the invitation screens under Robolectric against an in-process backend whose store each
 * test seeds and then reads back. A test signs a user in, adds rows to the appointments,
 * chatGroups, appointmentEnrolls or comments tables, and then opens an activity, either directly
 * or from the Intent the previous screen started. It taps views and checks both the shown text and
 * what the backend stored. The private helpers share the form steps: pickFromGallery adds one
 * picture through the selector, publish fills and sends the form, and invitation seeds a row
 * together with its chat group. Some tests replace a backend handler with one that waits on a
 * latch, to force the order in which replies arrive. Gallery answers the media-store authority
 * with one temporary JPEG, so the selector has something to list.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import com.google.android.material.tabs.TabLayout;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.AddInvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.InvitationInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.MyInvitationActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.InvitationCommentEntity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Invitations (约伴): the list of a route's, making one, its page with members and comments, mine. */
public class InvitationTest extends MessagingTestBase {

    /** The route page's "约伴" button, called as its JavaScript would: the route's invitations. */
    private InvitationActivity openRouteInvitations(String lineId) {
        // The route page gets its URL in the webUrl extra, with the route id at the end of the
        // query.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), OnekeyGoWebview.class)
                .putExtra("webUrl", "https://wx.travel.example/wechat.php?m=line&a=view&id=" + lineId);
        // setup() takes the activity through create, start and resume, so the WebView and its
        // JavaScript interface exist before they are looked up.
        OnekeyGoWebview web = Robolectric.buildActivity(OnekeyGoWebview.class, page).setup().get();
        // Robolectric's WebView shadow keeps the objects added as JavaScript interfaces, so the
        // one named ahatripApp can be called directly with the JSON a page script would pass.
        WebView view = web.findViewById(R.id.activity_onekeygo_web);
        ((OnekeyGoWebview.myJavaScriptInterface) shadowOf(view).getJavascriptInterface("ahatripApp"))
                .appGoLineAppointment("{\"lineId\":\"" + lineId + "\"}");
        // The interface call is expected to start the route's invitation list; the test continues
        // with that started activity.
        return openNext(InvitationActivity.class);
    }

    @Test
    public void anInvitationMadeShowsInTheRoutesListAndOnItsPage() throws Exception {
        signIn("13800000081", "驴友小周");
        // curPCD is saved with spaces between province, city and district; the stored address
        // checked below is the same three joined with no spaces, 浙江省杭州市西湖区.
        SPManager.getInstance().saveData("curPCD", "浙江省 杭州市 西湖区");
        // Must run before the form opens the selector, so the media-store query finds the picture.
        Gallery.holdOnePicture();
        InvitationActivity list = openRouteInvitations("7");
        // A route with no invitations first shows the empty view, so the later refresh shows up as
        // a change.
        waitFor("the empty list", () -> list.findViewById(R.id.ll_invitation_empty).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.tv_invitation_add).performClick();
        AddInvitationActivity add = openNext(AddInvitationActivity.class);
        // One pick in the first cell, with nine places free, makes the selector's done button read
        // 完成(1/9).
        pickFromGallery(add, 0, "完成(1/9)");
        publish(add, "周末去西湖边拍日出，有车可拼");

        // The first appointments row is the one just published through the form.
        Map<String, Object> stored = backend.store.table("appointments").get(0);
        assertEquals("7", stored.get("lineid"));
        assertEquals("浙江省杭州市西湖区", stored.get("address"));
        assertTrue(String.valueOf(stored.get("album")).startsWith("[https://"));
        waitFor("the new invitation in the list", () -> showsText(list.getWindow().getDecorView(), "周末去西湖边拍日出"));

        // A list row reads as the start time in brackets followed by the description, so the text
        // is built from the stored starttime.
        tap(list.getWindow().getDecorView(), "[" + stored.get("starttime") + "] 周末去西湖边拍日出，有车可拼");
        InvitationInfoActivity page = openNext(InvitationInfoActivity.class);
        // 摄影 is the tag that publish picks.
        waitFor("the invitation's page", () -> showsText(page.getWindow().getDecorView(), "周末去西湖边拍日出")
                && showsText(page.getWindow().getDecorView(), "摄影"));
        // The page shows exactly the one picture that was picked.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.item_invitation_info_pic)).getAdapter().getItemCount());
    }

    @Test
    public void aPicturePickedTwiceAndDeletedOnceIsStillSent() throws Exception {
        signIn("13800000091", "驴友小韩");
        SPManager.getInstance().saveData("curPCD", "浙江省 杭州市 西湖区");
        Gallery.holdOnePicture();
        Intent form = new Intent(RuntimeEnvironment.getApplication(), AddInvitationActivity.class).putExtra("lineid", "7");
        AddInvitationActivity add = Robolectric.buildActivity(AddInvitationActivity.class, form).setup().get();
        // Round 0 expects 完成(1/9) and round 1 expects 完成(1/8): the picture picked first leaves
        // eight places for the second pick, and i is also the position of the add cell.
        for (int i = 0; i < 2; i++) { // the same picture from the gallery, twice
            // Idling lets the RecyclerView lay out again, so the cell at position i exists before
            // it is clicked.
            idleFor(java.time.Duration.ofMillis(50));
            pickFromGallery(add, i, "完成(1/" + (9 - i) + ")");
        }
        idleFor(java.time.Duration.ofMillis(50));
        RecyclerView pictures = add.findViewById(R.id.rv_add_invitation_pic);
        // The same view id on a filled cell leads to a confirmation, answered with 确定, which
        // removes that picture.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grid_create).performClick();
        tapInDialog("确定");
        publish(add, "周末去西湖边拍日出");

        // Two picks of the same file, less one deletion, must leave one entry in the stored album
        // list.
        assertEquals(1, ((java.util.List<?>) backend.store.table("appointments").get(0).get("album")).size());
    }

    @Test
    public void aMissingDescriptionShowsTheAppsMessage() {
        signIn("13800000082", "驴友小吴");
        Intent form = new Intent(RuntimeEnvironment.getApplication(), AddInvitationActivity.class).putExtra("lineid", "7");
        AddInvitationActivity add = Robolectric.buildActivity(AddInvitationActivity.class, form).setup().get();
        // The date dialog is confirmed with its default date, so the description is the only field
        // left empty.
        add.findViewById(R.id.ll_add_invitation_time).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.et_add_invitation_num)).setText("3");
        tap(add.getWindow().getDecorView(), "发布");
        // The toast carries the app's own message for the empty description.
        assertEquals("约伴介绍不能为空！", ShadowToast.getTextOfLatestToast());
        // Nothing was stored, so the refusal happened before any request reached the backend.
        assertTrue(backend.store.table("appointments").isEmpty());
    }

    @Test
    public void joiningAndLeavingChangeItsMembers() {
        Map<String, Object> user = signIn("13800000083", "驴友小郑");
        Map<String, Object> author = backend.store.addUser("13800000084", "x", "领队老王");
        // Two places, seeded with its chat group that has the author as its only member.
        Map<String, Object> invitation = invitation(author, "8", "五一自驾川西，还差两人", 2);
        InvitationActivity list = openRouteInvitations("8");
        waitFor("the route's invitation", () -> showsText(list.getWindow().getDecorView(), "五一自驾川西"));
        // 2030-05-01 is the fixed starttime that invitation() gives every seeded row.
        tap(list.getWindow().getDecorView(), "[2030-05-01] 五一自驾川西，还差两人");
        // A controller is kept so the page can be paused and resumed later, as on coming back from
        // the chat.
        ActivityController<InvitationInfoActivity> controller = Robolectric.buildActivity(InvitationInfoActivity.class, nextStarted()).setup();
        View page = controller.get().getWindow().getDecorView();
        // Before anyone joins, the page shows the join button and the no-members text.
        waitFor("the join button", () -> withText(page, "加入") != null && showsText(page, "还没有小伙伴加入"));

        tap(page, "加入");
        waitFor("the group chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Map<String, Object> group = backend.store.table("chatGroups").get(0);
        // The chat that joining starts is aimed at the seeded group: targetId in its data URI is
        // the group's id.
        assertEquals(String.valueOf(group.get("id")), nextStarted().getData().getQueryParameter("targetId"));
        // Joining appends the user after the author in the group's members.
        assertEquals(Arrays.asList(author.get("id"), user.get("id")), group.get("members"));
        // The members list is checked only after the page resumes.
        controller.pause().resume(); // back from the chat
        RecyclerView members = page.findViewById(R.id.invitation_info_join);
        waitFor("the member", () -> members.getVisibility() == View.VISIBLE && members.getAdapter().getItemCount() == 1);

        // On a joined invitation the button reads 取消, and tapping it leaves.
        tap(page, "取消");
        waitFor("leaving", () -> showsText(page, "还没有小伙伴加入") && withText(page, "加入") != null);
        assertTrue(backend.store.table("appointmentEnrolls").isEmpty());
        // Leaving takes the user back out of the group while the group stays tied to the
        // invitation through captionid.
        assertEquals(Arrays.asList(author.get("id")), group.get("members"));
        assertEquals(String.valueOf(invitation.get("id")), String.valueOf(group.get("captionid")));
    }

    @Test
    public void aFullInvitationTurnsTheJoinerAway() {
        signIn("13800000085", "驴友小冯");
        Map<String, Object> author = backend.store.addUser("13800000086", "x", "领队老陈");
        Map<String, Object> invitation = invitation(author, "8", "周末露营，人齐了", 1);
        // The enroll for user "99" takes the only place (max_num 1), so the invitation is full
        // before the signed-in user tries to join.
        backend.store.add("appointmentEnrolls", Backend.obj("appointmentId", invitation.get("id"), "userId", "99"));
        InvitationInfoActivity page = Robolectric.buildActivity(InvitationInfoActivity.class,
                new Intent().putExtra("invitationId", String.valueOf(invitation.get("id")))).setup().get();
        waitFor("the join button", () -> withText(page.getWindow().getDecorView(), "加入") != null);
        tap(page.getWindow().getDecorView(), "加入");
        waitFor("the answer", () -> "约伴人数已满".equals(ShadowToast.getTextOfLatestToast()));
        // Still one enroll row, so the refused join stored nothing.
        assertEquals(1, backend.store.table("appointmentEnrolls").size());
    }

    @Test
    public void aCommentWrittenShowsUnderIt() {
        signIn("13800000087", "驴友小褚");
        Map<String, Object> author = backend.store.addUser("13800000088", "x", "领队老卫");
        Map<String, Object> invitation = invitation(author, "8", "一起去看海", 3);
        InvitationInfoActivity page = Robolectric.buildActivity(InvitationInfoActivity.class,
                new Intent().putExtra("invitationId", String.valueOf(invitation.get("id")))).setup().get();
        View screen = page.getWindow().getDecorView();
        // The comments are rows of the ListView inside the pull-to-refresh view, below the
        // invitation itself.
        ListView comments = ((PullToRefreshSwipeListView) page.findViewById(R.id.invitation_info_comment)).getRefreshableView();
        waitFor("no comments yet", () -> {
            // A ListView makes child views only for rows on screen, so the last row is selected on
            // each poll to bring the comment rows into view before their text is searched.
            comments.setSelection(comments.getCount() - 1); // below the invitation
            return showsText(screen, "暂无评论");
        });

        tap(screen, "评论");
        // The comment box opens in a popup window, the latest one the application shows.
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_review_content)).setText("算我一个，我有帐篷");
        tap(box, "发送");
        waitFor("the comment under the invitation", () -> {
            comments.setSelection(comments.getCount() - 1);
            // The comment is shown under the signed-in user's nickname followed by a colon.
            return showsText(screen, "算我一个，我有帐篷") && showsText(screen, "驴友小褚:");
        });
        Map<String, Object> stored = backend.store.table("comments").get(0);
        // captionId holds the invitation id as a string.
        assertEquals(String.valueOf(invitation.get("id")), stored.get("captionId"));
    }

    @Test
    public void mineListsWhatIMadeAndJoinedAndLetsMeDeleteAndLeave() {
        Map<String, Object> user = signIn("13800000089", "驴友小蒋");
        Map<String, Object> other = backend.store.addUser("13800000090", "x", "领队老沈");
        // An empty lineId: these invitations belong to no route and are reached only from the
        // user's own list.
        invitation(user, "", "我的约伴：环湖骑行", 3);
        Map<String, Object> joined = invitation(other, "", "别人的约伴：古镇徒步", 3);
        // The user is enrolled in the other user's invitation, so it belongs on the joined tab,
        // not on the first one.
        backend.store.add("appointmentEnrolls", Backend.obj("appointmentId", joined.get("id"), "userId", user.get("id")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is opened from the entry in the main screen's mine fragment.
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_mine_invitation).performClick();
        MyInvitationActivity mine = openNext(MyInvitationActivity.class);
        View screen = mine.getWindow().getDecorView();
        // The first tab lists only what the user made.
        waitFor("my invitation", () -> showsText(screen, "我的约伴：环湖骑行") && !showsText(screen, "古镇徒步"));

        // findViewById returns the first matching view, here the delete icon of the only row.
        screen.findViewById(R.id.iv_item_invitation_mine_mine_del).performClick();
        tapInDialog("确定");
        // One appointments row is left, the other user's.
        waitFor("the deletion", () -> backend.store.table("appointments").size() == 1 && !showsText(screen, "环湖骑行"));

        TabLayout tabs = mine.findViewById(R.id.invitation_info_tab);
        settle(); // no reload of the tab before may answer after this one
        // Tab 1 lists the invitations the user joined.
        tabs.getTabAt(1).select();
        waitFor("the invitation I joined", () -> showsText(screen, "别人的约伴：古镇徒步"));
        // On the joined tab the same icon leaves the invitation instead of deleting it.
        screen.findViewById(R.id.iv_item_invitation_mine_mine_del).performClick();
        tapInDialog("确定");
        waitFor("leaving it", () -> backend.store.table("appointmentEnrolls").isEmpty() && !showsText(screen, "古镇徒步"));
    }

    @Test
    public void theCommentBarOpensBeforeTheInvitationHasLoaded() {
        signIn("13800000092", "驴友小秦");
        Map<String, Object> author = backend.store.addUser("13800000093", "x", "领队老尤");
        Map<String, Object> invitation = invitation(author, "8", "一起去看海", 3);
        // The invitation's detail reply is held by the latch, so 评论 is tapped while the page has
        // not loaded.
        CountDownLatch detail = holdReplies("appointment", "view");
        InvitationInfoActivity page = Robolectric.buildActivity(InvitationInfoActivity.class,
                new Intent().putExtra("invitationId", String.valueOf(invitation.get("id")))).setup().get();
        tap(page.getWindow().getDecorView(), "评论");
        detail.countDown();
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // isShown is true only if the view and all its ancestors are visible, so the box must
        // really be open.
        assertTrue(box.findViewById(R.id.et_review_content).isShown());
    }

    @Test
    public void aCommentWrittenAfterTheSecondPageShowsOnTopOnce() {
        signIn("13800000094", "驴友小许");
        Map<String, Object> author = backend.store.addUser("13800000095", "x", "领队老何");
        Map<String, Object> invitation = invitation(author, "8", "一起去看海", 3);
        // Eleven comments with addTime rising by one second from 1_700_000_000 give them a fixed
        // order.
        for (int i = 0; i < 11; i++) {
            backend.store.add("comments", Backend.obj("sortId", "5", "captionId", String.valueOf(invitation.get("id")),
                    "userId", author.get("id"), "content", "早先的评论" + i, "addTime", 1_700_000_000L + i));
        }
        InvitationInfoActivity page = Robolectric.buildActivity(InvitationInfoActivity.class,
                new Intent().putExtra("invitationId", String.valueOf(invitation.get("id")))).setup().get();
        PullToRefreshSwipeListView pull = page.findViewById(R.id.invitation_info_comment);
        ListView comments = pull.getRefreshableView();
        // With pages of ten, the first load shows 1 + 10 = 11 rows, the invitation on top; the
        // second page adds the eleventh comment, for 1 + 11 = 12.
        waitFor("the first page", () -> comments.getCount() == 11); // under the invitation
        settle();
        // Scrolling to row 10, the last one, asks for the next page.
        scrollTo(pull, 10, 8000);
        waitFor("the second page", () -> comments.getCount() == 12);

        tap(page.getWindow().getDecorView(), "评论");
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_review_content)).setText("算我一个");
        tap(box, "发送");
        // After sending, the list is back to 1 + 10 = 11 rows with the new comment at position 1,
        // right under the invitation, so it is shown once and not also added to the second page.
        waitFor("the comment on top", () -> comments.getCount() == 11
                && "算我一个".equals(((InvitationCommentEntity.DataBean.ListBean) comments.getItemAtPosition(1)).getContent()));
    }

    @Test
    public void aNextPageAnsweringAfterAReloadDoesNotReplaceTheList() {
        signIn("13800000096", "驴友小吕");
        Map<String, Object> author = backend.store.addUser("13800000097", "x", "领队老施");
        // Eleven invitations on route 9: the first page holds ten and the second page holds one.
        for (int i = 0; i < 11; i++) {
            invitation(author, "9", "早先的约伴" + i, 3);
        }
        InvitationActivity list = Robolectric.buildActivity(InvitationActivity.class, new Intent().putExtra("lineid", "9")).setup().get();
        PullToRefreshSwipeListView pull = list.findViewById(R.id.swipe_invitation_list);
        ListView rows = pull.getRefreshableView();
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        settle();
        // the next page answers once the list has started reloading, and the reload fails
        Function<Backend.Req, Object> pages = backend.handler("appointment", "getList");
        CountDownLatch reloading = new CountDownLatch(1);
        backend.on("appointment", "getList", req -> {
            // The reload asks for page 1 and gets no answer, so it fails.
            if (req.getInt("page", 1) == 1) {
                return null;
            }
            try {
                // Later pages wait for this latch, so page 2 answers only after the broadcast has
                // started the reload.
                reloading.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return pages.apply(req);
        });
        // Row 9 is the last of the ten, so scrolling there asks for page 2.
        scrollTo(pull, 9, 8000);
        // sendBroadcastSync delivers on this thread before returning, so the reload is under way
        // before the latch opens.
        LocalBroadcastManager.getInstance(list).sendBroadcastSync(new Intent("broadcast_invitation_created"));
        reloading.countDown();
        settle();
        // Ten rows remain: neither the failed reload nor the late page 2 changed the first page.
        assertEquals(10, rows.getAdapter().getCount());
    }

    @Test
    public void twoOfMineDeletedOneAfterTheOtherAreTheTwoGone() throws Exception {
        Map<String, Object> user = signIn("13800000098", "驴友小张");
        // Added in this order; 第三个约伴 is expected to end up as the only row after rows 0 and 1 are
        // deleted.
        for (String description : new String[]{"第三个约伴", "第二个约伴", "第一个约伴"}) {
            invitation(user, "", description, 3);
        }
        MyInvitationActivity mine = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        ListView rows = ((PullToRefreshSwipeListView) mine.findViewById(R.id.rv_invitation_lists)).getRefreshableView();
        waitFor("my invitations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        settle();
        // the second delete reaches the backend after the first, which waits for it
        Function<Backend.Req, Object> delete = backend.handler("appointment", "delete");
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        // Each delete opens the first latch and then waits on the second, so the first delete is
        // still pending when the second is tapped.
        backend.on("appointment", "delete", req -> {
            first.countDown();
            try {
                second.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return delete.apply(req);
        });
        rows.getChildAt(0).findViewById(R.id.iv_item_invitation_mine_mine_del).performClick();
        tapInDialog("确定");
        // Wait until the first delete has reached the backend.
        first.await(10, TimeUnit.SECONDS);
        // Row 1 is tapped while the first delete is still unanswered and no row has been removed
        // yet.
        rows.getChildAt(1).findViewById(R.id.iv_item_invitation_mine_mine_del).performClick();
        tapInDialog("确定");
        // Both waiting deletes are released together.
        second.countDown();
        settle();
        assertEquals(1, backend.store.table("appointments").size());
        // Both deletions show in the list as well as in the store, leaving only 第三个约伴.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("第三个约伴", ((InvitationListEntity.DataBean) rows.getAdapter().getItem(0)).getDescription());
    }

    /** An invitation the backend holds, made by that user, with its chat group. */
    /** Picks the gallery's first picture through the picture cell at position. */
    private void pickFromGallery(AddInvitationActivity add, int position, String done) {
        RecyclerView pictures = add.findViewById(R.id.rv_add_invitation_pic);
        pictures.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_grid_create).performClick();
        // Tapping the cell brings up a choice dialog; item 0 leads to the picture selector.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        // The form starts the selector for a result, and that Intent opens the selector here.
        Intent selector = shadowOf(add).getNextStartedActivityForResult().intent;
        ImagesSelectorActivity gallery = Robolectric.buildActivity(ImagesSelectorActivity.class, selector).setup().get();
        // first() skips visibility checks, so it finds the grid even while it is not shown.
        GridView shown = first(gallery.getWindow().getDecorView(), GridView.class);
        // The first cell is the one picture Gallery lists.
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        tap(gallery.getWindow().getDecorView(), done);
        // The selector's result code and Intent are handed back to the form, as onActivityResult
        // would receive them.
        shadowOf(add).receiveResult(selector, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** A date next year, the text, a tag from the backend's list and 3 places, then 发布. */
    private void publish(AddInvitationActivity add, String text) {
        add.findViewById(R.id.ll_add_invitation_time).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first number picker gets next year, so the chosen date lies ahead of today.
        first(picker, NumberPicker.class).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        tap(picker, "确定");
        ((EditText) add.findViewById(R.id.et_add_invitation_other)).setText(text);
        // The tag list may still be loading, so the popup is opened until it shows 摄影.
        View tags = popup(add.findViewById(R.id.ll_add_invitation_tag), "摄影");
        tap(tags, "摄影");
        tap(tags, "确定");
        ((EditText) add.findViewById(R.id.et_add_invitation_num)).setText("3");
        tap(add.getWindow().getDecorView(), "发布");
        // The form finishing is what marks the publish as done.
        waitFor("the form to close", add::isFinishing);
    }

    private Map<String, Object> invitation(Map<String, Object> author, String lineId, String description, int places) {
        // Every seeded row starts on 2030-05-01, in 成都市武侯区, with the tag 自驾 and an empty album.
        Map<String, Object> invitation = backend.store.add("appointments", Backend.obj("userId", author.get("id"),
                "lineid", lineId, "starttime", "2030-05-01", "description", description, "address", "成都市武侯区",
                "label", Arrays.asList("自驾"), "max_num", places, "album", new ArrayList<>()));
        // The group is named after the author's nickname. members is a growable ArrayList, since a
        // list from Arrays.asList alone cannot be added to, and the join test reads it back after
        // joining and leaving.
        backend.store.add("chatGroups", Backend.obj("groupname", author.get("nickname") + "的约伴", "sortid", "5",
                "captionid", invitation.get("id"), "members", new ArrayList<>(Arrays.asList(author.get("id")))));
        return invitation;
    }

    /** Opens a popup with the button once it shows that text (what it shows may still load). */
    private static View popup(View button, String text) {
        // A one-slot array lets the lambda hand the content view out.
        View[] content = new View[1];
        waitFor("a popup showing " + text, () -> {
            // Each try clicks again; a popup not yet showing the text is dismissed, so the next
            // click opens a fresh one.
            button.performClick();
            idleFor(java.time.Duration.ofMillis(10));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = popup.getContentView();
            if (showsText(content[0], text)) {
                return true;
            }
            popup.dismiss();
            return false;
        });
        return content[0];
    }

    /** The first view of that type under a view. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Unlike find, visibility is not checked, so hidden views are returned too.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's gallery (its media store) holding one picture, which the app may read. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; the path set in
         * holdOnePicture reaches query through this field.
         */
        static String picture;

        static void holdOnePicture() throws Exception {
            File file = File.createTempFile("sunrise", ".jpg");
            // A 40 by 30 bitmap written as a JPEG at quality 90 gives a small, readable picture
            // file.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picture = file.getAbsolutePath();
            // Registering under MediaStore.AUTHORITY sends the app's media-store queries to this
            // class.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            // With the permission granted, the app can read the picture without asking.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Any URI gets one row: the DATA column holds the file path and every other column
                // asked for holds the file's length.
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? picture : new File(picture).length();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
