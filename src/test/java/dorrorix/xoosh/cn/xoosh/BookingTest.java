/*
 * Walks three orders through their screens against the backend: a hotel room and a scenic ticket,
 * both begun by calling the booking page's bridge as its script would, and travel insurance begun
 * from a route's trip screen. Each test signs in with two saved contacts, fills the form, submits,
 * waits with settle until the requests and their replies are done, and then reads the first row of
 * the backend's order table. The started payment screen is checked for the order's pay type: 1 for
 * a ticket, 2 for a room, 3 for insurance. Some tests swap the backend's banner answer first, so
 * that a missing or late reply can be tried.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.HotelBuyActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.InsurenceBuyActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OneKeyGoActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoPayActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketBuyActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketListActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.TicketMainActivity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;

/**
 * Buying a hotel room and a scenic ticket (the booking pages hand them to the app through the
 * page bridge) and travel insurance (from a route's trip screen): the order is created with the
 * dates, counts and prices shown, and the payment screen opens for it.
 */
public class BookingTest extends OnekeygoTestBase {

    /**
     * Adds two contacts for the signed-in user, which the forms list as guests, visitors or
     * insured people; their names and ID numbers are what the asserts look for.
     */
    private Map<String, Object> signInWithContacts() {
        Map<String, Object> user = signIn("13800000021", "小王");
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "张三",
                "mobile", "13900000001", "sfcode", "510104199001011234"));
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "李四",
                "mobile", "13900000002", "sfcode", "510104199202022345"));
        return user;
    }

    private HotelBuyActivity hotelForm(String lineId, LocalDate arrival, LocalDate departure) {
        // The page's address carries the hotel, day and line ids, and the bridge call below
        // repeats them with the room type, rate plan and dates.
        OnekeyGoWebview page = start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class, "webUrl",
                "https://wx.service.example/wechat.php?m=hotel&a=reserveHotel&hotelId=h101&dayId=1&lineId=" + lineId));
        bridge(page).appHotelAddOrder("{\"hotelId\":\"h101\",\"dayId\":\"1\",\"lineId\":\"" + lineId + "\","
                + "\"roomTypeId\":\"r1011\",\"ratePlanId\":\"p1011\",\"arrivalDate\":\"" + arrival
                + "\",\"departureDate\":\"" + departure + "\"}");
        // settle lets the form's requests for the hotel and room come back before a caller reads
        // the shown name, type and dates.
        HotelBuyActivity form = follow(page, HotelBuyActivity.class);
        settle();
        return form;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomOrderHasTheRoomsGuestsAndPriceShown() {
        signInWithContacts();
        // The arrival is set relative to today so the dates stay in the future; two days later
        // gives the two nights asserted below.
        LocalDate arrival = LocalDate.now().plusDays(10);
        HotelBuyActivity form = hotelForm("7", arrival, arrival.plusDays(2));
        assertEquals("成都锦江宾馆", text(form, R.id.tv_hotel_buy_name));
        assertEquals("高级大床房[含双早 大床1.8米]", text(form, R.id.tv_hotel_buy_type));
        assertTrue(text(form, R.id.tv_hotel_buy_date).endsWith("共2晚"));

        click(form, R.id.rl_hotel_buy_rooms);
        // The rooms list opens from its row, and choosing 2间 doubles the price shown.
        clickRow(form.findViewById(R.id.rv_hotel_buy_rooms), "2间");
        clickRow(form.findViewById(R.id.rv_hotel_buy_person_info), "张三");
        clickRow(form.findViewById(R.id.rv_hotel_buy_person_info), "李四");
        // The order is expected to carry the same price shown here, but without the trailing .0
        // that the screen displays.
        assertEquals("¥1680.0", text(form, R.id.tv_hotel_buy_money)); // 2 rooms × 420 × 2 nights
        type(form, R.id.et_hotel_info_phone, "13800000021");
        click(form, R.id.tv_hotel_buy_submit);
        settle();

        Map<String, Object> order = backend.store.table("hotelOrders").get(0);
        // The room count is saved per room entry, and only the first entry is checked.
        assertEquals("2", Backend.text(((List<Map<String, Object>>) order.get("rooms")).get(0), "numberofrooms"));
        // The guests are joined with a comma in the order they were picked.
        assertEquals("张三,李四", Backend.text(order, "linkman"));
        assertEquals("1680", Backend.text(order, "total_price"));
        assertEquals(arrival.toString(), Backend.text(order, "arrivaldate"));
        assertEquals("7", Backend.text(order, "lineId"));
        Intent pay = started(form, OnekeyGoPayActivity.class);
        // Pay type 2 marks a hotel order, and the order id is passed so the payment screen can
        // find it.
        assertEquals(2, pay.getIntExtra("orderPayType", 0));
        assertEquals(Backend.text(order, "id"), pay.getStringExtra("orderPayId"));
    }

    @Test
    public void roomOrderWithoutAGuestNameIsNotSent() {
        signInWithContacts();
        LocalDate arrival = LocalDate.now().plusDays(3);
        HotelBuyActivity form = hotelForm("7", arrival, arrival.plusDays(1));
        type(form, R.id.et_hotel_info_phone, "13800000021");
        // No guest is picked, so the form refuses the submit with a toast before any request is
        // made.
        click(form, R.id.tv_hotel_buy_submit);
        assertEquals("请完善入住人信息！", toast());
        // The table is checked without settle because nothing was sent.
        assertTrue(backend.store.table("hotelOrders").isEmpty());
    }

    @Test
    public void ticketFoundByItsThemeIsOrderedForTheVisitorsPicked() {
        signInWithContacts();
        ActivityController<TicketMainActivity> controller =
                Robolectric.buildActivity(TicketMainActivity.class, intent(TicketMainActivity.class)).setup();
        TicketMainActivity home = controller.get();
        settle();
        View homeList = home.findViewById(R.id.myrv_ticket_main);
        // Both the ticket and the theme have to be shown before the theme grid below can be
        // clicked.
        waitFor("the tickets and themes", () -> showsText(homeList, "都江堰景区") && showsText(homeList, "名胜古迹"));
        // The theme grid is the first page of the themes pager.
        GridView themes = (GridView) ((ViewGroup) home.findViewById(R.id.vp_ticket_theme)).getChildAt(0);
        clickItem(themes, "名胜古迹");
        TicketListActivity list = follow(home, TicketListActivity.class);
        controller.destroy(); // stops the banner timer
        settle();
        View rows = ((PullToRefreshSwipeListView) list.findViewById(R.id.rv_ticket_list)).getRefreshableView();
        // Only tickets of the chosen theme are expected: 布达拉宫 is among them and the panda base is
        // not.
        waitFor("the tickets of the theme", () -> showsText(rows, "布达拉宫"));
        assertTrue(showsText(rows, "¥80起"));
        assertFalse(showsText(rows, "成都大熊猫繁育研究基地"));
        clickRow((ViewGroup) rows, "都江堰景区");

        OnekeyGoWebview page = follow(list, OnekeyGoWebview.class);
        // lineId is empty, since this ticket is bought on its own rather than for a route.
        bridge(page).appScenicAddOrder("{\"lineId\":\"\",\"goodsId\":\"g1011\",\"productId\":\"s101\"}");
        TicketBuyActivity form = follow(page, TicketBuyActivity.class);
        settle();
        assertEquals("都江堰景区 成人票", text(form, R.id.tv_ticket_buy_name));
        assertEquals("每单最多预订5张", text(form, R.id.tv_ticket_buy_nums));
        // The count starts at one ticket; one + makes it two, which asks for two visitors and
        // shows 160, so each ticket costs 80.
        clickText(form.findViewById(R.id.amount_ticket_buy_nums), "+");
        assertEquals("需2位游客信息", text(form, R.id.tv_ticket_buy_visitor));
        assertEquals("¥160", text(form, R.id.tv_ticket_buy_money));
        clickRow(form.findViewById(R.id.rv_ticket_buy_visitor), "张三");
        clickRow(form.findViewById(R.id.rv_ticket_buy_visitor), "李四");
        click(form, R.id.tv_ticket_buy_submit);
        settle();

        Map<String, Object> order = backend.store.table("scenicOrders").get(0);
        assertEquals("2", Backend.text(order, "quantity"));
        assertEquals("160", Backend.text(order, "totalPrice"));
        // No visit date is picked, so the order is expected to carry today's date.
        assertEquals(LocalDate.now().toString(), Backend.text(order, "visitDate"));
        // 李四's ID number shows that the second visitor picked reached the order.
        assertTrue(order.get("travellers").toString().contains("510104199202022345"));
        assertEquals(1, started(form, OnekeyGoPayActivity.class).getIntExtra("orderPayType", 0));
    }

    @Test
    public void ticketHomeWithoutPromoBannersListsTheTickets() {
        Function<Backend.Req, Object> banners = backend.handler("default", "banner");
        // Promo banners are asked for with sortid 10 and now get an empty list; every other banner
        // request still gets the backend's usual answer.
        backend.on("default", "banner", req -> "10".equals(req.get("sortid")) ? Backend.ok(List.of()) : banners.apply(req));
        ActivityController<TicketMainActivity> controller =
                Robolectric.buildActivity(TicketMainActivity.class, intent(TicketMainActivity.class)).setup();
        settle();
        // No user signs in here, so the ticket list has to load signed out as well.
        View homeList = controller.get().findViewById(R.id.myrv_ticket_main);
        waitFor("the tickets", () -> showsText(homeList, "都江堰景区"));
        controller.destroy(); // stops the banner timer
    }

    @Test
    public void activitysTicketFormOffersThePeopleEnrolledInIt() {
        signInWithContacts();
        // Two enrolments in activity 4: one that is open and one with status -1.
        backend.store.add("orders", Backend.obj("actId", "4", "linkmen", List.of(
                Backend.obj("linkman", "王五", "mobile", "13900000005", "sfcode", "510104199505055678"))));
        backend.store.add("orders", Backend.obj("actId", "4", "status", "-1", "linkmen", List.of(
                Backend.obj("linkman", "赵六", "mobile", "13900000006", "sfcode", "510104199606066789"))));
        // The actId extra ties the ticket form to activity 4, so its visitor list comes from that
        // activity's enrolments.
        OnekeyGoWebview page = start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class, "actId", "4",
                "webUrl", "https://wx.service.example/wechat.php?m=scenic&a=detail&productId=s101"));
        bridge(page).appScenicAddOrder("{\"lineId\":\"\",\"goodsId\":\"g1011\",\"productId\":\"s101\"}");
        TicketBuyActivity form = follow(page, TicketBuyActivity.class);
        settle();
        View people = form.findViewById(R.id.rv_ticket_buy_visitor);
        assertTrue(showsText(people, "王五"));
        assertFalse(showsText(people, "赵六")); // a cancelled enrolment
        assertFalse(showsText(people, "张三")); // the user's own contact
    }

    @Test
    public void insuranceOfARoutesTripCoversThePeopleAndDaysShown() {
        signInWithContacts();
        // The route is three days long, which gives the 3日 shown on the insurance form.
        Map<String, Object> line = route("成都三日游", "成都", 3);
        OneKeyGoActivity trip = start(OneKeyGoActivity.class,
                intent(OneKeyGoActivity.class, "lineid", Backend.text(line, "id")));
        settle();
        click(trip, R.id.tv_onekeygo_insurence_buy);
        InsurenceBuyActivity form = follow(trip, InsurenceBuyActivity.class);
        settle();
        // The price starts at 15 a person a day for 3 days and one person, which is 15 × 3 × 1 =
        // 45.
        assertEquals("15元/人/天", text(form, R.id.tv_insurence_price));
        assertEquals("3日", text(form, R.id.tv_insurence_buy_days));
        assertEquals("¥45", text(form, R.id.tv_insurence_buy_money));
        clickText(form.findViewById(R.id.amount_insurence_buy02), "+"); // a child
        // Adding a child makes two people, so the total becomes 15 × 3 × 2 = 90.
        assertEquals("¥90", text(form, R.id.tv_insurence_buy_money));
        // Two people are covered now, so two contacts are picked from the first list.
        clickRow(form.findViewById(R.id.rv_insurence_buy_info01), "张三");
        clickRow(form.findViewById(R.id.rv_insurence_buy_info01), "李四");
        clickRow(form.findViewById(R.id.rv_insurence_buy_info02), "张三"); // the holder
        type(form, R.id.tv_insurence_buy_email, "zhang@example.com");
        click(form, R.id.tv_insurence_buy_submit);
        settle();

        Map<String, Object> order = backend.store.table("insuranceOrders").get(0);
        assertEquals("90", Backend.text(order, "totalPrice"));
        assertEquals("1", Backend.text(order, "childnum"));
        assertEquals(Backend.text(line, "id"), Backend.text(order, "lineId"));
        assertTrue(order.get("holder").toString().contains("zhang@example.com"));
        // Pay type 3 marks an insurance order.
        assertEquals(3, started(form, OnekeyGoPayActivity.class).getIntExtra("orderPayType", 0));
    }

    /**
     * Opens the scenic ticket form straight from the booking page, without an activity or a route.
     */
    private TicketBuyActivity ticketForm() {
        OnekeyGoWebview page = start(OnekeyGoWebview.class, intent(OnekeyGoWebview.class,
                "webUrl", "https://wx.service.example/wechat.php?m=scenic&a=detail&productId=s101"));
        bridge(page).appScenicAddOrder("{\"lineId\":\"\",\"goodsId\":\"g1011\",\"productId\":\"s101\"}");
        TicketBuyActivity form = follow(page, TicketBuyActivity.class);
        settle();
        return form;
    }

    @Test
    public void ticketVisitorTypedInStaysWhenAnotherTicketIsAdded() {
        signInWithContacts();
        TicketBuyActivity form = ticketForm();
        // The first visitor is typed into the form rather than picked from the contacts.
        type(form, R.id.et_insurence_info_name, "王五");
        type(form, R.id.et_insurence_info_phone, "13900000005");
        type(form, R.id.et_insurence_info_iden, "510104199505055678");
        clickText(form.findViewById(R.id.amount_ticket_buy_nums), "+");
        // After the count goes up to two, the second visitor is picked; the typed visitor must
        // survive that change.
        clickRow(form.findViewById(R.id.rv_ticket_buy_visitor), "李四");
        click(form, R.id.tv_ticket_buy_submit);
        settle();

        // Exactly one order is expected, holding both the typed and the picked visitor.
        assertEquals(1, backend.store.table("scenicOrders").size());
        String travellers = backend.store.table("scenicOrders").get(0).get("travellers").toString();
        assertTrue(travellers.contains("王五") && travellers.contains("李四"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ticketSentAfterTickingTheTermsAgainNamesEachVisitorOnce() {
        signInWithContacts();
        TicketBuyActivity form = ticketForm();
        clickText(form.findViewById(R.id.amount_ticket_buy_nums), "+");
        clickRow(form.findViewById(R.id.rv_ticket_buy_visitor), "张三");
        clickRow(form.findViewById(R.id.rv_ticket_buy_visitor), "李四");
        // The terms start out ticked, so this first click unticks them and the submit below is
        // refused.
        click(form, R.id.iv_ticket_buy_xieyi);
        click(form, R.id.tv_ticket_buy_submit);
        assertEquals("请先同意旅游网预定条款", toast());
        // Ticking the terms again lets the same submit through.
        click(form, R.id.iv_ticket_buy_xieyi);
        click(form, R.id.tv_ticket_buy_submit);
        settle();

        Map<String, Object> order = backend.store.table("scenicOrders").get(0);
        // Two travellers are expected for the two tickets, so no visitor is added twice by the
        // second submit.
        assertEquals(2, ((List<Object>) order.get("travellers")).size());
    }

    @Test
    public void ticketHomeLeftBeforeItsBannersArriveTakesThemQuietly() {
        Function<Backend.Req, Object> answer = backend.handler("default", "banner");
        // This swap has to come before holdReplies, which wraps whatever handler is in place, so
        // the held reply is the empty banner list.
        backend.on("default", "banner", req -> "10".equals(req.get("sortid")) ? Backend.ok(List.of()) : answer.apply(req));
        CountDownLatch banners = holdReplies("default", "banner");
        ActivityController<TicketMainActivity> controller =
                Robolectric.buildActivity(TicketMainActivity.class, intent(TicketMainActivity.class)).setup();
        // The screen is destroyed while its banner requests are still held, so their replies
        // arrive at a screen that is gone.
        controller.destroy();
        banners.countDown();
        // The test passes if handling those late replies throws nothing.
        settle();
    }
}
