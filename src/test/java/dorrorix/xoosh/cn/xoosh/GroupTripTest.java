/*
 * Covers group trips against the backend store. The tests seed groups ("appointments"), their
 * "chatGroups" rows and "appointmentEnrolls" rows directly, open the screens, and then check both
 * what the screens show and what the store holds. The map draws nothing here, so markers are read
 * from the search screen's marker list by reflection. Taps on a marker are delivered by finding
 * the marker-click listener inside the map object. Screens started for a result are not run; the
 * tests hand their result back through Robolectric's activity shadow. The steps at the end seed
 * the same tables and fields that the screens read and write.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.CreateGroupActivity;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.GroupMemberManageActivity;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.GroupNoticeActivity;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.MakeGroupActivtiy;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.MakeGroupInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.makegroup.MyGroupActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.entity.MakeGroupListEntity;
import dorrorix.xoosh.cn.xoosh.entity.MyGroupListBean;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * Group trips: finding groups by city and word on the map and joining one by its card or its
 * code, making one, my groups, and a group's members, recruiting, notice and next stop.
 */
public class GroupTripTest extends AccountSteps {
    /** An avatar the app's image loader can load here. */
    private static final String AVATAR = "android.resource://dorrorix.xoosh.cn.xoosh/drawable/img_aha_logo";

    // ---- finding and joining

    @Test
    public void groupsAreFoundByCityAndWordAndJoinedFromTheirCard() throws Exception {
        // 老张 makes three groups: two from 上海 and one from 杭州 to the same place, so both the city
        // filter and the word filter have something to drop.
        Map<String, Object> zhang = user("13800000002", "老张");
        String qiandao = group(zhang, "上海", "千岛湖", "123456");
        group(zhang, "上海", "黄山", "234567");
        String fromHangzhou = group(zhang, "杭州", "千岛湖", "345678");
        // me() signs 小王 in with 上海 as the current city, and the search starts from that city.
        me();
        MakeGroupActivtiy search = open(MakeGroupActivtiy.class, new Intent());
        assertEquals("上海", text(search, R.id.tv_make_group_search_start));
        // Only the two 上海 groups are listed, not the 杭州 one.
        waitFor("the city's two groups", () -> destinations(search).size() == 2);
        // the pin of my own position is no group's
        click(search, R.id.iv_make_group_location);
        // locationMark is the pin for one's own position, and tapping it must not open a group
        // card.
        tapMarker(search, (Marker) field(search, "locationMark"));
        assertEquals(View.GONE, search.findViewById(R.id.bottom_sheet2).getVisibility());

        EditText word = search.findViewById(R.id.et_make_group_search);
        word.setText("千岛湖");
        // The search runs on the editor's search action, not on a button.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The word narrows the list to 千岛湖, dropping 黄山.
        waitFor("the group to 千岛湖", () -> destinations(search).equals(List.of("千岛湖")));
        // Each marker carries its group's DataBean, and this one is the 上海 group to 千岛湖, not the
        // 杭州 one.
        assertEquals(qiandao, ((MakeGroupListEntity.DataBean) markers(search).get(0).getObject()).getId());
        // The route is given to the group only after the search has loaded. The route the card
        // then shows must therefore come from a lookup made when the marker is tapped.
        backend.store.find("appointments", qiandao).put("lineid",
                Backend.text(backend.store.add("lines", Backend.obj("caption", "千岛湖环湖线")), "id"));
        tapMarker(search, markers(search).get(0));
        waitFor("its route on its card", () -> "千岛湖环湖线".equals(text(search, R.id.tv_info_bottom_route)));

        // another city, from the city picker
        click(search, R.id.tv_make_group_search_start);
        // The city picker is started for a result and not run; its answer is handed back below
        // under its own KEY_PICKED_CITY.
        Intent picker = startedForResult(search);
        assertEquals(CitySelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(search).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(CitySelectActivity.KEY_PICKED_CITY, "杭州"));
        // After the switch, the single marker is the 杭州 group.
        waitFor("the group from 杭州", () -> markers(search).size() == 1
                && fromHangzhou.equals(((MakeGroupListEntity.DataBean) markers(search).get(0).getObject()).getId()));

        tapMarker(search, markers(search).get(0));
        settle();
        View card = search.findViewById(R.id.bottom_sheet2);
        waitFor("the group's card", () -> showsText(card, "老张"));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("千岛湖", text(search, R.id.tv_info_bottom_title));
        // The time line joins the fixture's start and end dates with a dash.
        assertEquals("出游时间:2030/05/01-2030/05/03", text(search, R.id.tv_info_bottom_time));
        assertEquals("", text(search, R.id.tv_info_bottom_route)); // this group has no route

        // The join button is found by its text on the card.
        tap(card, "加入");
        MakeGroupInfoActivity info = next(search, MakeGroupInfoActivity.class);
        assertEquals("加入成功", toast());
        // The join is recorded in the store's enrolments for that group.
        assertTrue(members(fromHangzhou).contains("小王"));
        waitFor("me among the members", () -> showsText(info.findViewById(R.id.rv_bottom_info), "小王"));
        assertEquals("千岛湖", text(info, R.id.tv_bottom_info_title));
    }

