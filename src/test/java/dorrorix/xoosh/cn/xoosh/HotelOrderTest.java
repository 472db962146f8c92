/*
 * Robolectric tests that drive the leader's hotel screens against the in-memory backend store.
 * Each test seeds rows in backend.store: users through signIn or addUser, and orders through
 * order. It then builds an activity or fragment, acts on its views, waits for the asynchronous
 * replies to appear, and checks both the screen and the store rows. The assertions read the maps
 * that order and signIn returned, so they pass only when the screens' calls update those same
 * rows. order, leaderRooms and orderScreen build the fixtures, and pickARoom takes a room once the
 * day tabs have settled.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.HotelOrderActivity;
import dorrorix.xoosh.cn.xoosh.activity.HotelOrderInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.HotelSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.LeaderPrivateActivity;
import dorrorix.xoosh.cn.xoosh.activity.wallet.WalletListActivity;
import dorrorix.xoosh.cn.xoosh.fragment.HotelOrderFragment;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * The leader's hotel orders: rooms of an activity's day ordered, the order list, the order's
 * balance payment, cancelling, deleting and refunding.
 */
public class HotelOrderTest extends HotelTestBase {

    /** An order of two rooms of 西湖湖畔酒店 for the night of 2030-05-01. */
    private Map<String, Object> order(Map<String, Object> user, String status, int payflag) {
        // One room line: two rooms at 680 each, with status taken from the caller. CAN_REFUND and
        // cancelTime feed the refund hint that paidRoomIsRefundedToTheBalance waits for. flag "1"
        // is the value the refund test expects to become "0".
        Map<String, Object> room = Backend.obj("qunarorderid", "H203005010001-1", "ratePlanId", "50101",
                "ratePlanName", "大床房含双早", "numberofrooms", 2, "cost", 680.0, "refundruletype", "CAN_REFUND",
                "cancelTime", "2030-05-01 12:00", "orderStatus", status, "flag", "1");
        // total_price is 1360 = 2 × 680, and the balance tests rely on it: 2000 − 1360 = 640 after
        // paying, and 100 + 1360 = 1460 after a refund. payflag 0 stands for unpaid and 1 for paid
        // in these tests. The same status string fills both the order's orderstatus and the room's
        // orderStatus. Callers may edit the returned row, as the list test does with caption.
        return backend.store.add("hotelOrders", Backend.obj("order_id", "H203005010001", "userId", user.get("id"),
                "hotelid", "501", "caption", "西湖湖畔酒店", "arrivaldate", "2030-05-01", "departuredate", "2030-05-02",
                "nights", 1, "total_price", 1360.0, "flag", 1, "payflag", payflag, "orderstatus", status,
                "createtime", "2030-04-01 10:00", "rooms", Arrays.asList(room)));
    }

    /** The leader tools of a two-day activity in 杭州 from 2030-05-01, showing its rooms. */
    private LeaderPrivateActivity leaderRooms() {
        // Local midnight of 2030-05-01 in epoch seconds, in the system zone. The second day tab is
        // therefore 2030-05-02, which is the arrival date the order test expects.
        long start = LocalDate.of(2030, 5, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // The store assigns the id. It is passed as a string both to the activity's intent and to
        // the fragment's arguments.
        String actId = String.valueOf(backend.store.add("activities", Backend.obj("caption", "西湖骑行", "city", "杭州",
                "totalday", 2, "starttime", start)).get("id"));
        LeaderPrivateActivity leader = Robolectric.buildActivity(LeaderPrivateActivity.class,
                new Intent().putExtra("activityId", actId)).setup().get();
        HotelOrderFragment rooms = new HotelOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putString("activityId", actId);
        rooms.setArguments(arguments);
        // The fragment is swapped in by hand. The wait below needs both the hotel and the plan
        // name, so later steps find the room rows loaded.
        leader.getFragmentManager().beginTransaction().replace(R.id.fragment_container, rooms).commit();
        View page = leader.findViewById(R.id.fragment_container);
        waitFor("the day's hotel", () -> showsText(page, "西湖湖畔酒店") && showsText(page, "大床房含双早"));
        return leader;
    }

    /**
     * Opens the order detail screen for a stored order, with its store id as the hotelOrderId
     * string extra.
     */
    private HotelOrderInfoActivity orderScreen(Map<String, Object> order) {
        return Robolectric.buildActivity(HotelOrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HotelOrderInfoActivity.class).putExtra("hotelOrderId", String.valueOf(order.get("id")))).setup().get();
    }

