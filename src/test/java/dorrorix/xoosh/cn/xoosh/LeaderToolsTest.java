/*
 * Checks the leader's screens against an in-process backend. leaderWithAnOrder signs a leader in
 * and seeds a three-day activity plus one member's order with two linkmen. It must run first,
 * since it sets the leader and activity fields that openPrivatePage and the tests read. The tests
 * then open LeaderToolActivity, LeaderUserinfoActivity, LeaderPrivateActivity or MsgEditActivity
 * with the activity id as an extra, act on views, and compare texts, toasts and the orders,
 * messages and qas tables.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.LeaderPrivateActivity;
import dorrorix.xoosh.cn.xoosh.activity.MsgEditActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderToolActivity;
import dorrorix.xoosh.cn.xoosh.activity.leader.LeaderUserinfoActivity;

/**
 * A leader's tools for an activity: the members and their orders (LeaderToolActivity, as the
 * activity's detail opens it, and the order it opens), and the leader's private page with its
 * members, reminders, insurance and Q&A messages.
 */
public class LeaderToolsTest extends BackendTestBase {

    /**
     * Set by leaderWithAnOrder; null until that runs.
     */
    private Map<String, Object> leader;
    /**
     * Read for its id by openPrivatePage and by the Intents the tests build.
     */
    private Map<String, Object> activity;

    /** A signed-in leader with an activity of three days, and a member's order of two people. */
    private Map<String, Object> leaderWithAnOrder() {
        leader = signIn("13800000011", "领队老张");
        // Runs from 2026-07-01 to 2026-07-03, stored with a totalday of 3.
        activity = backend.store.add("activities", Backend.obj("caption", "青海湖骑行", "userId", leader.get("id"),
                "starttime", "2026-07-01", "endtime", "2026-07-03", "totalday", 3));
        Map<String, Object> member = backend.store.addUser("13900000001", "", "小李");
        // Two linkmen: the first has an sfcode and insurance and signed set to "1"; the second has
        // a carcode, seatnum 5 and carpoolnum 3.
        List<Map<String, Object>> people = Arrays.asList(
                Backend.obj("linkman", "李雷", "identity", "gr", "mobile", "13900000001", "sfcode", "630102199001011234",
                        "insurance", "1", "signed", "1"),
                Backend.obj("linkman", "韩梅梅", "identity", "cz", "mobile", "13900000002", "carcode", "青A12345",
                        "seatnum", 5, "carpoolnum", 3));
        // total_price 1600 is personTotalAmount 800 plus carTotalAmount 800.
        backend.store.add("orders", Backend.obj("actId", activity.get("id"), "userId", member.get("id"),
                "order_id", "AC20260701001", "total_price", 1600, "discount", 100, "personTotalAmount", 800,
                "carTotalAmount", 800, "linkmen", people));
        return member;
    }

    private static View content(Activity activity) {
        // android.R.id.content is the frame holding the layout from setContentView, so searches
        // leave out the window decor.
        return activity.findViewById(android.R.id.content);
    }