    @Test
    public void aGroupIsJoinedByItsCodeButNotByAWrongOneNorWhenItStoppedRecruiting() {
        Map<String, Object> zhang = user("13800000002", "老张");
        String open = group(zhang, "北京", "坝上草原", "123456");
        String full = group(zhang, "北京", "雾灵山", "654321");
        // An isfull of 1 marks the group as no longer recruiting.
        backend.store.find("appointments", full).put("isfull", 1);
        me();
        MakeGroupActivtiy search = open(MakeGroupActivtiy.class, new Intent());

        // This code matches no group.
        enterCode(search, "111111");
        waitFor("the wrong code's message", () -> "口令不正确".equals(toast()));
        enterCode(search, "654321");
        waitFor("the full group's message", () -> "该组队已停止招募".equals(toast()));
        // The refused join wrote no enrolment.
        assertFalse(members(full).contains("小王"));

        enterCode(search, "123456");
        MakeGroupInfoActivity info = next(search, MakeGroupInfoActivity.class);
        // The matching group's id is handed to the group screen as "groupId".
        assertEquals(open, info.getIntent().getStringExtra("groupId"));
        assertTrue(members(open).contains("小王"));
        waitFor("the group's card", () -> "坝上草原".equals(text(info, R.id.tv_bottom_info_title)));
    }

    // ---- making a group

    @Test
    public void aGroupMadeShowsInTheSearchAndInMyGroups() {
        Map<String, Object> me = me();
        MakeGroupActivtiy search = open(MakeGroupActivtiy.class, new Intent());
        click(search, R.id.tv_make_group_bottom_add);
        CreateGroupActivity create = next(search, CreateGroupActivity.class);

        // The date wheels are set directly; the picked days come back in the same yyyy/MM/dd form
        // the fixtures use.
        pickDate(create, R.id.tv_create_time_start, 2030, 10, 1);
        pickDate(create, R.id.tv_create_time_end, 2030, 10, 5);
        click(create, R.id.ll_create_des);
        Intent place = startedForResult(create);
        assertEquals(LocationActivity.class.getName(), place.getComponent().getClassName());
        // LocationActivity's answer is given with result code 101: a place name, its latitude and
        // longitude as strings, and a comma-separated address.
        shadowOf(create).receiveResult(place, 101, new Intent().putExtra("mylocation", "千岛湖")
                .putExtra("latitude", "29.60").putExtra("longitude", "119.04").putExtra("address", "浙江省,杭州市,淳安县"));
        type(create, R.id.tv_create_content, "国庆自驾千岛湖，还差两人");
        // A line owned by me is stored first, because the route picker's answer is its caption and
        // its id joined by ";".
        String line = Backend.text(backend.store.add("lines", Backend.obj("caption", "千岛湖环湖", "userId", me.get("id"))), "id");
        click(create, R.id.ll_create_route_about);
        Intent route = startedForResult(create);
        assertEquals(MyRouteActivity.class.getName(), route.getComponent().getClassName());
        shadowOf(create).receiveResult(route, Activity.RESULT_OK, new Intent().putExtra("zd_route_about", "千岛湖环湖;" + line));
        click(create, R.id.tv_top_right);
        waitFor("the group made", () -> "创建成功".equals(toast()));

        Map<String, Object> made = backend.store.table("appointments").get(0);
        assertEquals(me.get("id"), made.get("userId"));
        assertEquals("2030/10/01", made.get("starttime"));
        assertEquals("2030/10/05", made.get("endtime"));
        // The start city comes from the "上海市" that me() saves, but it is stored as 上海. The end
        // city 杭州市 is the second part of the address handed back above.
        assertEquals("上海", made.get("startcity"));
        assertEquals("杭州市", made.get("endcity"));
        assertEquals("1", made.get("isopen"));
        assertEquals(line, made.get("lineid"));
        // The group's code is six digits, and its first digit is not zero.
        assertTrue(String.valueOf(made.get("password")).matches("[1-9][0-9]{5}"));

        // A fresh search lists the new group among the 上海 groups.
        MakeGroupActivtiy again = open(MakeGroupActivtiy.class, new Intent());
        waitFor("its marker", () -> destinations(again).equals(List.of("千岛湖")));

        MyGroupActivity mine = open(MyGroupActivity.class, new Intent());
        View list = mine.findViewById(R.id.swiplv_my_group_list);
        waitFor("the group in my groups", () -> showsText(list, "千岛湖"));
        assertTrue(showsText(list, "出游时间:2030/10/01-2030/10/05"));
        assertTrue(showsText(list, "编辑"));
    }

