/*
 * Robolectric tests of planning a one-key trip and placing its order: ticking hotels, cars or
 * insurance on OneKeyGoNewActivity, filling the buyer and travellers on CompleteInfoActivity, and
 * checking the order stored in onekeygoOrders. Routes come from route(caption, city, days), and
 * the prices asserted follow from that data, e.g. insurance of 15 a day over 3 days. The helpers
 * chain: plan() opens and settles the planner, pickToday() sets the date that any choice needs
 * first, and insuranceOnlyInfo() with fillBuyer() brings a test to a filled-in info screen.
 * Handlers swapped in with backend.on answer null to make a single request fail.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.CompleteInfoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoHotelSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoNewActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/**
 * Planning a one-key trip from a route (the route's detail opens OneKeyGoNewActivity with its
 * lineId): the goods of its days come from the backend, the choices and the travellers reach
 * the order.
 */
public class OneKeyTripTest extends OnekeygoTestBase {

    /**
     * Opens the planner with the route's id under lineId and settles, so its first answers are in
     * before the caller asserts.
     */
    private OneKeyGoNewActivity plan(Map<String, Object> line) {
        OneKeyGoNewActivity plan = start(OneKeyGoNewActivity.class,
                intent(OneKeyGoNewActivity.class, "lineId", Backend.text(line, "id")));
        settle();
        return plan;
    }

    /** Picks today in the start date picker and waits for the goods of that date. */
    private static void pickToday(OneKeyGoNewActivity plan) {
        // Confirms the picker without choosing a date, keeping the date it opens on.
        click(plan, R.id.ll_onekeygo_time);
        confirm();
        settle();
    }