    private LeaderPrivateActivity openPrivatePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderPrivateActivity.class)
                .putExtra("activityId", String.valueOf(activity.get("id")));
        return Robolectric.buildActivity(LeaderPrivateActivity.class, intent).setup().get();
    }

    @Test
    public void leaderToolListsTheMembersAndOpensTheirOrder() {
        leaderWithAnOrder();
        // The Intent of the activity detail's leader button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderToolActivity.class)
                .putExtra("activityId", String.valueOf(activity.get("id")));
        LeaderToolActivity tool = Robolectric.buildActivity(LeaderToolActivity.class, intent).setup().get();
        // The second linkman's name appearing marks the member list as loaded.
        waitFor("the members", () -> showsText(content(tool), "韩梅梅"));
        assertEquals("青海湖骑行", text(tool, R.id.tv_leader_tool_info_title));
        // The time line joins start and end dates with a hyphen.
        assertEquals("2026-07-01-2026-07-03", text(tool, R.id.tv_leader_tool_info_time));
        // 2 is the order's two linkmen and 1 is the one with car fields.
        assertEquals("2", text(tool, R.id.tv_leader_tool_nums_total));
        assertEquals("1", text(tool, R.id.tv_leader_tool_nums_car));
        assertEquals("3", text(tool, R.id.tv_leader_tool_nums_enroll));
        assertTrue(showsText(content(tool), "车主"));

        // Tapping the member row starts the order page, whose Intent is taken and built next.
        content(tool).findViewById(R.id.ll_item_leader_tool).performClick();
        Intent opened = shadowOf(tool).getNextStartedActivity();
        assertEquals(LeaderUserinfoActivity.class.getName(), opened.getComponent().getClassName());
        LeaderUserinfoActivity order = Robolectric.buildActivity(LeaderUserinfoActivity.class, opened).setup().get();
        waitFor("the order", () -> text(order, R.id.tv_leaderuserinfo_title).equals("订单号:AC20260701001"));
        // The price is shown with a leading space and the yen sign.
        assertEquals(" ¥ 1600", text(order, R.id.tv_leaderuserinfo_total_price));
        assertTrue(showsText(content(order), "青A12345"));
        assertTrue(showsText(content(order), "李雷"));
    }

    @Test
    public void privatePageListsTheOrdersAndARemindReachesTheMember() {
        Map<String, Object> member = leaderWithAnOrder();
        LeaderPrivateActivity page = openPrivatePage();
        // 共2人报名 counts both linkmen of the one order.
        waitFor("the orders", () -> showsText(content(page), "共2人报名"));
        assertEquals("青海湖骑行", text(page, R.id.tv_leaderprivate_title));
        assertTrue(showsText(content(page), "订单号：AC20260701001"));
        assertTrue(showsText(content(page), "未到"));

        // This button is expected to send the member a message stored in the messages table.
        content(page).findViewById(R.id.tv_leader_userinfo_tixing).performClick();
        waitFor("the reminder", () -> !backend.store.table("messages").isEmpty());
        Map<String, Object> notice = backend.store.table("messages").get(0);
        assertEquals(member.get("id"), notice.get("userId"));
        // The reminder is stored with sortId "3" for the member who placed the order.
        assertEquals("3", notice.get("sortId"));
        waitFor("the toast", () -> "已提醒".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void insuranceTabShowsTheDaysTheFeeAndWhoIsInsured() {
        leaderWithAnOrder();
        LeaderPrivateActivity page = openPrivatePage();
        // tv_leaderprivate02 opens the insurance tab.
        page.findViewById(R.id.tv_leaderprivate02).performClick();
        waitFor("the insurance", () -> showsText(content(page), "共3天"));
        // 5 a person a day (the catalogue), 3 days, 2 people.
        assertEquals("¥30", text(page, R.id.tv_insurence_money));
        assertTrue(showsText(content(page), "已购买"));
        assertTrue(showsText(content(page), "购买中"));
        // The insured list shows the first linkman's mobile and sfcode.
        View insured = page.findViewById(R.id.rv_insurence_info);
        assertTrue(showsText(insured, "13900000001") && showsText(insured, "630102199001011234"));
    }

    @Test
    public void insuranceFeeOpensOnceTheInsuranceIsShown() {
        leaderWithAnOrder();
        // The insurance reply is held until the latch opens, so the fee is tapped before any data
        // has arrived.
        CountDownLatch shown = holdReplies("leader", "insurance");
        LeaderPrivateActivity page = openPrivatePage();
        click(page, R.id.tv_leaderprivate02);
        // This tap comes while nothing is loaded; the test goes on only if it does not break the
        // page.
        click(page, R.id.tv_insurence_fee); // before the insurance arrives
        shown.countDown();
        waitFor("the insurance", () -> showsText(content(page), "共3天"));

        click(page, R.id.tv_insurence_fee);
        View fee = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The fee popup gives the two people and 5 × 3 days × 2 people = 30元.
        assertTrue(showsText(fee, "2人"));
        assertTrue(showsText(fee, "30元"));
    }

    @Test
    public void aMessageWrittenIsListedAndDeletedIsGone() {
        leaderWithAnOrder();
        // A controller is kept so the page can be paused and resumed after the edit screen closes.
        ActivityController<LeaderPrivateActivity> controller = Robolectric.buildActivity(LeaderPrivateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaderPrivateActivity.class)
                        .putExtra("activityId", String.valueOf(activity.get("id")))).setup();
        LeaderPrivateActivity page = controller.get();
        // tv_leaderprivate04 opens the messages tab, whose custom button may not exist until the
        // tab loads.
        page.findViewById(R.id.tv_leaderprivate04).performClick();
        waitFor("the messages tab", () -> page.findViewById(R.id.btn_msgset_custom) != null);
        page.findViewById(R.id.btn_msgset_custom).performClick();

        // The custom button starts MsgEditActivity, built from that Intent.
        Intent opened = shadowOf(page).getNextStartedActivity();
        MsgEditActivity edit = Robolectric.buildActivity(MsgEditActivity.class, opened).setup().get();
        ((EditText) edit.findViewById(R.id.et_msgset_fee)).setText("集合地点在哪？");
        ((EditText) edit.findViewById(R.id.et_msgset_fee_contain)).setText("西宁火车站东广场");
        edit.findViewById(R.id.btn_msgset_submit).performClick();
        waitFor("the message saved", edit::isFinishing);
        // The answer field is saved as answer on the first qas row.
        assertEquals("西宁火车站东广场", backend.store.table("qas").get(0).get("answer"));

        // The written message appears only after the page resumes.
        controller.pause().resume();
        waitFor("the message listed", () -> showsText(content(page), "集合地点在哪？"));
        content(page).findViewById(R.id.tv_msg_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The local clickText clicks every TextView whose text equals 删除 in the dialog.
        clickText(confirm.getWindow().getDecorView(), "删除");
        waitFor("the message gone", () -> backend.store.table("qas").isEmpty()
                && !showsText(content(page), "集合地点在哪？"));
    }

    @Test
    public void anEmptyMessageIsRefusedWithTheMessageShown() {
        leaderWithAnOrder();
        // Opened directly, with the activity id in the actId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgEditActivity.class)
                .putExtra("actId", String.valueOf(activity.get("id")));
        MsgEditActivity edit = Robolectric.buildActivity(MsgEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_msgset_fee_contain)).setText("西宁火车站东广场");
        edit.findViewById(R.id.btn_msgset_submit).performClick();
        waitFor("the refusal", () -> "请填写问题".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.table("qas").isEmpty());
        assertFalse(edit.isFinishing()); // the answer typed stays to be completed
        assertEquals("西宁火车站东广场", ((EditText) edit.findViewById(R.id.et_msgset_fee_contain)).getText().toString());
    }

    /**
     * Unlike the hotel tests' helper, this one clicks every matching TextView itself, without
     * going up to a list or a click listener and without idling afterwards.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }
}