    /**
     * The status label, read by the payment tests to tell 待付款 from 已付款.
     */
    private static TextView status(HotelOrderInfoActivity info) {
        return info.findViewById(R.id.tv_hotel_order_info_status);
    }

    @Test
    public void leaderToolsListTheUsersHotelOrders() {
        // Two orders exist, one per user, and the other user's order is renamed. The absence of
        // 外滩江景酒店 then proves the list shows only the signed-in user's orders.
        order(signIn("13800000010", "领队老张"), "WAIT_PAY", 0);
        order(backend.store.addUser("13800000011", MD5.md5("secret1"), "别人"), "CHECKED_IN", 1).put("caption", "外滩江景酒店");
        LeaderPrivateActivity leader = Robolectric.buildActivity(LeaderPrivateActivity.class,
                new Intent().putExtra("activityId", "1")).setup().get();
        leader.findViewById(R.id.tv_top_right).performClick();
        HotelOrderActivity orders = next(leader, HotelOrderActivity.class);
        View list = orders.findViewById(R.id.rv_hotel_order_lists);
        waitFor("the user's order", () -> showsText(list, "西湖湖畔酒店"));
        // The list shows WAIT_PAY as 待支付, and nights 1 with numberofrooms 2 as 1晚2间.
        assertTrue(showsText(list, "待支付"));
        assertTrue(showsText(list, "1晚2间"));
        assertFalse(showsText(list, "外滩江景酒店"));

        settle(); // the reload onResume asked for must not answer after the tab's
        ((TabLayout) orders.findViewById(R.id.tab_hotel_order)).getTabAt(2).select();
        waitFor("no paid order", () -> orders.findViewById(R.id.tv_hotel_order_empty).getVisibility() == View.VISIBLE);
    }

    /**
     * Takes one room of the day's first plan (¥680) once the rooms have loaded (twice: building
     * the day tabs selects the first day again, and that reply clears an earlier pick), then waits
     * for the total.
     */
    private static void pickARoom(View page) {
        settle();
        ((ViewGroup) find(page.findViewById(R.id.exp_hotel_order_info), AmountView.class)).getChildAt(2).performClick();
        waitFor("the total", () -> showsText(page, "¥680"));
    }

