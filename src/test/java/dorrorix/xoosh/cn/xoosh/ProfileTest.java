/*
 * Exercises the profile screen MyInfoActivity against the fake backend. Each test puts rows
 * straight into backend.store tables, opens the screen with the user's id as "uid", and uses
 * waitFor to poll until the asynchronous replies reach the views. Tab 0 shows the user's details,
 * tab 1 the published routes, and tab 2 the invitations, or a leader's activities. Joining is
 * checked through the appointmentEnrolls table, and edits through the user map the backend keeps.
 * Some tests replace a backend answer with backend.on to check empty or failed replies.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.EditInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.MineInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.MyInfoActivity;
import dorrorix.xoosh.cn.xoosh.entity.InvitationListEntity;
import dorrorix.xoosh.cn.xoosh.fragment.TabInfoInvitation;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.MD5;

/** A user's profile page with its tabs, joining an invitation there, and editing one's own profile. */
public class ProfileTest extends AccountSteps {

    /** The profile page of a user, as the route, activity and invitation screens open it. */
    private static MyInfoActivity openProfile(Map<String, Object> user) {
        // The stored id may not be a String, so String.valueOf makes it the string "uid" extra the
        // screen is opened with.
        return open(MyInfoActivity.class, new Intent().putExtra("uid", String.valueOf(user.get("id"))));
    }

    private static View page(MyInfoActivity profile) {
        return profile.getWindow().getDecorView();
    }