    @Test
    public void aGroupWithoutItsDatesIsNotMade() {
        me();
        CreateGroupActivity create = open(CreateGroupActivity.class, new Intent());
        type(create, R.id.tv_create_content, "说走就走");
        click(create, R.id.tv_top_right);
        // The start date is checked first; with both dates set, the missing destination is
        // reported next.
        assertEquals("出发时间不能为空！", toast());
        pickDate(create, R.id.tv_create_time_start, 2030, 10, 1);
        pickDate(create, R.id.tv_create_time_end, 2030, 10, 5);
        click(create, R.id.tv_top_right);
        assertEquals("目的地不能为空！", toast());
        // Idles so that any late create request would have reached the store before the check
        // below.
        idleFor(java.time.Duration.ofMillis(500));
        assertTrue(backend.store.table("appointments").isEmpty());
    }

    // ---- my groups, members, recruiting, notice, next stop

    @Test
    public void myGroupsListTheJoinedGroupAndLeavingItTakesMeOut() {
        Map<String, Object> zhang = user("13800000002", "老张");
        String joined = group(zhang, "上海", "崇明岛", "123456");
        Map<String, Object> me = me();
        // 小王 is enrolled and added to the chat group directly, without using the screens.
        join(joined, me);
        MyGroupActivity mine = open(MyGroupActivity.class, new Intent());
        TabLayout tabs = mine.findViewById(R.id.tab_my_group_info);
        settle(); // no reload of the tab before may answer after this one
        tabs.getTabAt(1).select();
        View list = mine.findViewById(R.id.swiplv_my_group_list);
        waitFor("the joined group", () -> showsText(list, "崇明岛"));

        tap(list, "退出");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms leaving.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list reloaded without it may toast that it is empty after this
        waitFor("leaving", () -> ShadowToast.showedToast("已退出组队"));
        assertFalse(members(joined).contains("小王"));
        // Leaving also removes me from the group's chat, leaving only the maker.
        assertEquals(List.of(zhang.get("id")), backend.store.find("chatGroups", chatOf(joined)).get("members"));
    }