    @Test
    public void roomsPickedForADayOfTheActivityBecomeAnOrder() {
        // firstDay holds the first day's adapter. The wait can then tell that the second tab's
        // reply replaced it, rather than matching the first day's rows still on screen.
        signIn("13800000012", "领队小陈");
        LeaderPrivateActivity leader = leaderRooms();
        View page = leader.findViewById(R.id.fragment_container);
        ExpandableListView rooms = page.findViewById(R.id.exp_hotel_order_info);
        Object firstDay = rooms.getExpandableListAdapter();
        ((TabLayout) page.findViewById(R.id.hotel_order_info_tab)).getTabAt(1).select();
        waitFor("the second day's rooms", () -> rooms.getExpandableListAdapter() != firstDay && showsText(rooms, "大床房含双早"));

        ((ViewGroup) find(rooms, AmountView.class)).getChildAt(2).performClick();
        // One room of the first plan makes the total ¥680.
        waitFor("the total", () -> showsText(page, "¥680"));
        page.findViewById(R.id.tv_hotel_order_submit).performClick();
        // Submitting saves the order and starts the detail screen, so the started intent marks the
        // reply.
        waitFor("the new order", () -> shadowOf(leader).peekNextStartedActivity() != null);
        Map<String, Object> order = backend.store.table("hotelOrders").get(0);
        // The picked day is the second tab, so the arrival is 2030-05-02 and one room costs 680.
        assertEquals("2030-05-02", order.get("arrivaldate"));
        assertEquals(680.0, Backend.number(order, "total_price"), 0);

        HotelOrderInfoActivity info = next(leader, HotelOrderInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        // The detail screen lists the plan as 名称:1间 and shows the unpaid status as 待付款, not as the
        // list's 待支付.
        waitFor("the order's rooms", () -> showsText(screen, "大床房含双早:1间") && showsText(screen, "待付款"));
    }

    @Test
    public void roomsPickedForOneDayAreNotOrderedForAnother() {
        signIn("13800000019", "领队小林");
        LeaderPrivateActivity leader = leaderRooms();
        View page = leader.findViewById(R.id.fragment_container);
        ExpandableListView rooms = page.findViewById(R.id.exp_hotel_order_info);
        // The room is picked on the first day before switching days. Submitting on the second day
        // must be refused, so picks belong to their day.
        pickARoom(page);
        Object firstDay = rooms.getExpandableListAdapter();
        ((TabLayout) page.findViewById(R.id.hotel_order_info_tab)).getTabAt(1).select();
        waitFor("the second day's rooms", () -> rooms.getExpandableListAdapter() != firstDay && showsText(rooms, "大床房含双早"));

        page.findViewById(R.id.tv_hotel_order_submit).performClick();
        settle();
        // The toast asks for at least one room, and no order row is written.
        assertEquals("请至少选择一个房间！", toast());
        assertTrue(backend.store.table("hotelOrders").isEmpty());
    }

    @Test
    public void leavingTheRoomsBeforeTheOrderIsMadeClosesQuietly() {
        signIn("13800000020", "领队小吴");
        LeaderPrivateActivity leader = leaderRooms();
        View page = leader.findViewById(R.id.fragment_container);
        pickARoom(page);
        // The createOrder reply is held until the latch is counted down. That happens after
        // switching to the members' tab, so the reply reaches a fragment that is no longer shown.
        CountDownLatch gone = holdReplies("qunarhotel", "createOrder");

        page.findViewById(R.id.tv_hotel_order_submit).performClick();
        click(leader, R.id.tv_leaderprivate01); // the members' tab
        gone.countDown();
        settle(); // the order's reply comes to the rooms no longer shown
        // The order is still saved exactly once. The test passes as long as the late reply raises
        // nothing.
        assertEquals(1, backend.store.table("hotelOrders").size());
    }

    @Test
    public void moreHotelsListTheHotelsNearTheDaysHotel() {
        signIn("13800000013", "领队小周");
        LeaderPrivateActivity leader = leaderRooms();
        leader.findViewById(R.id.tv_more_hotel).performClick();
        HotelSearchActivity search = next(leader, HotelSearchActivity.class);
        EditText word = search.findViewById(R.id.et_hotel_search);
        word.setText("全季");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = search.findViewById(R.id.rv_hotel_search_list);
        waitFor("the hotel nearby", () -> showsText(list, "全季杭州武林广场店") && showsText(list, "距默认酒店"));
        assertFalse(showsText(list, "全季上海人民广场店"));
    }

    @Test
    public void orderIsPaidFromTheBalanceWithThePayPassword() {
        Map<String, Object> user = signIn("13800000014", "领队阿明");
        // A stored pay password hash, a balance that covers 1360, and ispaypwd 1 in SPManager make
        // up the paying user.
        user.put("paypwd", MD5.md5("123456"));
        user.put("balance", 2000);
        SPManager.getInstance().saveData("ispaypwd", 1);
        Map<String, Object> order = order(user, "WAIT_PAY", 0);
        HotelOrderInfoActivity info = orderScreen(order);
        waitFor("the unpaid order", () -> "待付款".contentEquals(status(info).getText()));
        info.findViewById(R.id.tv_hotel_order_info_pay).performClick();
        ((EditText) ((ViewGroup) popup().findViewById(R.id.gpv_normal)).getChildAt(1)).setText("123456");
        // Typing six digits into the password view is enough to pay, with no confirm click. The
        // status then turns 已付款.
        waitFor("the paid order", () -> "已付款".contentEquals(status(info).getText()));
        assertEquals(1.0, Backend.number(order, "payflag"), 0);
        // 2000 − 1360 = 640.
        assertEquals(640.0, Backend.number(user, "balance"), 0);

        // the payment is a bill of the wallet
        WalletListActivity wallet = Robolectric.buildActivity(WalletListActivity.class).setup().get();
        View bills = wallet.findViewById(R.id.rv_wallet_list);
        // The wallet lists the payment under the hotel's caption as - ¥1360.
        waitFor("the payment's bill", () -> showsText(bills, "西湖湖畔酒店") && showsText(bills, "- ¥1360"));
    }

    @Test
    public void wrongPayPasswordLeavesTheOrderUnpaid() {
        Map<String, Object> user = signIn("13800000015", "领队阿亮");
        user.put("paypwd", MD5.md5("123456"));
        user.put("balance", 2000);
        SPManager.getInstance().saveData("ispaypwd", 1);
        Map<String, Object> order = order(user, "WAIT_PAY", 0);
        HotelOrderInfoActivity info = orderScreen(order);
        waitFor("the unpaid order", () -> "待付款".contentEquals(status(info).getText()));
        info.findViewById(R.id.tv_hotel_order_info_pay).performClick();
        ((EditText) ((ViewGroup) popup().findViewById(R.id.gpv_normal)).getChildAt(1)).setText("654321");
        // A wrong password shows 支付密码错误, and the status, payflag and balance all stay as they
        // were.
        waitFor("the message", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款", status(info).getText().toString());
        assertEquals(0.0, Backend.number(order, "payflag"), 0);
        assertEquals(2000.0, Backend.number(user, "balance"), 0);
    }

    @Test
    public void unpaidOrderIsCancelledThenDeleted() {
        Map<String, Object> order = order(signIn("13800000016", "领队阿芳"), "WAIT_PAY", 0);
        HotelOrderActivity orders = Robolectric.buildActivity(HotelOrderActivity.class).setup().get();
        View list = orders.findViewById(R.id.rv_hotel_order_lists);
        waitFor("the order", () -> showsText(list, "待支付"));
        // Settling lets pending replies finish before the cancel button is clicked.
        settle();
        clickText(list, "取消订单");
        clickDialogButton("确认");
        waitFor("the order to go", () -> !showsText(list, "西湖湖畔酒店"));
        // Cancelling writes RESERVE_CANCELED into the test's own order row.
        assertEquals("RESERVE_CANCELED", order.get("orderstatus"));

        // A fresh list shows the cancelled order as 已取消. Deleting it removes the row from the
        // store.
        HotelOrderActivity again = Robolectric.buildActivity(HotelOrderActivity.class).setup().get();
        View cancelled = again.findViewById(R.id.rv_hotel_order_lists);
        waitFor("the cancelled order", () -> showsText(cancelled, "已取消"));
        settle();
        clickText(cancelled, "删除订单");
        clickDialogButton("确认");
        waitFor("the order deleted", () -> backend.store.table("hotelOrders").isEmpty());
    }

    @Test
    public void failedReservationIsDeleted() {
        order(signIn("13800000018", "领队阿强"), "RESERVE_FAILED", 0);
        HotelOrderActivity orders = Robolectric.buildActivity(HotelOrderActivity.class).setup().get();
        View list = orders.findViewById(R.id.rv_hotel_order_lists);
        // RESERVE_FAILED is shown as 已取消 too, and it can be deleted the same way.
        waitFor("the failed order", () -> showsText(list, "已取消"));
        settle();
        clickText(list, "删除订单");
        clickDialogButton("确认");
        waitFor("the order deleted", () -> backend.store.table("hotelOrders").isEmpty());
    }

    @Test
    public void paidRoomIsRefundedToTheBalance() {
        Map<String, Object> user = signIn("13800000017", "领队阿杰");
        user.put("balance", 100);
        // RESERVE_SUCCESS with payflag 1 is the paid case, which shows the refund hint built from
        // cancelTime.
        Map<String, Object> order = order(user, "RESERVE_SUCCESS", 1);
        HotelOrderInfoActivity info = orderScreen(order);
        View screen = info.getWindow().getDecorView();
        waitFor("the refund button", () -> showsText(screen, "仅2030-05-01 12:00前支持退款"));
        clickText(screen, "退款");
        clickDialogButton("确认");
        // The refund returns the full 1360: 100 + 1360 = 1460.
        waitFor("the refund", () -> Backend.number(user, "balance") == 1460.0);
        @SuppressWarnings("unchecked")
        Map<String, Object> room = (Map<String, Object>) ((List<?>) order.get("rooms")).get(0);
        // The refunded room's flag goes from "1" to "0".
        assertEquals("0", room.get("flag"));
    }
}