    @Test
    public void chosenHotelsAndInsuranceReachTheOrderWithTheTraveller() {
        Map<String, Object> user = signIn("13800000011", "小王");
        // This saved contact's id number is what the order's goods are later searched for.
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "张三",
                "mobile", "13900000001", "sfcode", "510104199001011234"));
        Map<String, Object> line = route("成都三日游", "成都", 3);
        OneKeyGoNewActivity plan = plan(line);
        assertEquals("成都三日游", text(plan, R.id.tv_onekeygo_title));
        assertEquals("¥45", text(plan, R.id.tv_onekeygo_insurence_price)); // 15 a day, 3 days
        pickToday(plan);

        // hotels: the detail lists the route's two nights in 成都; select all, confirm
        click(plan, R.id.iv_onekeygo_hotel);
        View detail = dialog();
        assertTrue(showsText(detail, "成都锦江宾馆"));
        assertTrue(showsText(detail, "成都宽窄巷子客栈"));
        detail.findViewById(R.id.iv_onekeygo_detail_select).performClick();
        clickText(detail, "确定");
        assertEquals("¥660", text(plan, R.id.tv_onekeygo_hotel_price)); // 360 + 300
        click(plan, R.id.iv_onekeygo_insurence);
        // Ticking insurance adds its 45 to the 660 of hotels: 660 + 45 = 705.
        assertEquals("¥705", text(plan, R.id.tv_onekeygo_price_total));

        click(plan, R.id.tv_onekeygo_submit);
        // follow() picks up the info screen that submit started.
        CompleteInfoActivity info = follow(plan, CompleteInfoActivity.class);
        settle();
        fillBuyer(info, "13800000011");
        clickText(info.findViewById(R.id.rv_insurence_buy_info01), "张三"); // the saved contact travels
        // The info screen carries the same 705, and the stored order's totalPrice must match it.
        assertEquals("¥705", text(info, R.id.tv_insurence_buy_money));
        click(info, R.id.tv_insurence_buy_submit);
        settle();

        // The one stored order: its goods text must hold the contact's id number and its userId
        // must be the signed-in user's.
        Map<String, Object> order = backend.store.table("onekeygoOrders").get(0);
        assertEquals("705", Backend.text(order, "totalPrice"));
        assertTrue(Backend.text(order, "goods").contains("510104199001011234"));
        assertEquals(Backend.text(user, "id"), Backend.text(order, "userId"));
        // The webview started after submit is expected to open a URL ending in the new order's id.
        assertTrue(started(info, OnekeyGoWebview.class).getStringExtra("webUrl")
                .endsWith("orderId=" + Backend.text(order, "id")));
    }

    @Test
    public void routePagesTripShowsItsSpotsNightsAndInsuranceAndANightsHotelCanBeChanged() {
        signIn("13800000014", "小周");
        Map<String, Object> line = route("成都三日游", "成都", 3);
        String lineId = Backend.text(line, "id");
        OnekeyGoWebview page = start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class,
                "webUrl", "https://wx.routebook.example/?m=onego&a=addOrder&lineId=" + lineId));
        // The trip is reached as from the route's web page: the page's bridge call
        // appGoLineOneKeyGo, given the line id as JSON, starts OneKeyGoActivity.
        bridge(page).appGoLineOneKeyGo("{\"lineId\":\"" + lineId + "\"}");
        OneKeyGoActivity trip = follow(page, OneKeyGoActivity.class);
        settle();
        View screen = trip.findViewById(R.id.sv_onekeygo);
        waitFor("the trip", () -> showsText(screen, "成都宽窄巷子客栈"));
        assertTrue(showsText(screen, "都江堰景区"));
        assertTrue(showsText(screen, "成都大熊猫繁育研究基地"));
        assertTrue(showsText(screen, "成都锦江宾馆"));
        // The trip screen shows insurance as a rate per person and day, not the planner's total.
        assertEquals("15元/人/天", text(trip, R.id.tv_onekeygo_insurence_price));

        // Presses 更换 in the D1 group of the hotel list, which opens the hotel search for that
        // night.
        clickText(row(trip.findViewById(R.id.exp_onekeygo_hotel), "D1"), "更换");
        OneKeyGoHotelSearchActivity search = follow(trip, OneKeyGoHotelSearchActivity.class);
        settle();
        click(search, R.id.ll_onekeygo_hotel_search_time); // the stay: today to the day after tomorrow
        // The dates are in a popup window taken from the application's shadow; only the departure
        // two days ahead is selected, leaving the arrival at today.
        View dates = shadowOf(search.getApplication()).getLatestPopupWindow().getContentView();
        LocalDate arrival = LocalDate.now();
        LocalDate departure = arrival.plusDays(2);
        ((CalendarPickerView) dates.findViewById(R.id.calender_picker_view))
                .selectDate(Date.from(departure.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        dates.findViewById(R.id.iv_time_picker_confirm).performClick();
        DateTimeFormatter shortDate = DateTimeFormatter.ofPattern("yy-MM-dd");
        // The end label reads 离, then the departure as month and day, then a trailing space.
        assertEquals("离 " + departure.format(DateTimeFormatter.ofPattern("MM-dd ")), text(search, R.id.tv_onekeygo_hotel_search_end));
        EditText keyword = search.findViewById(R.id.et_onekeygo_hotel_search);
        keyword.setText("宽窄");
        // The search runs on the keyboard's search action rather than a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ViewGroup found = search.findViewById(R.id.rv_onekeygo_hotel_search_list);
        waitFor("the hotels found", () -> showsText(found, "成都宽窄巷子客栈"));
        assertTrue(showsText(found, "距默认酒店2.1km"));
        // Choosing the found hotel opens the booking page with hotelId h102, dayId 1, the line id
        // and both dates in yy-MM-dd form.
        clickRow(((PullToRefreshSwipeListView) found).getRefreshableView(), "成都宽窄巷子客栈");
        String reserve = started(search, OnekeyGoWebview.class).getStringExtra("webUrl");
        assertTrue(reserve, reserve.contains("hotelId=h102&dayId=1&lineId=" + lineId
                + "&arrivalDate=" + arrival.format(shortDate) + " &departureDate=" + departure.format(shortDate)));
    }

    @Test
    public void submitWithoutAnyChoiceAsksForOne() {
        signIn("13800000012", "小李");
        OneKeyGoNewActivity plan = plan(route("杭州两日游", "杭州", 2));
        pickToday(plan);
        // With the date picked but nothing ticked, submit stops at a toast.
        click(plan, R.id.tv_onekeygo_submit);
        assertEquals("请至少选择一个项目", toast());
    }

    @Test
    public void choosingBeforeTheStartDateAsksForTheDate() {
        signIn("13800000013", "小赵");
        OneKeyGoNewActivity plan = plan(route("杭州两日游", "杭州", 2));
        // Choosing before any date is picked is refused with a toast, which is why the other tests
        // call pickToday first.
        click(plan, R.id.iv_onekeygo_hotel);
        assertEquals("请选择出发日期", toast());
    }

    /**
     * The info screen of a trip with only its insurance chosen (the traveller counter shows), the
     * order contact filled in and three saved contacts in the grid.
     */
    private CompleteInfoActivity insuranceOnlyInfo() {
        Map<String, Object> user = signIn("13800000015", "小孙");
        // Three contacts are saved so the grid offers more contacts than two travellers can take.
        String[][] contacts = {{"张三", "510104199001011234"}, {"李四", "510104199202022345"}, {"赵六", "510104199606066789"}};
        for (String[] contact : contacts) {
            backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", contact[0],
                    "mobile", "13900000001", "sfcode", contact[1]));
        }
        OneKeyGoNewActivity plan = plan(route("成都三日游", "成都", 3));
        pickToday(plan);
        click(plan, R.id.iv_onekeygo_insurence);
        click(plan, R.id.tv_onekeygo_submit);
        CompleteInfoActivity info = follow(plan, CompleteInfoActivity.class);
        settle();
        // The buyer fields are filled here, so callers only add travellers before submitting.
        fillBuyer(info, "13800000015");
        return info;
    }

    /**
     * Fills the order contact's name, phone and email; both callers pass the signed-in user's own
     * number as the phone.
     */
    private static void fillBuyer(CompleteInfoActivity info, String phone) {
        type(info, R.id.tv_insurence_buy_name, "王五");
        type(info, R.id.tv_insurence_buy_phone, phone);
        type(info, R.id.tv_insurence_buy_email, "wang@example.com");
    }

    @Test
    public void aTravellerTypedInStaysWhenASavedContactIsPickedForTheNextRow() {
        CompleteInfoActivity info = insuranceOnlyInfo();
        clickText(info.findViewById(R.id.amount_insurence_buy01), "+"); // two travellers
        // Row 0 is typed in by hand; picking a saved contact afterwards must fill the next row
        // rather than overwrite it, so both id numbers reach the goods.
        View row = ((ViewGroup) info.findViewById(R.id.rv_insurence_buy_info)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_insurence_info_name)).setText("王二");
        ((EditText) row.findViewById(R.id.et_insurence_info_iden)).setText("510104199303033456");
        clickText(info.findViewById(R.id.rv_insurence_buy_info01), "张三");
        click(info, R.id.tv_insurence_buy_submit);
        settle();

        String goods = Backend.text(backend.store.table("onekeygoOrders").get(0), "goods");
        assertTrue(goods, goods.contains("510104199303033456"));
        assertTrue(goods, goods.contains("510104199001011234"));
    }

    @Test
    public void contactsBeyondTheTravellerCountAreRefusedAfterTheCountWentUpAndDown() {
        CompleteInfoActivity info = insuranceOnlyInfo();
        View count = info.findViewById(R.id.amount_insurence_buy01);
        clickText(count, "+");
        clickText(count, "+");
        clickText(count, "-");
        clickText(count, "-");
        clickText(count, "+"); // back to two travellers, after dropping two blank rows
        View grid = info.findViewById(R.id.rv_insurence_buy_info01);
        // Two travellers take two contacts; the third pick is the one refused with 请添加购买数量！.
        clickText(grid, "张三");
        clickText(grid, "李四");
        clickText(grid, "赵六");
        assertEquals("请添加购买数量！", toast());
    }

    @Test
    public void aFailedOrderClosesTheWaitAndSaysSo() {
        CompleteInfoActivity info = insuranceOnlyInfo();
        // The order request answers null, so the submit fails.
        backend.on("goods", "addOrder", req -> null);
        clickText(info.findViewById(R.id.rv_insurence_buy_info01), "张三");
        click(info, R.id.tv_insurence_buy_submit);
        settle();
        assertEquals("提交失败，请稍后重试！", toast());
        // The wait dialog opened for the submit must be closed again after the failure.
        org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsThatFailToLoadAreNotAskedForAgainAndAgain() {
        signIn("13800000016", "小吴");
        // Counts every goods request for the line, each of which answers null.
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        backend.on("goods", "getListByLine", req -> {
            asked.incrementAndGet();
            return null;
        });
        Map<String, Object> line = route("成都三日游", "成都", 3);
        start(OneKeyGoNewActivity.class, intent(OneKeyGoNewActivity.class, "lineId", Backend.text(line, "id")));
        // Ends on the failure toast, or once more than three requests show a retry loop, so the
        // wait cannot hang.
        waitFor("the failure", () -> toast() != null || asked.get() > 3);
        // A further half second lets any repeated request run before the count must be exactly 1.
        idleFor(java.time.Duration.ofMillis(500));
        assertEquals(1, asked.get());
        assertEquals("网络请求失败，请稍后重试", toast());
    }

    @Test
    public void selectingAllCarsLeavesOutTheCarNotOnOffer() {
        signIn("13800000017", "小郑");
        OneKeyGoNewActivity plan = plan(route("成都三日游", "成都", 3));
        pickToday(plan);
        click(plan, R.id.iv_onekeygo_car);
        View detail = dialog();
        // Select-all on the car detail must skip the car not on offer, which the car total checks.
        detail.findViewById(R.id.iv_onekeygo_detail_select).performClick();
        clickText(detail, "确定");
        assertEquals("¥900", text(plan, R.id.tv_onekeygo_car_price)); // 大众途观 300 x 3 days, not 丰田埃尔法
    }
}