    @Test
    public void anEditAfterTheSecondPageListsEachOfMyGroupsOnce() throws Exception {
        Map<String, Object> me = me();
        List<String> ids = new ArrayList<>();
        // Nine groups are one more than the first page of 8. Their codes run from 123451 to
        // 123459, so ids.get(0) has 123451.
        for (int i = 1; i <= 9; i++) {
            ids.add(group(me, "上海", "目的地" + i, "12345" + i));
        }
        MyGroupActivity mine = open(MyGroupActivity.class, new Intent());
        @SuppressWarnings("unchecked")
        List<MyGroupListBean.DataBean> rows = (List<MyGroupListBean.DataBean>) field(mine, "groupLists");
        waitFor("the first page", () -> rows.size() == 8);
        // the list scrolled to its end loads the next page
        Method loadNext = PullToRefreshBase.class.getDeclaredMethod("startLoading");
        loadNext.setAccessible(true);
        loadNext.invoke(mine.findViewById(R.id.swiplv_my_group_list));
        waitFor("the second page", () -> rows.size() == 9);

        CreateGroupActivity edit = open(CreateGroupActivity.class, new Intent().putExtra("isMine", true).putExtra("groupId", ids.get(0)));
        waitFor("the group's code", () -> "123451".equals(text(edit, R.id.tv_create_code)));
        // Stopping recruiting changes a group that already sits on the second page.
        click(edit, R.id.tv_create_manage_stop);
        waitFor("recruiting stopped", () -> "开启招募".equals(text(edit, R.id.tv_create_manage_stop)));
        // Lets any reload of my groups finish before the rows are counted.
        settle();
        List<String> listed = new ArrayList<>();
        for (MyGroupListBean.DataBean row : rows) {
            listed.add(row.getId());
        }
        // A set the same size as the list means no group id is listed twice.
        assertEquals(new HashSet<>(listed).size(), listed.size());
    }

