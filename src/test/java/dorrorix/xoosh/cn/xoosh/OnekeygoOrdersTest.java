/*
 * Robolectric tests of the orders of one route's trip: hotel, ticket and insurance orders are
 * seeded into the backend store, opened from OneKeyGoActivity's lists or started directly by id,
 * then cancelled, deleted, refunded or paid. After each step the order row, the user's balance,
 * the bills table and the status texts are checked. signInWithRoute() sets the user and line that
 * order() and openTrip() read, so it must run first; hotelOrder() and payTicketFromBalance() build
 * on order(). Confirm dialogs are answered with confirm(), and settle() runs queued work before
 * the asserts.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderHotelActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderInsurenceActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoOrderTicketActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoPayActivity;
import dorrorix.xoosh.cn.xoosh.utils.MD5;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * The orders of a route's trip, listed on its trip screen: each opens its detail, where it is
 * cancelled, refunded or deleted as its state allows; an unpaid one is paid from its row.
 */
public class OnekeygoOrdersTest extends OnekeygoTestBase {
    /**
     * Set by signInWithRoute(); order() and openTrip() read them, so they stay null until it runs.
     */
    private Map<String, Object> user;
    private String lineId;

    private void signInWithRoute() {
        user = signIn("13800000031", "小王");
        lineId = Backend.text(route("成都三日游", "成都", 3), "id");
    }

    private OneKeyGoActivity openTrip() {
        // The trip screen takes the route's id under the extra lineid, in lower case.
        OneKeyGoActivity trip = start(OneKeyGoActivity.class, intent(OneKeyGoActivity.class, "lineid", lineId));
        settle();
        return trip;
    }

    private Map<String, Object> order(String table, Object... fields) {
        // Defaults tie the order to the user and line with flag 1, payflag 0 and a creation time
        // in seconds; the caller's fields are put afterwards and override any default, as payflag
        // 1 does for paid orders.
        Map<String, Object> order = Backend.obj("userId", user.get("id"), "lineId", lineId, "flag", 1, "payflag", 0,
                "createtime", System.currentTimeMillis() / 1000);
        order.putAll(Backend.obj(fields));
        return backend.store.add(table, order);
    }

    /** Taps a group of an expandable list open, then its order row showing the text. */
    private static void openOrder(ExpandableListView list, String group, String row) {
        // The group must be expanded before its rows exist, and the rows come only after the
        // backend answers, hence the wait between the two clicks.
        clickItem(list, group);
        waitFor("the orders of " + group, () -> row(list, row) != null);
        clickRow(list, row);
    }

    /** A room order of the trip's first night at 成都锦江宾馆 (HotelModule's model), of that status. */
    private Map<String, Object> hotelOrder(String status, int payflag) {
        // The stay starts five days ahead and lasts one night, with one room at 420, the same sum
        // as total_price and the later refund.
        LocalDate arrival = LocalDate.now().plusDays(5);
        Map<String, Object> room = Backend.obj("qunarorderid", "H1-1", "ratePlanId", "p1011", "ratePlanName", "含双早",
                "roomName", "高级大床房", "bedType", "大床1.8米", "numberofrooms", 1, "cost", 420,
                "refundruletype", "CAN_REFUND", "orderStatus", status, "flag", "1");
        return order("hotelOrders", "order_id", "H1", "hotelid", "h101", "caption", "成都锦江宾馆", "dayId", "1",
                "arrivaldate", arrival.toString(), "departuredate", arrival.plusDays(1).toString(), "nights", 1,
                "linkman", "张三", "mobile", "13900000001", "total_price", 420, "orderstatus", status,
                "payflag", payflag, "rooms", List.of(room));
    }

