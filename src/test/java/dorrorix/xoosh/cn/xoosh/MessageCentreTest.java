/*
 * Checks the message centre and the list of one message kind against the stored "messages" table.
 * message() stores unread rows owned by a user, and each test either opens the centre from the
 * Mine tab's icon or builds SysMsgActivity straight from a sortid extra. Every screen change is
 * followed with openNext from the shared base, which checks the started class. Deletes and clears
 * are checked both in the shown rows and in the backend's table.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.MsgCenterActivity;
import dorrorix.xoosh.cn.xoosh.activity.SysMsgActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPayActivity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/** The message centre (Mine tab) and one kind of message: listed, opened, deleted, cleared. */
public class MessageCentreTest extends MessagingTestBase {

    /**
     * Stores one unread message for the user and returns the stored row. The content is the
     * caption plus a fixed suffix. A non-null page names the screen class and params that opening
     * the message leads to.
     */
    private Map<String, Object> message(Map<String, Object> user, String sortId, String caption, Object page) {
        return backend.store.add("messages", Backend.obj("userId", user.get("id"), "sortId", sortId,
                "caption", caption, "content", caption + "，详情见活动页", "addTime", "2024-05-01 10:00", "isRead", 0,
                "data", page));
    }

    @Test
    public void messagesOfTheBackendAreListedAndOpened() {
        Map<String, Object> user = signIn("13800000011", "旅行者小周");
        message(user, "1", "系统维护通知", null);
        Map<String, Object> notice = message(user, "3", "青海湖骑行报名成功",
                Backend.obj("className", "activity.myactivity.ActPayActivity", "params", Backend.obj("orderid", "77")));
        // A message of the same kind owned by another user must never show in the signed-in user's
        // list.
        Map<String, Object> other = backend.store.addUser("13800000012", "x", "别人");
        message(other, "3", "别人的通知", null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMessageIcon(main);
        MsgCenterActivity centre = openNext(MsgCenterActivity.class);
        ListView kinds = centre.findViewById(R.id.lv_msg_center);
        // Both the system notice caption and the empty-chat note must show, so the kinds list and
        // the chat part have both loaded.
        waitFor("the kinds of message", () -> showsText(kinds, "系统维护通知") && showsText(kinds, "暂无聊天信息"));
        assertTrue(showsText(kinds, "活动通知"));

        tap(kinds, "活动通知");
        SysMsgActivity list = openNext(SysMsgActivity.class);
        // Tapping the activity-notice kind must hand sort id "3" to the list screen.
        assertEquals("3", list.getIntent().getStringExtra("sortid"));
        View rows = list.findViewById(R.id.swip_sysmsg_list);
        waitFor("the activity notices", () -> showsText(rows, "青海湖骑行报名成功"));
        assertFalse(showsText(rows, "别人的通知"));
        // Once the list has loaded, the notice's stored isRead must have become 1.
        assertEquals(1, Backend.number(notice, "isRead"), 0);

        // Tapping the notice opens the class named in its data, with the orderid param passed on
        // as an extra.
        tap(rows, "青海湖骑行报名成功");
        ActPayActivity pay = openNext(ActPayActivity.class);
        assertEquals("77", pay.getIntent().getStringExtra("orderid"));
    }

    @Test
    public void aMessageDeletedAndAKindClearedAreGoneFromTheBackend() {
        Map<String, Object> user = signIn("13800000013", "旅行者小吴");
        message(user, "1", "账号安全提醒", null);
        message(user, "1", "版本更新通知", null);
        SysMsgActivity list = Robolectric.buildActivity(SysMsgActivity.class,
                new Intent().putExtra("sortid", "1")).setup().get();
        // The rows live in the refreshable list inside the pull-to-refresh view, so child counts
        // are taken from that inner list.
        ListView rows = ((PullToRefreshSwipeListView) list.findViewById(R.id.swip_sysmsg_list)).getRefreshableView();
        waitFor("both messages", () -> rows.getChildCount() == 2);

        // the newest comes first: its swipe menu's delete button, then the confirmation
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // The delete button only asks first, and confirming sends the deletion.
        tapInDialog("确定");
        // Both the table and the shown rows must drop to one.
        waitFor("the deletion", () -> backend.store.table("messages").size() == 1 && rows.getChildCount() == 1);
        // The row that is left is the older message, so the newest one, shown first, was the one
        // deleted.
        assertEquals("账号安全提醒", backend.store.table("messages").get(0).get("caption"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The clear button is searched for in the whole window, not only in the list.
        tap(list.getWindow().getDecorView(), "清空");
        tapInDialog("删除");
        waitFor("the clearing", () -> backend.store.table("messages").isEmpty() && rows.getChildCount() == 0);
    }

    @Test
    public void aKindWithoutMessagesShowsTheEmptyNote() {
        signIn("13800000014", "旅行者小郑");
        SysMsgActivity list = Robolectric.buildActivity(SysMsgActivity.class,
                new Intent().putExtra("sortid", "1")).setup().get();
        // With no messages of the kind, the empty note shows and the list itself is hidden.
        waitFor("the empty note", () -> list.findViewById(R.id.tv_sysmsg_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.swip_sysmsg_list).getVisibility());
    }

    /**
     * Opens the message centre the way a user would, through the icon on the Mine tab.
     */
    private void tapMessageIcon(MainActivity main) {
        View mine = fragment(main, MineFragment.class).getView();
        mine.findViewById(R.id.iv_conversionlist).performClick();
    }
}