    /** Shows the tab and waits for the text on it. */
    private static void showTab(MyInfoActivity profile, int tab, String text) {
        ViewPager pager = profile.findViewById(R.id.info_viewpager);
        // Selecting a tab needs the pager's adapter, which may only be set after the screen opens.
        // The second wait then lets that tab's own content load, because its text arrives
        // separately.
        waitFor("tab " + tab, () -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        waitFor("\"" + text + "\" on tab " + tab, () -> showsText(pager, text));
    }

    @Test
    public void profileShowsTheUserAndWhatTheUserPublished() {
        Map<String, Object> me = signIn("13800000071", "旅行者小杨");
        // worker is set on the user map the backend serves, so tab 0 must show "摄影师" from the
        // backend, not from local state.
        me.put("worker", "摄影师");
        String id = String.valueOf(me.get("id"));
        backend.store.add("lines", Backend.obj("caption", "川西小环线", "startCity", "成都", "endCity", "康定",
                "userId", id, "price", 2000, "totalDistance", "600公里"));
        backend.store.add("appointments", Backend.obj("userId", id, "description", "周末一起去爬四姑娘山",
                "starttime", "05-01", "address", "成都", "max_num", "4"));
        MyInfoActivity profile = openProfile(me);
        waitFor("the header", () -> "旅行者小杨".equals(text(profile, R.id.tv_myinfo_nickname)));
        // Header counts are the number of the user's routes and invitations in the store: one each
        // here, so "路书 1" and "约游 1".
        assertEquals("路书 1", text(profile, R.id.tv_myinfo_route));
        assertEquals("约游 1", text(profile, R.id.tv_myinfo_invitation));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_myinfo_top_right).getVisibility());
        showTab(profile, 0, "摄影师");
        showTab(profile, 1, "川西小环线");
        showTab(profile, 2, "周末一起去爬四姑娘山");
    }

    @Test
    public void leadersProfileListsTheLeadersActivities() {
        Map<String, Object> leader = backend.store.addUser("13800000072", MD5.md5("secret1"), "领队老李");
        // istour 1 marks the user as a leader. The header must then show linkman "李领队" instead of
        // the nickname, the identity "领队", and an activity count, and tab 2 lists activities.
        leader.put("istour", 1);
        leader.put("linkman", "李领队");
        backend.store.add("activities", Backend.obj("caption", "青海湖骑行", "city", "西宁", "time", "07-01",
                "price", "800", "userId", String.valueOf(leader.get("id"))));
        MyInfoActivity profile = openProfile(leader);
        waitFor("the header", () -> "李领队".equals(text(profile, R.id.tv_myinfo_nickname)));
        assertEquals("领队", text(profile, R.id.tv_myinfo_identity));
        assertEquals("活动 1", text(profile, R.id.tv_myinfo_activity));
        showTab(profile, 2, "青海湖骑行");
    }

    @Test
    public void joiningAndLeavingAnInvitationOfTheProfile() {
        Map<String, Object> author = backend.store.addUser("13800000073", MD5.md5("secret1"), "旅行者小朱");
        Map<String, Object> appointment = backend.store.add("appointments", Backend.obj("userId", String.valueOf(author.get("id")),
                "description", "五一自驾去稻城", "starttime", "05-01", "address", "成都", "max_num", "3"));
        // The invitation's chat group is tied to it through captionid, holding only the author as
        // a member before the visitor joins.
        backend.store.add("chatGroups", Backend.obj("groupname", "五一自驾去稻城", "sortid", "5",
                "captionid", String.valueOf(appointment.get("id")), "members", new ArrayList<>(List.of(String.valueOf(author.get("id"))))));
        Map<String, Object> me = signIn("13800000074", "旅行者小秦");
        MyInfoActivity profile = openProfile(author);
        showTab(profile, 2, "加入");
        // Joining adds an appointmentEnrolls row linking the appointment's id to the signed-in
        // user's id, and the button turns to "取消".
        profile.findViewById(R.id.ll_item_invitation_join).performClick();
        showTab(profile, 2, "取消");
        Map<String, Object> enroll = backend.store.table("appointmentEnrolls").get(0);
        assertEquals(appointment.get("id"), enroll.get("appointmentId"));
        assertEquals(me.get("id"), enroll.get("userId"));
        // Clicking the same button again leaves the invitation: the row is removed and the button
        // shows "加入" once more.
        profile.findViewById(R.id.ll_item_invitation_join).performClick();
        showTab(profile, 2, "加入");
        assertTrue(backend.store.table("appointmentEnrolls").isEmpty());
    }

    @Test
    public void joiningAfterTheNextPageListsEachInvitationOnce() {
        Map<String, Object> author = backend.store.addUser("13800000077", MD5.md5("secret1"), "旅行者小韩");
        String uid = String.valueOf(author.get("id"));
        // Eleven invitations are more than the first page holds, so the eleventh only arrives when
        // the list loads its next page.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> appointment = backend.store.add("appointments", Backend.obj("userId", uid,
                    "description", "约伴" + i, "starttime", "05-01", "address", "成都", "max_num", "3"));
            backend.store.add("chatGroups", Backend.obj("groupname", "约伴" + i, "sortid", "5",
                    "captionid", String.valueOf(appointment.get("id")), "members", new ArrayList<>(List.of(uid))));
        }
        signIn("13800000078", "旅行者小冯");
        MyInfoActivity profile = openProfile(author);
        showTab(profile, 2, "加入");
        PullToRefreshSwipeListView pull = fragment(profile, TabInfoInvitation.class).getView().findViewById(R.id.rv_fragment_info);
        ListView rows = pull.getRefreshableView();
        // scrolled to the end, the list loads the next page
        scrollTo(pull, 9, 8000);
        // The adapter count reaches 11 only after the second page has been added.
        waitFor("the next page", () -> rows.getAdapter().getCount() == 11);

        profile.findViewById(R.id.ll_item_invitation_join).performClick();
        waitFor("the join", () -> !backend.store.table("appointmentEnrolls").isEmpty());
        settle();
        // The listed ids are collected into a set, so a count above the set's size means the
        // reload after the join listed some invitation twice.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            ids.add(((InvitationListEntity.DataBean) rows.getAdapter().getItem(i)).getId());
        }
        assertEquals("an invitation is listed twice", ids.size(), rows.getAdapter().getCount());
    }

    @Test
    public void editingTheNicknameSavesAndShowsIt() {
        Map<String, Object> me = signIn("13800000075", "旅行者小许");
        MyInfoActivity profile = openProfile(me);
        waitFor("the header", () -> "旅行者小许".equals(text(profile, R.id.tv_myinfo_nickname)));
        click(profile, R.id.tv_myinfo_top_right);
        // next() follows the screen the profile started, so the edit chain runs through the
        // Intents the app itself builds.
        MineInfoActivity mine = next(profile, MineInfoActivity.class);
        TextView nickname = mine.findViewById(R.id.tv_mine_info_nickname);
        waitFor("the nickname row", () -> "旅行者小许".equals(nickname.getText().toString()));
        nickname.performClick();
        EditInfoActivity edit = next(mine, EditInfoActivity.class);
        assertEquals("旅行者小许", ((TextView) edit.findViewById(R.id.et_edit_info)).getText().toString());
        type(edit, R.id.et_edit_info, "旅行者大许");
        click(edit, R.id.tv_top_right_text);
        // Saving must update the nickname row on the info screen, finish the editor, refresh tab 0
        // of the still-open profile, and change the user map the backend keeps.
        waitFor("the new nickname", () -> "旅行者大许".equals(nickname.getText().toString()));
        assertTrue(edit.isFinishing());
        showTab(profile, 0, "旅行者大许");
        assertEquals("旅行者大许", me.get("nickname"));
    }

    @Test
    public void aMalformedPlateShowsTheAppsMessage() {
        Map<String, Object> me = signIn("13800000076", "旅行者小何");
        // type 2 opens the editor for the plate number with an empty starting value.
        EditInfoActivity edit = open(EditInfoActivity.class, new Intent().putExtra("type", 2).putExtra("value", ""));
        type(edit, R.id.et_edit_info, "A12");
        click(edit, R.id.tv_top_right_text);
        // "A12" is rejected with the app's message, and carcode is never written to the backend
        // user.
        assertEquals("车牌号格式不对", toast());
        assertNull(me.get("carcode"));
    }

    @Test
    public void anEmptyProfileReplyLeavesTheScreenOpen() {
        Map<String, Object> author = backend.store.addUser("13800000079", MD5.md5("secret1"), "旅行者小吕");
        // The profile request answers with an empty body. The screen must neither finish nor fill
        // the header, so the nickname stays "".
        backend.on("leader", "leaderInfo", req -> "");
        MyInfoActivity profile = openProfile(author);
        settle();
        assertFalse(profile.isFinishing());
        assertEquals("", text(profile, R.id.tv_myinfo_nickname));
    }

    @Test
    public void theAvatarViewerShowsThePictureOnceAfterTheHeaderIsRedrawn() {
        Map<String, Object> me = signIn("13800000080", "旅行者小苏");
        me.put("pic", "http://127.0.0.1:1/avatar.png");
        MyInfoActivity profile = openProfile(me);
        waitFor("the header", () -> "旅行者小苏".equals(text(profile, R.id.tv_myinfo_nickname)));
        // The nickname is changed in the backend only, so the header can change only if it is
        // fetched again.
        me.put("nickname", "旅行者老苏");
        // what the profile editor sends after a change of sex
        profile.sendLocalBroadcast(new Intent("broadcast_userinfo_change").putExtra("avatorsex", 1));
        waitFor("the redrawn header", () -> "旅行者老苏".equals(text(profile, R.id.tv_myinfo_nickname)));
        click(profile, R.id.iv_myinfo_avator);
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_img_show_index)).getText().toString());
    }

    @Test
    public void aJoinThatFailsSaysSo() {
        Map<String, Object> author = backend.store.addUser("13800000079", MD5.md5("secret1"), "旅行者小魏");
        backend.store.add("appointments", Backend.obj("userId", String.valueOf(author.get("id")),
                "description", "国庆去喀纳斯", "starttime", "10-01", "address", "乌鲁木齐", "max_num", "3"));
        signIn("13800000080", "旅行者小陶");
        MyInfoActivity profile = openProfile(author);
        showTab(profile, 2, "加入");
        // The answer is replaced only after the tab has loaded, so just the join request fails and
        // the screen must say "加入失败".
        backend.on("appointmentenroll", "create", req -> null);
        profile.findViewById(R.id.ll_item_invitation_join).performClick();
        waitFor("the failure", () -> "加入失败".equals(toast()));
    }
}