    @Test
    public void unpaidHotelOrderIsCancelledThenDeleted() {
        signInWithRoute();
        Map<String, Object> order = hotelOrder("WAIT_PAY", 0);
        OneKeyGoActivity trip = openTrip();
        openOrder(trip.findViewById(R.id.exp_onekeygo_hotel), "D1", "成都锦江宾馆 高级大床房");
        OnekeyGoOrderHotelActivity detail = follow(trip, OnekeyGoOrderHotelActivity.class);
        settle();
        assertEquals("待付款", text(detail, R.id.tv_onekeygo_order_hotel_status));
        assertEquals("张三", text(detail, R.id.tv_onekeygo_order_hotel_visitor));

        // The first press cancels, setting flag to 0 and turning the button into 删除订单; the second
        // press deletes the row and closes the detail.
        click(detail, R.id.btn_onekeygo_hotel_cancel);
        confirm();
        settle();
        assertEquals(0, (int) Backend.number(order, "flag"));
        assertEquals("已取消", text(detail, R.id.tv_onekeygo_order_hotel_status));
        assertEquals("删除订单", text(detail, R.id.btn_onekeygo_hotel_cancel));

        click(detail, R.id.btn_onekeygo_hotel_cancel);
        confirm();
        settle();
        assertTrue(backend.store.table("hotelOrders").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void paidHotelOrderIsRefundedToTheBalanceWithItsBill() {
        signInWithRoute();
        Map<String, Object> order = hotelOrder("RESERVE_SUCCESS", 1);
        // Opened straight from the order's id under orderid, without the trip screen.
        OnekeyGoOrderHotelActivity detail = start(OnekeyGoOrderHotelActivity.class,
                intent(OnekeyGoOrderHotelActivity.class, "orderid", Backend.text(order, "id")));
        settle();
        assertEquals("未入住", text(detail, R.id.tv_onekeygo_order_hotel_status));

        // The refund needs no confirm dialog: one press returns 420 to the balance and writes a
        // bill for order H1 with outin 1.
        click(detail, R.id.btn_onekeygo_hotel_cancel); // 申请退款
        settle();
        assertEquals(420, Backend.number(user, "balance"), 0);
        Map<String, Object> bill = backend.store.table("bills").get(0);
        assertEquals("H1", Backend.text(bill, "orderId"));
        assertEquals("1", Backend.text(bill, "outin"));
        assertEquals("退款成功", text(detail, R.id.tv_onekeygo_order_hotel_status));
    }

    @Test
    public void paidTicketOrderShowsItsCodeAndAsksForTheRefund() {
        signInWithRoute();
        // A paid order for two tickets with one traveller, so the code line should report 共2张 and
        // the list the traveller's id number.
        Map<String, Object> order = order("scenicOrders", "productId", "s101", "productName", "都江堰景区",
                "goodsId", "g1011", "caption", "成人票", "rule", "无需换票", "ways", "凭身份证原件刷证入园",
                "visitDate", LocalDate.now().plusDays(2).toString(), "quantity", 2, "totalPrice", 160,
                "travellers", List.of(Backend.obj("name", "张三", "mobile", "13900000001", "credentials", "510104199001011234")),
                "payflag", 1, "paytime", System.currentTimeMillis() / 1000, "transaction_id", "T20260001");
        OneKeyGoActivity trip = openTrip();
        openOrder(trip.findViewById(R.id.exp_onekeygo_ticket), "都江堰景区", "成人票");
        OnekeyGoOrderTicketActivity detail = follow(trip, OnekeyGoOrderTicketActivity.class);
        settle();
        assertEquals("未使用", text(detail, R.id.tv_onekeygo_order_ticket_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_code).getVisibility());
        assertEquals("凭此码入园，共2张", text(detail, R.id.tv_order_code));
        assertTrue(showsText(detail.findViewById(R.id.rv_onekeygo_order_ticket), "510104199001011234"));

        // The refund sets payflag to 2, shown as 退款中, and hides the cancel-or-pay bar so it cannot
        // be pressed again.
        click(detail, R.id.btn_onekeygo_ticket_cancel); // 申请退款
        settle();
        assertEquals(2, (int) Backend.number(order, "payflag"));
        assertEquals("退款中", text(detail, R.id.tv_onekeygo_order_ticket_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_onekeygo_ticket_cancelorpay).getVisibility());
    }

    @Test
    public void unpaidTicketOrderHasNoCodeAndIsCancelled() {
        signInWithRoute();
        // Unpaid and with no travellers, so the entry code stays hidden.
        Map<String, Object> order = order("scenicOrders", "productId", "s102", "productName", "成都大熊猫繁育研究基地",
                "goodsId", "g1021", "caption", "成人票", "visitDate", LocalDate.now().plusDays(1).toString(),
                "quantity", 1, "totalPrice", 55, "travellers", List.of());
        OnekeyGoOrderTicketActivity detail = start(OnekeyGoOrderTicketActivity.class,
                intent(OnekeyGoOrderTicketActivity.class, "orderid", Backend.text(order, "id")));
        settle();
        assertEquals("待付款", text(detail, R.id.tv_onekeygo_order_ticket_status));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_code).getVisibility());
        // Unlike the hotel and insurance orders, cancelling this ticket order closes the detail at
        // once instead of offering deletion.
        click(detail, R.id.btn_onekeygo_ticket_cancel);
        confirm();
        settle();
        assertEquals(0, (int) Backend.number(order, "flag"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unpaidInsuranceOrderIsCancelledThenDeleted() {
        signInWithRoute();
        LocalDate start = LocalDate.now().plusDays(1);
        // Two insured people for 3 days at 15 a day: 2 × 3 × 15 = 90, the totalPrice given;
        // adultnum 2 makes the trip read 2人 and the row's caption [2人].
        Map<String, Object> order = order("insuranceOrders", "caption", "自驾游综合保障", "totalday", 3,
                "arrivalDate", start.toString(), "departureDate", start.plusDays(2).toString(),
                "adultnum", 2, "childnum", 0, "price", 15, "totalPrice", 90,
                "insured", List.of(Backend.obj("linkman", "张三", "mobile", "13900000001", "sfcode", "510104199001011234"),
                        Backend.obj("linkman", "李四", "mobile", "13900000002", "sfcode", "510104199202022345")),
                "holder", Backend.obj("linkman", "张三", "mobile", "13900000001", "sfcode", "510104199001011234",
                        "email", "zhang@example.com"));
        OneKeyGoActivity trip = openTrip();
        assertEquals("您已成功购买2人保险", text(trip, R.id.tv_onekeygo_insurence));
        clickRow(trip.findViewById(R.id.rv_onekeygo_insurence), "[2人]自驾游综合保障");
        OnekeyGoOrderInsurenceActivity detail = follow(trip, OnekeyGoOrderInsurenceActivity.class);
        settle();
        assertEquals("待付款", text(detail, R.id.tv_onekeygo_order_insurence_status));
        assertTrue(showsText(detail.findViewById(R.id.rv_insurence_order_info), "李四"));
        assertEquals("zhang@example.com", text(detail, R.id.tv_insurence_order_buy_email));

        click(detail, R.id.btn_onekeygo_insurence_cancel);
        confirm();
        settle();
        assertEquals("已取消", text(detail, R.id.tv_onekeygo_order_insurence_status));
        click(detail, R.id.btn_onekeygo_insurence_cancel); // 删除订单
        confirm();
        settle();
        assertNull(backend.store.find("insuranceOrders", Backend.text(order, "id")));
        assertTrue(detail.isFinishing());
    }

    /**
     * An unpaid ticket order of 160 for a user with that balance and a pay password: its row's
     * 去付款 opens the pay screen, where the balance pays it.
     */
    private Map<String, Object> payTicketFromBalance(double balance) {
        signInWithRoute();
        // The pay password is stored on the user as the MD5 of 123456 and ispaypwd is set in
        // preferences, so paying from the balance asks for that password.
        user.put("paypwd", MD5.md5("123456"));
        user.put("balance", balance);
        SPManager.getInstance().saveData("ispaypwd", 1);
        Map<String, Object> order = order("scenicOrders", "productId", "s101", "productName", "都江堰景区",
                "caption", "成人票", "quantity", 2, "totalPrice", 160, "travellers", List.of());
        ExpandableListView list = openTrip().findViewById(R.id.exp_onekeygo_ticket);
        clickItem(list, "都江堰景区");
        // The unpaid order's row shows 去付款 once the group's orders are loaded; the trip activity
        // is taken from the list's context for follow().
        waitFor("the unpaid order", () -> row(list, "去付款") != null);
        clickRow(list, "去付款");
        OnekeyGoPayActivity pay = follow((OneKeyGoActivity) list.getContext(), OnekeyGoPayActivity.class);
        settle();
        assertEquals("¥160", text(pay, R.id.tv_onekeygo_money));
        // Picks the balance as the way to pay, then presses pay; each caller checks what follows.
        click(pay, R.id.rl_onekeygo_y);
        click(pay, R.id.tv_onekeygo_pay);
        return order;
    }

    @Test
    public void unpaidTicketOrderIsPaidFromTheBalanceWithItsBill() {
        Map<String, Object> order = payTicketFromBalance(200);
        // The password popup's second child is the entry field; setting 123456 there is expected
        // to complete the payment.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) ((ViewGroup) popup.findViewById(R.id.gpv_normal)).getChildAt(1)).setText("123456");
        settle();
        assertEquals("支付成功", toast());
        assertEquals(1, (int) Backend.number(order, "payflag"));
        // 200 - 160 leaves 40; the bill holds 160 with outin 0, while the refund's bill had outin
        // 1.
        assertEquals(40, Backend.number(user, "balance"), 0);
        Map<String, Object> bill = backend.store.table("bills").get(0);
        assertEquals(160, Backend.number(bill, "cash"), 0);
        assertEquals(0, Backend.number(bill, "outin"), 0);
    }

    @Test
    public void balanceShortOfTheOrderPaysNothing() {
        // A balance of 100 is short of 160, so pay stops at a toast, leaving the order unpaid and
        // writing no bill.
        Map<String, Object> order = payTicketFromBalance(100);
        assertEquals("对不起，您余额不足！", toast());
        assertEquals(0, (int) Backend.number(order, "payflag"));
        assertTrue(backend.store.table("bills").isEmpty());
    }

    @Test
    public void refundedHotelOrderOffersNoSecondRefund() {
        signInWithRoute();
        Map<String, Object> order = hotelOrder("REFUNDED", 1);
        OnekeyGoOrderHotelActivity detail = start(OnekeyGoOrderHotelActivity.class,
                intent(OnekeyGoOrderHotelActivity.class, "orderid", Backend.text(order, "id")));
        settle();
        assertEquals("退款成功", text(detail, R.id.tv_onekeygo_order_hotel_status));
        // A refunded order hides the cancel-or-pay bar, so no second refund can be asked for.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_onekeygo_hotel_cancelorpay).getVisibility());
    }

    private OnekeyGoPayActivity payScreenOfATicketOrder() {
        signInWithRoute();
        Map<String, Object> order = order("scenicOrders", "productId", "s101", "productName", "都江堰景区",
                "caption", "成人票", "quantity", 2, "totalPrice", 160, "travellers", List.of());
        // Opens the pay screen straight from the order id under orderPayId, with orderPayType 1.
        OnekeyGoPayActivity pay = start(OnekeyGoPayActivity.class, intent(OnekeyGoPayActivity.class,
                "orderPayId", Backend.text(order, "id")).putExtra("orderPayType", 1));
        settle();
        return pay;
    }

    @Test
    public void payTappedAfterTheOrderFailedToLoadIsRefused() {
        // The order view request answers null before the screen opens, so the screen never gets
        // the order it would pay.
        backend.on("myorder", "view", req -> null);
        OnekeyGoPayActivity pay = payScreenOfATicketOrder();
        click(pay, R.id.tv_onekeygo_pay);
        assertEquals("订单信息获取失败", toast());
    }

    @Test
    public void alipayRequestThatFailsLeavesThePayButtonForAnotherTry() {
        // The alipay request answers null; after that failure the pay button must still be
        // clickable for another try.
        backend.on("line", "alipay", req -> null);
        OnekeyGoPayActivity pay = payScreenOfATicketOrder();
        assertEquals("¥160", text(pay, R.id.tv_onekeygo_money));
        click(pay, R.id.tv_onekeygo_pay);
        settle();
        assertTrue(pay.findViewById(R.id.tv_onekeygo_pay).isClickable());
    }
}