    @Test
    public void theMakerRemovesAMemberAndStopsRecruiting() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "舟山", "123456");
        Map<String, Object> li = user("13800000003", "小李");
        Map<String, Object> zhao = user("13800000004", "小赵");
        li.put("id", "9902"); // 小赵's id ends 小李's, as 2 ends 12
        zhao.put("id", "902");
        join(id, li);
        join(id, zhao);
        CreateGroupActivity edit = open(CreateGroupActivity.class, new Intent().putExtra("isMine", true).putExtra("groupId", id));
        waitFor("the group's code", () -> "123456".equals(text(edit, R.id.tv_create_code)));

        // Opens the member manager for this group.
        click(edit, R.id.rl_create_route_manager);
        GroupMemberManageActivity members = next(edit, GroupMemberManageActivity.class);
        View grid = members.findViewById(R.id.rv_member_manager);
        waitFor("the members", () -> showsText(grid, "小赵"));
        // The top-right text switches manage mode on and off.
        click(members, R.id.tv_top_right);
        avatarOf(grid, "小李").performClick(); // chosen, then dropped on leaving manage mode
        click(members, R.id.tv_top_right);
        click(members, R.id.tv_top_right);
        // 小李 is chosen, and 小赵 is chosen and then unchosen, so only 小李 should be deleted.
        avatarOf(grid, "小李").performClick();
        avatarOf(grid, "小赵").performClick();
        avatarOf(grid, "小赵").performClick(); // and unchosen again
        click(members, R.id.tv_member_manage_del);
        waitFor("小李 removed", () -> !members(id).contains("小李"));
        // 小赵 stays even though his id, 902, ends 小李's id, 9902.
        assertEquals(List.of("小赵"), members(id));
        waitFor("the grid without 小李", () -> !showsText(grid, "小李") && showsText(grid, "小赵"));

        click(edit, R.id.tv_create_manage_stop);
        waitFor("recruiting stopped", () -> "开启招募".equals(text(edit, R.id.tv_create_manage_stop)));
        // Stopping recruiting sets isfull to 1, and the button then offers "开启招募".
        assertEquals(1, (int) Backend.number(backend.store.find("appointments", id), "isfull"));
    }

    @Test
    public void membersThatFailToLoadLeaveNothingToManage() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "嵊泗", "123456");
        // The view request answers null, standing in for members that fail to load.
        backend.on("appointment", "view", req -> null);
        GroupMemberManageActivity members = open(GroupMemberManageActivity.class,
                new Intent().putExtra("groupId", id).putExtra("userId", String.valueOf(me.get("id"))));
        settle();
        click(members, R.id.tv_top_right);
        // With nothing loaded, the manage tap does not switch modes, and the title still reads
        // "管理".
        assertEquals("管理", text(members, R.id.tv_top_right));
    }

    @Test
    public void theMakerDissolvesTheGroup() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "普陀山", "123456");
        join(id, user("13800000003", "小李"));
        CreateGroupActivity edit = open(CreateGroupActivity.class, new Intent().putExtra("isMine", true).putExtra("groupId", id));
        waitFor("the group's code", () -> "123456".equals(text(edit, R.id.tv_create_code)));
        click(edit, R.id.tv_create_manage_dissolve);
        // The confirm dialog's "解散" option is found by its text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解散");
        waitFor("the group dissolved", edit::isFinishing);
        assertEquals("组队已解散", toast());
        // Dissolving removes the group, every enrolment in it and its chat group.
        assertNull(backend.store.find("appointments", id));
        assertTrue(members(id).isEmpty());
        assertNull(chatOf(id));
    }

    @Test
    public void theMakersNoticeIsKeptAndShownReadOnlyToMembers() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "莫干山", "123456");
        MakeGroupInfoActivity info = open(MakeGroupInfoActivity.class, new Intent().putExtra("groupId", id));
        waitFor("the group", () -> "莫干山".equals(text(info, R.id.tv_bottom_info_title)));
        info.findViewById(R.id.ll_bottom_info_notice).performClick();
        GroupNoticeActivity notice = next(info, GroupNoticeActivity.class);
        // To the maker, the top-right action reads "发布".
        assertEquals("发布", text(notice, R.id.tv_top_right));
        type(notice, R.id.et_group_notice, "周六早上七点人民广场集合");
        click(notice, R.id.tv_top_right);
        waitFor("the notice published", notice::isFinishing);
        assertEquals("周六早上七点人民广场集合", backend.store.find("appointments", id).get("notice"));

        // a member reads it
        Map<String, Object> li = user("13800000003", "小李");
        join(id, li);
        // Writing another user's token and userId into SPManager makes the next screens act as 小李.
        SPManager.getInstance().saveData("token", backend.store.signIn(li));
        SPManager.getInstance().saveData("userId", String.valueOf(li.get("id")));
        MakeGroupInfoActivity membersView = open(MakeGroupInfoActivity.class, new Intent().putExtra("groupId", id));
        waitFor("the group", () -> "莫干山".equals(text(membersView, R.id.tv_bottom_info_title)));
        membersView.findViewById(R.id.ll_bottom_info_notice).performClick();
        GroupNoticeActivity read = next(membersView, GroupNoticeActivity.class);
        assertEquals("周六早上七点人民广场集合", text(read, R.id.et_group_notice));
        // A member sees the notice in a disabled field, with no publish action shown.
        assertFalse(read.findViewById(R.id.et_group_notice).isEnabled());
        assertEquals(View.INVISIBLE, read.findViewById(R.id.tv_top_right).getVisibility());
    }

    @Test
    public void theChatAndNavigationOfADissolvedGroupOpenNothing() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "普陀山", "123456");
        // Clearing the table leaves the id pointing at a group the backend no longer has.
        backend.store.table("appointments").clear();
        MakeGroupInfoActivity info = open(MakeGroupInfoActivity.class, new Intent().putExtra("groupId", id));
        settle();
        click(info, R.id.tv_bottom_info_chat);
        click(info, R.id.iv_make_group_info_mine);
        // Neither the chat nor the navigation tap started any screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void theNextStopPickedOnTheMapIsKeptAndShown() {
        Map<String, Object> me = me();
        String id = group(me, "上海", "杭州", "123456");
        MakeGroupInfoActivity info = open(MakeGroupInfoActivity.class, new Intent().putExtra("groupId", id));
        waitFor("the group", () -> "杭州".equals(text(info, R.id.tv_bottom_info_title)));
        click(info, R.id.iv_make_group_info_search_edit);
        // Setting the next stop before a place is chosen is refused.
        assertEquals("目的地不能为空！", toast());

        // Clicking the search field starts LocationActivity for a result, and its answer is handed
        // back below.
        click(info, R.id.et_make_group_info_search);
        Intent place = startedForResult(info);
        assertEquals(LocationActivity.class.getName(), place.getComponent().getClassName());
        shadowOf(info).receiveResult(place, 101, new Intent().putExtra("mylocation", "西湖")
                .putExtra("latitude", "30.25").putExtra("longitude", "120.14").putExtra("address", "浙江省,杭州市,西湖区"));
        click(info, R.id.iv_make_group_info_search_edit);
        waitFor("the next stop set", () -> "设置成功".equals(toast()));
        @SuppressWarnings("unchecked")
        Map<String, Object> next = (Map<String, Object>) backend.store.find("appointments", id).get("next_destination");
        assertEquals("西湖", next.get("caption"));
        assertEquals("30.25", next.get("amap_lat"));
        assertEquals("浙江省,杭州市,西湖区", next.get("address"));

        // the screen shows the next stop of a group with a route
        String line = Backend.text(backend.store.add("lines", Backend.obj("caption", "杭州三日游", "userId", me.get("id"))), "id");
        backend.store.find("appointments", id).put("lineid", line);
        MakeGroupInfoActivity again = open(MakeGroupInfoActivity.class, new Intent().putExtra("groupId", id));
        waitFor("the route", () -> "杭州三日游".equals(text(again, R.id.tv_bottom_info_route)));
        // The search field shows the stored next stop.
        assertEquals("西湖", text(again, R.id.et_make_group_info_search));
    }

    // ---- steps

    /** Signs 小王 in, with an avatar, in 上海. */
    private Map<String, Object> me() {
        Map<String, Object> me = signIn("13800000001", "小王");
        me.put("pic", AVATAR);
        SPManager.getInstance().saveData("curCity", "上海市");
        return me;
    }

    private Map<String, Object> user(String phone, String nickname) {
        // Every helper-made user gets the same MD5-hashed password and the avatar the image loader
        // can load.
        Map<String, Object> user = backend.store.addUser(phone, MD5.md5("secret1"), nickname);
        user.put("pic", AVATAR);
        return user;
    }

    /** A group trip of the maker, as the app makes one, with its chat group; returns its id. */
    private String group(Map<String, Object> maker, String from, String to, String code) {
        String makerId = Backend.text(maker, "id");
        // Every fixture group runs 2030/05/01–2030/05/03, with fixed coordinates, open and
        // recruiting, and an empty notice.
        String id = Backend.text(backend.store.add("appointments", Backend.obj("userId", makerId,
                "starttime", "2030/05/01", "endtime", "2030/05/03", "description", "一起去" + to, "startcity", from,
                "destination", to, "mdd_address", to, "mdd_amap_lat", "30.0", "mdd_amap_lng", "120.0",
                "isopen", "1", "password", code, "isfull", 0, "notice", "")), "id");
        // The chat group is linked to the group by captionid. Its members start as the maker
        // alone, in a mutable ArrayList, because join and leaving change that list.
        backend.store.add("chatGroups", Backend.obj("groupname", to, "sortid", "5", "captionid", id,
                "members", new ArrayList<>(List.of(makerId))));
        return id;
    }

    /** The user joins the group as the app's join does. */
    private void join(String groupId, Map<String, Object> user) {
        // Joining writes both the enrolment and the chat membership, matching what the screens
        // check.
        backend.store.add("appointmentEnrolls", Backend.obj("appointmentId", groupId, "userId", Backend.text(user, "id")));
        @SuppressWarnings("unchecked")
        List<Object> members = (List<Object>) backend.store.find("chatGroups", chatOf(groupId)).get("members");
        members.add(Backend.text(user, "id"));
    }

    /**
     * Finds the chat group by its captionid, returning null when there is none, as after a
     * dissolve.
     */
    private String chatOf(String groupId) {
        for (Map<String, Object> chat : backend.store.table("chatGroups")) {
            if (groupId.equals(Backend.text(chat, "captionid"))) {
                return Backend.text(chat, "id");
            }
        }
        return null;
    }

    /** The nicknames of those who joined the group, as the backend keeps them. */
    private List<String> members(String groupId) {
        List<String> names = new ArrayList<>();
        // Holds the store's monitor while walking the table, so the walk does not overlap any
        // change made under the same lock.
        synchronized (backend.store) {
            for (Map<String, Object> enrolment : backend.store.table("appointmentEnrolls")) {
                if (groupId.equals(Backend.text(enrolment, "appointmentId"))) {
                    // Each enrolment's userId is resolved to that user's nickname in the users
                    // table.
                    names.add(Backend.text(backend.store.find("users", Backend.text(enrolment, "userId")), "nickname"));
                }
            }
        }
        return names;
    }

    /** The screen the activity started for a result. */
    private static Intent startedForResult(Activity activity) {
        // Pops the same start from the plain started-screen queue too, so a later next call does
        // not pick it up.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The avatar of the member tile with that nickname. */
    private static View avatarOf(View grid, String nickname) {
        ViewGroup list = (ViewGroup) grid;
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            // Tiles are matched by their name text, and the avatar view of the first match is
            // returned.
            if (nickname.contentEquals(((TextView) tile.findViewById(R.id.tv_grid_memeber_name)).getText())) {
                return tile.findViewById(R.id.iv_grid_memeber);
            }
        }
        throw new AssertionError("no member " + nickname);
    }

    /** Types the code into the code dialog and confirms. */
    private static void enterCode(MakeGroupActivtiy search, String code) {
        // The code dialog is opened from the search screen's bottom bar.
        click(search, R.id.tv_make_group_bottom_pwd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_pop_make_group_pwd)).setText(code);
        dialog.findViewById(R.id.tv_pop_make_group_confirm).performClick();
    }

    /** Taps the date field and picks that day in the date picker. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in view order, and the first three are taken as year, month and
        // day.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // The picker is confirmed by tapping its "确定" text.
        tap(picker.getWindow().getDecorView(), "确定");
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Depth-first; a matching view is not searched further, so matches nested inside it are
        // not collected.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the shown view whose text is exactly that text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // Takes the first shown TextView, in tree order, whose text equals the given text
            // exactly.
            if (view.isShown() && text.contentEquals(view.getText())) {
                View target = view;
                // Climbs to the nearest ancestor with a click listener, such as a card button
                // around its label. If there is none, it clicks the last View reached before the
                // parent stops being a View.
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    // ---- the map

    /** The search's markers on the map. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(MakeGroupActivtiy search) {
        // Returns a copy, so later changes made by the screen do not alter the caller's snapshot.
        return new ArrayList<>((List<Marker>) field(search, "markerSearchLists"));
    }

    /** Where the markers on the map say their groups go. */
    private static List<String> destinations(MakeGroupActivtiy search) {
        List<String> out = new ArrayList<>();
        for (Marker marker : markers(search)) {
            out.add(((MakeGroupListEntity.DataBean) marker.getObject()).getDestination());
        }
        return out;
    }

    /**
     * Taps a marker. The map's engine draws nothing here, so the tap is the call the map makes to
     * the marker listener the screen set on it (found among the map's objects).
     */
    private static void tapMarker(MakeGroupActivtiy search, Marker marker) {
        AMap map = (AMap) field(search, "aMap");
        // A depth of 6 and an identity set bound the walk through the map's objects.
        AMap.OnMarkerClickListener listener = find(field(map, "mapDelegate"), 6, new IdentityHashMap<>());
        assertNotNull("no marker listener on the map", listener);
        listener.onMarkerClick(marker);
    }

    private static AMap.OnMarkerClickListener find(Object object, int depth, IdentityHashMap<Object, Object> seen) {
        // Cuts null values, exhausted depth and objects already visited. IdentityHashMap.put
        // returns the earlier value, so cycles end here, while equal but distinct objects are each
        // walked.
        if (object == null || depth < 0 || seen.put(object, object) != null) {
            return null;
        }
        if (object instanceof AMap.OnMarkerClickListener) {
            return (AMap.OnMarkerClickListener) object;
        }
        List<Object> children = new ArrayList<>();
        // The walk follows collections and map values, and opens fields only on objects from the
        // map library's own packages. Other objects are leaves, unless they are the listener
        // itself, which the check above catches first.
        if (object instanceof Collection) {
            children.addAll((Collection<?>) object);
        } else if (object instanceof Map) {
            children.addAll(((Map<?, ?>) object).values());
        } else if (object.getClass().getName().startsWith("com.amap.") || object.getClass().getName().startsWith("com.autonavi.")) {
            for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only instance fields of reference type can hold a listener.
                    if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        try {
                            field.setAccessible(true);
                            children.add(field.get(object));
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            // a field the map keeps to itself
                        }
                    }
                }
            }
        }
        // Returns the first listener found, depth-first.
        for (Object child : children) {
            AMap.OnMarkerClickListener found = find(child, depth - 1, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so a field declared in a
            // superclass fails. Any failure becomes an AssertionError that fails the test.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
