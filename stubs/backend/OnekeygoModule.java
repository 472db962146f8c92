/*
 * Part of the backend stand-in (see Backend): the one-key trip of a route (its goods by day and
 * the trip order), hotels, scenic tickets and travel insurance with their orders, and the
 * user's saved contacts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scenic spots, cars, guides and insurance come from the catalogue ("scenics", "cars",
 * "tourguides", "insurance"); routes from the store's "lines" table. Hotels, their rate plans and
 * the hotel orders are {@link HotelModule}'s (catalogue "reserveHotels", table "hotelOrders"):
 * the room form's quote, order and detail here read and write them in its model (a room order
 * of a trip has lineId, dayId, linkman and mobile); its qunarhotel handlers cancel, refund and
 * delete them.
 * <p>
 * The goods of a route's one-key trip: for each night (a route of N days has N-1 nights, at
 * least one) a hotel of the route's end city, taken in turn from the catalogue, priced at its
 * cheapest rate plan; the scenic spots of the end city spread over the days in turn (one group
 * a day), priced at their first ticket; the catalogue's cars, guides and insurance.
 * <p>
 * Tables: "scenicOrders", "insuranceOrders", "onekeygoOrders" (the trip orders of
 * goods&a=addOrder); the user's contacts are EnrollModule's "linkmen" (userId, linkman, mobile,
 * sfcode, identity, carcode; mylinkman&a=getlist lists them). The people enrolled in an activity
 * are the "linkmen" of its enrolment orders ({@link LeaderModule}'s activity orders). An order here has userId, flag
 * (1 valid, 0 cancelled) and payflag (0 unpaid, 1 paid, 2 refund under review, 5 refunded);
 * orders are created unpaid. The pay screen pays them and the trip's room orders here, from the
 * balance or through the billing services (WalletModule).
 */
final class OnekeygoModule {
    /** Reply code of a request the server refuses (bad state, missing goods, wrong form). */
    private static final int REFUSED = 1001;
    /** Tickets of the ticket lists a page holds. */
    private static final int SCENIC_PAGE = 10;
    /** The category whose children are the ticket themes. */
    private static final String TICKET_THEMES = "108";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    /** The orders the pay screen pays, by its orderPayType ("type"): tickets, rooms, insurance, trips. */
    private static final Map<String, String> PAYABLE = Map.of("1", "scenicOrders", "2", "hotelOrders", "3", "insuranceOrders",
            "5", "onekeygoOrders");

    private final Backend backend;
    private final Store store;
    private final HotelModule hotelModule;

    private OnekeygoModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.hotelModule = new HotelModule(backend);
    }

    static void register(Backend backend) {
        OnekeygoModule module = new OnekeygoModule(backend);
        backend.on("goods", "getListByLine", module::tripGoods);
        backend.on("goods", "addOrder", module::tripOrder);
        backend.on("onekeygo", "index", module::tripOrders);
        backend.on("onekeygo", "defaultHotel", module::defaultHotel);
        backend.on("hotel", "writeOrder", module::hotelQuote);
        backend.on("hotel", "createOrder", module::hotelOrder);
        backend.on("hotel", "orderDetail", module::hotelOrderDetail);
        backend.on("scenic", "getList", module::scenicList);
        backend.on("scenic", "getGoodsPriceById", module::scenicPrice);
        backend.on("scenic", "createOrder", module::scenicOrder);
        backend.on("scenic", "viewOrder", module::scenicOrderDetail);
        backend.on("scenic", "getCredential", module::scenicCredential);
        backend.on("scenic", "cancelOrder", module::scenicCancel);
        backend.on("scenic", "refundOrder", module::scenicRefund);
        backend.on("scenic", "delOrder", module::scenicDelete);
        backend.on("insurance", "createOrder", module::insuranceOrder);
        backend.on("insurance", "viewOrder", module::insuranceOrderDetail);
        backend.on("insurance", "cancelOrder", module::insuranceCancel);
        backend.on("insurance", "delOrder", module::insuranceDelete);
        backend.on("activity", "getEnrollListByActid", module::enrolled);
        backend.handOn("myorder", "view", req -> PAYABLE.containsKey(req.get("type")), module::payView);
        backend.handOn("default", "balancePay", req -> module.numbered(req.get("orderid")) != null, module::balancePay);
        backend.handOn("line", "alipay", req -> module.numbered(req.get("out_trade_no")) != null, req -> module.billing(req, "alipay"));
        backend.handOn("line", "wxpay", req -> module.numbered(req.get("out_trade_no")) != null, req -> module.billing(req, "wxpay"));
    }

    // ---- the one-key trip ----

    /** The route and the goods its trip offers. */
    private Object tripGoods(Backend.Req req) {
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null) {
            return Backend.fail(REFUSED, "线路不存在");
        }
        int days = days(line);
        List<Object> hotels = new ArrayList<>();
        for (int night = 1; night <= nights(line); night++) {
            JsonObject hotel = hotelOfNight(line, night);
            if (hotel == null) {
                continue;
            }
            JsonObject plan = cheapestPlan(hotel);
            hotels.add(Backend.obj("goodsId", text(plan, "ratePlanId"), "dayId", String.valueOf(night),
                    "caption", text(hotel, "caption"), "price", amount(number(plan, "cost")),
                    "updown", freeRooms(hotel) > 0 ? 1 : 0));
        }
        List<Object> groups = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            List<Object> group = new ArrayList<>();
            for (JsonObject spot : spotsOfDay(line, day)) {
                JsonObject ticket = spot.getAsJsonArray("goods").get(0).getAsJsonObject();
                group.add(Backend.obj("goodsId", text(ticket, "goodsId"), "dayId", String.valueOf(day),
                        "caption", text(spot, "caption"), "price", amount(number(ticket, "price")), "updown", 1));
            }
            if (!group.isEmpty()) {
                groups.add(group);
            }
        }
        return Backend.ok(Backend.obj(
                "lineInfo", Backend.obj("caption", Backend.text(line, "caption"),
                        "startCity", Backend.text(line, "startCity"), "endCity", Backend.text(line, "endCity"),
                        "totalDay", days),
                "goodsList", Backend.obj("zuche", backend.catalogue("cars"), "hotel", hotels, "scenic", groups,
                        "insurance", backend.catalogue("insurance"), "tourguide", backend.catalogue("tourguides"))));
    }

    /**
     * The trip order of the goods picked ("data": the lineId and the goods, counts, contact and
     * travellers). Every good must be one the route offers; with insurance, every traveller needs
     * a name and an ID number. The total: hotels × rooms, tickets × travellers, cars × count ×
     * days, insurance × days × travellers, guide × days.
     */
    private Object tripOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(req.get("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.fail(REFUSED, "订单数据有误");
        }
        Map<String, Object> line = store.find("lines", text(data, "lineId"));
        JsonObject goods = data.getAsJsonObject("goods");
        if (line == null || goods == null) {
            return Backend.fail(REFUSED, "线路不存在");
        }
        if (text(goods, "startDate").isEmpty()) {
            return Backend.fail(REFUSED, "请选择出发日期");
        }
        int days = days(line);
        int travellers = Math.max(1, (int) number(goods, "number"));
        int rooms = Math.max(1, (int) number(goods, "roomNum"));
        double total = 0;
        int picked = 0;
        for (JsonObject pick : list(goods, "hotel")) {
            int night = (int) number(pick, "dayId");
            JsonObject hotel = night < 1 || night > nights(line) ? null : hotelOfNight(line, night);
            if (hotel == null || !text(cheapestPlan(hotel), "ratePlanId").equals(text(pick, "goodsId"))) {
                return Backend.fail(REFUSED, "酒店已下架");
            }
            total += number(cheapestPlan(hotel), "cost") * rooms;
            picked++;
        }
        for (JsonObject pick : list(goods, "scenic")) {
            JsonObject ticket = null;
            for (JsonObject spot : spotsOfDay(line, (int) number(pick, "dayId"))) {
                JsonObject first = spot.getAsJsonArray("goods").get(0).getAsJsonObject();
                if (text(first, "goodsId").equals(text(pick, "goodsId"))) {
                    ticket = first;
                }
            }
            if (ticket == null) {
                return Backend.fail(REFUSED, "门票已下架");
            }
            total += number(ticket, "price") * travellers;
            picked++;
        }
        for (JsonObject pick : list(goods, "zuche")) {
            JsonObject car = byField("cars", "goodsId", text(pick, "goodsId"));
            if (car == null || number(car, "updown") != 1) {
                return Backend.fail(REFUSED, "车辆已下架");
            }
            total += number(car, "price") * Math.max(1, (int) number(pick, "num")) * days;
            picked++;
        }
        for (JsonObject pick : list(goods, "insurance")) {
            JsonObject insurance = byField("insurance", "goodsId", text(pick, "goodsId"));
            if (insurance == null) {
                return Backend.fail(REFUSED, "保险已下架");
            }
            List<JsonObject> people = list(goods, "linkManList");
            if (people.size() != travellers) {
                return Backend.fail(REFUSED, "请完善出游人信息");
            }
            for (JsonObject person : people) {
                if (text(person, "linkman").isEmpty() || text(person, "sfcode").isEmpty()) {
                    return Backend.fail(REFUSED, "请完善出游人信息");
                }
            }
            total += number(insurance, "price") * days * travellers;
            picked++;
        }
        for (JsonObject pick : list(goods, "tourguide")) {
            JsonObject guide = byField("tourguides", "goodsId", text(pick, "goodsId"));
            if (guide == null) {
                return Backend.fail(REFUSED, "领队已下架");
            }
            total += number(guide, "price") * days;
            picked++;
        }
        if (picked == 0) {
            return Backend.fail(REFUSED, "请至少选择一个项目");
        }
        Map<String, Object> order = store.add("onekeygoOrders", Backend.obj(
                "userId", Backend.text(user, "id"), "lineId", Backend.text(line, "id"), "caption", Backend.text(line, "caption"),
                "startDate", text(goods, "startDate"), "number", travellers, "roomNum", rooms,
                "linkman", text(goods, "orderLinkMan"), "mobile", text(goods, "orderMobile"),
                "email", text(goods, "orderEmail"), "goods", goods.toString(), "totalPrice", amount(total),
                "flag", 1, "payflag", 0, "createtime", now()));
        return Backend.ok(Backend.obj("orderId", Backend.text(order, "id")));
    }

    /**
     * The signed-in user's orders of a route's trip: the tickets by spot, the hotels by night (the
     * hotel the user booked for a night, else the trip's) and the insurance.
     */
    private Object tripOrders(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null) {
            return Backend.fail(REFUSED, "线路不存在");
        }
        String lineId = Backend.text(line, "id");
        List<Object> spots = new ArrayList<>();
        for (int day = 1; day <= days(line); day++) {
            for (JsonObject spot : spotsOfDay(line, day)) {
                List<Object> orders = new ArrayList<>();
                int tickets = 0;
                for (Map<String, Object> order : ownOrders("scenicOrders", user, lineId)) {
                    if (text(spot, "productId").equals(Backend.text(order, "productId"))) {
                        orders.add(Backend.obj("order_id", Backend.text(order, "id"),
                                "caption", Backend.text(order, "caption"), "addtime", Backend.text(order, "visitDate"),
                                "number", (int) Backend.number(order, "quantity"),
                                "totalPrice", Backend.text(order, "totalPrice"),
                                "flag", (int) Backend.number(order, "flag"),
                                "payflag", (int) Backend.number(order, "payflag"),
                                "performStatus", Backend.number(order, "payflag") == 1 ? "UNUSE" : ""));
                        tickets += valid(order) ? (int) Backend.number(order, "quantity") : 0;
                    }
                }
                spots.add(Backend.obj("productId", text(spot, "productId"), "dayId", String.valueOf(day),
                        "caption", text(spot, "caption"), "totalNum", tickets, "orderList", orders));
            }
        }
        List<Object> hotels = new ArrayList<>();
        for (int night = 1; night <= nights(line); night++) {
            JsonObject hotel = hotelOfNight(line, night);
            List<Object> orders = new ArrayList<>();
            int rooms = 0;
            for (Map<String, Object> order : ownOrders("hotelOrders", user, lineId)) {
                if (String.valueOf(night).equals(Backend.text(order, "dayId"))) {
                    hotel = hotelModule.hotel(Backend.text(order, "hotelid"));
                    Map<String, Object> room = HotelModule.rooms(order).get(0);
                    orders.add(Backend.obj("orderid", Backend.text(order, "id"),
                            "title", Backend.text(order, "caption") + " " + Backend.text(room, "roomName"),
                            "content", Backend.text(order, "arrivaldate") + " 至 " + Backend.text(order, "departuredate")
                                    + " " + (int) Backend.number(room, "numberofrooms") + "间",
                            "totalPrice", Backend.text(order, "total_price"),
                            "flag", (int) Backend.number(order, "flag"), "payFlag", (int) Backend.number(order, "payflag"),
                            "orderStatus", Backend.text(order, "orderstatus")));
                    rooms += valid(order) ? (int) Backend.number(room, "numberofrooms") : 0;
                }
            }
            if (hotel == null) {
                continue;
            }
            hotels.add(Backend.obj("hotelId", text(hotel, "hotelid"), "dayId", String.valueOf(night),
                    "caption", text(hotel, "caption"), "totalNum", rooms, "isReserve", freeRooms(hotel) > 0 ? 1 : 0,
                    "orderList", orders));
        }
        JsonObject insurance = backend.catalogue("insurance").getAsJsonArray().get(0).getAsJsonObject();
        List<Object> insured = new ArrayList<>();
        int people = 0;
        for (Map<String, Object> order : ownOrders("insuranceOrders", user, lineId)) {
            int number = (int) (Backend.number(order, "adultnum") + Backend.number(order, "childnum"));
            insured.add(Backend.obj("orderid", Backend.text(order, "id"), "caption", Backend.text(order, "caption"),
                    "number", number, "startDate", Backend.text(order, "arrivalDate"),
                    "endDate", Backend.text(order, "departureDate"), "totalPrice", Backend.text(order, "totalPrice"),
                    "flag", (int) Backend.number(order, "flag"), "payFlag", (int) Backend.number(order, "payflag")));
            people += valid(order) ? number : 0;
        }
        return Backend.ok(Backend.obj("totalday", days(line), "scenicList", spots, "hotelList", hotels,
                "insuranceList", Backend.obj("price", (int) number(insurance, "price"), "totalNum", people,
                        "orderList", insured)));
    }

    private static int days(Map<String, Object> line) {
        return Math.max(1, (int) Backend.number(line, "totalDay"));
    }

    private static int nights(Map<String, Object> line) {
        return Math.max(1, days(line) - 1);
    }

    /** The trip's hotel of one night: the end city's hotels in turn; null when it has none. */
    private JsonObject hotelOfNight(Map<String, Object> line, int night) {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonObject hotel : hotelModule.hotels()) {
            if (sameCity(text(hotel, "city"), Backend.text(line, "endCity"))) {
                hotels.add(hotel);
            }
        }
        return hotels.isEmpty() ? null : hotels.get((night - 1) % hotels.size());
    }

    /** The end city's spots that fall on one day: spot i on day i % days + 1. */
    private List<JsonObject> spotsOfDay(Map<String, Object> line, int day) {
        List<JsonObject> spots = new ArrayList<>();
        int i = 0;
        for (JsonObject spot : catalogue("scenics")) {
            if (sameCity(text(spot, "city"), Backend.text(line, "endCity"))) {
                if (i % days(line) + 1 == day) {
                    spots.add(spot);
                }
                i++;
            }
        }
        return spots;
    }

    // ---- hotels ----

    /** Where a hotel is: its coordinates, city and district. */
    private Object defaultHotel(Backend.Req req) {
        JsonObject hotel = hotelModule.hotel(req.get("hotelId"));
        if (hotel == null) {
            return Backend.fail(REFUSED, "酒店不存在");
        }
        return Backend.ok(Backend.obj("baidulat", text(hotel, "lat"), "baidulon", text(hotel, "lon"),
                "cityname", text(hotel, "city"), "district", text(hotel, "district")));
    }

    /**
     * The quote of a rate plan for the stay: the price of all nights, the rooms still free on
     * each of them, and the names of the user's contacts.
     */
    private Object hotelQuote(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject hotel = hotelModule.hotel(req.get("hotelId"));
        JsonObject plan = hotel == null ? null : HotelModule.plan(hotel, req.get("ratePlanId"));
        if (plan == null) {
            return Backend.fail(REFUSED, "房型不存在");
        }
        LocalDate arrival = date(req.get("arrivalDate"));
        LocalDate departure = date(req.get("departureDate"));
        if (arrival == null || departure == null || !departure.isAfter(arrival)) {
            return Backend.fail(REFUSED, "请选择入住和离店日期");
        }
        long nights = ChronoUnit.DAYS.between(arrival, departure);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> contact : ownContacts(user)) {
            names.add(Backend.text(contact, "linkman"));
        }
        return Backend.ok(Backend.obj(
                "info", Backend.obj("caption", text(hotel, "caption"),
                        "dateContent", arrival.format(DAY) + "入住 "
                                + departure.format(DAY) + "离店 共" + nights + "晚",
                        "cost", number(plan, "cost") * nights, "cancelRule", text(plan, "cancelRule"),
                        "productName", text(plan, "productName"),
                        "roomName", text(HotelModule.roomOf(hotel, plan), "name"),
                        "bedType", text(plan, "bedType"), "hotelid", text(hotel, "hotelid"),
                        "foreigner", text(plan, "foreigner"),
                        "availableRooms", hotelModule.available(hotel, plan, arrival, departure)),
                "linkman", names));
    }

    /**
     * A room order of a trip's night ("lineId", "dayId"): one guest name a room, a mobile, rooms
     * no more than are free on the dates. The total is the plan's cost × nights × rooms.
     */
    private Object hotelOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject hotel = hotelModule.hotel(req.get("hotelId"));
        JsonObject plan = hotel == null ? null : HotelModule.plan(hotel, req.get("ratePlanId"));
        LocalDate arrival = date(req.get("arrivalDate"));
        LocalDate departure = date(req.get("departureDate"));
        if (plan == null || arrival == null || departure == null || !departure.isAfter(arrival)) {
            return Backend.fail(REFUSED, "房型或日期有误");
        }
        int rooms = req.getInt("roomNumber", 0);
        List<String> guests = names(req.get("linkman"));
        if (rooms < 1 || rooms > hotelModule.available(hotel, plan, arrival, departure)) {
            return Backend.fail(REFUSED, "房间数量不足");
        }
        if (guests.size() != rooms) {
            return Backend.fail(REFUSED, "请填写每间房的入住人");
        }
        if (req.get("mobile").trim().isEmpty()) {
            return Backend.fail(REFUSED, "手机号不能为空！");
        }
        Map<String, Object> order = hotelModule.addOrder(user, hotel, arrival.toString(), departure.toString(),
                List.of(plan), List.of(rooms));
        order.put("lineId", req.get("lineId"));
        order.put("dayId", req.get("dayId"));
        order.put("linkman", String.join(",", guests));
        order.put("mobile", req.get("mobile").trim());
        return Backend.ok(Backend.obj("orderid", Backend.text(order, "id")));
    }

    /**
     * A room order of the user as the trip's order page reads it; payflag 5 once its rooms are
     * refunded.
     */
    private Object hotelOrderDetail(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder("hotelOrders", user, req.get("orderId"));
        if (order == null) {
            return Backend.fail(REFUSED, "订单不存在");
        }
        Map<String, Object> room = HotelModule.rooms(order).get(0);
        boolean refunded = true;
        for (Map<String, Object> line : HotelModule.rooms(order)) {
            refunded &= "REFUNDED".equals(Backend.text(line, "orderStatus"));
        }
        int payflag = (int) Backend.number(order, "payflag");
        return Backend.ok(Backend.obj(
                "hotelId", Backend.text(order, "hotelid"), "qunarOrderId", Backend.text(room, "qunarorderid"),
                "aboutId", Backend.text(order, "lineId"), "dayId", Backend.text(order, "dayId"),
                "hotelName", Backend.text(order, "caption"), "roomType", Backend.text(room, "roomName"),
                "numberofrooms", Backend.text(room, "numberofrooms"),
                "eatBed", Backend.text(room, "ratePlanName") + " " + Backend.text(room, "bedType"),
                "arrivaldate", Backend.text(order, "arrivaldate"), "departuredate", Backend.text(order, "departuredate"),
                "nightNumber", Backend.text(order, "nights"), "orderRooms", Backend.text(order, "linkman"),
                "mobile", Backend.text(order, "mobile"), "order_id", Backend.text(order, "order_id"),
                "total_price", Backend.text(order, "total_price"), "createtime", Backend.text(order, "createtime"),
                "transaction_id", Backend.text(order, "transaction_id"), "paytime", Backend.text(order, "paytime"),
                "flag", (int) Backend.number(order, "flag"), "payflag", payflag == 1 && refunded ? 5 : payflag,
                "orderStatus", Backend.text(order, "orderstatus")));
    }

    /** The rate plan of the hotel that costs least. */
    private static JsonObject cheapestPlan(JsonObject hotel) {
        JsonObject cheapest = new JsonObject();
        for (JsonObject plan : HotelModule.plans(hotel)) {
            if (!cheapest.has("cost") || number(plan, "cost") < number(cheapest, "cost")) {
                cheapest = plan;
            }
        }
        return cheapest;
    }

    /** Rooms of all the hotel's rate plans left for tonight. */
    private int freeRooms(JsonObject hotel) {
        int free = 0;
        for (JsonObject plan : HotelModule.plans(hotel)) {
            free += hotelModule.available(hotel, plan, LocalDate.now().toString());
        }
        return free;
    }

    // ---- scenic tickets ----

    /**
     * One page of the ticket products that match: keyword (name or city), cityName, cateId,
     * isToday=1 (bookable for today). orderId sorts: 1 price up, 2 price down, 3 most sold. The
     * filters offered are the ticket themes and the sorts; an empty page has no list.
     */
    private Object scenicList(Backend.Req req) {
        String keyword = req.get("keyword").trim();
        String city = req.get("cityName").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject spot : catalogue("scenics")) {
            if ((keyword.isEmpty() || text(spot, "caption").contains(keyword) || text(spot, "city").contains(keyword))
                    && (city.isEmpty() || sameCity(city, text(spot, "city")))
                    && (req.get("cateId").isEmpty() || req.get("cateId").equals(text(spot, "cateId")))
                    && (!"1".equals(req.get("isToday")) || spot.get("todayBookable").getAsBoolean())) {
                found.add(spot);
            }
        }
        if ("1".equals(req.get("orderId"))) {
            found.sort(Comparator.comparingDouble(this::lowestPrice));
        } else if ("2".equals(req.get("orderId"))) {
            found.sort(Comparator.comparingDouble(spot -> -lowestPrice(spot)));
        } else if ("3".equals(req.get("orderId"))) {
            found.sort(Comparator.comparingInt(spot -> -sold(spot)));
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject spot : Backend.page(found, req, SCENIC_PAGE)) {
            items.add(Backend.obj("productId", text(spot, "productId"), "pic", text(spot, "pic"),
                    "caption", text(spot, "caption"), "sorce", text(spot, "sorce"), "saleTotal", sold(spot),
                    "province", text(spot, "province"), "city", text(spot, "city"),
                    "price", String.valueOf(amount(lowestPrice(spot)))));
        }
        List<Object> themes = new ArrayList<>();
        for (JsonObject category : catalogue("categories")) {
            if (TICKET_THEMES.equals(text(category, "pid"))) {
                themes.add(Backend.obj("id", text(category, "cid"), "name", text(category, "cname")));
            }
        }
        Map<String, Object> data = Backend.obj("maxPage", Math.max(1, Backend.pages(found.size(), req, SCENIC_PAGE)),
                "filter", Backend.obj("cate", Backend.obj("list", themes),
                        "order", Backend.obj("list", backend.catalogue("scenicSorts"))));
        if (!items.isEmpty()) {
            data.put("list", items);
        }
        return Backend.ok(data);
    }

    private double lowestPrice(JsonObject spot) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement ticket : spot.getAsJsonArray("goods")) {
            lowest = Math.min(lowest, number(ticket.getAsJsonObject(), "price"));
        }
        return lowest;
    }

    /** The catalogue's sales plus the tickets of the orders made here. */
    private int sold(JsonObject spot) {
        int sold = (int) number(spot, "saleTotal");
        for (Map<String, Object> order : store.table("scenicOrders")) {
            if (valid(order) && text(spot, "productId").equals(Backend.text(order, "productId"))) {
                sold += (int) Backend.number(order, "quantity");
            }
        }
        return sold;
    }

    /** The price of a ticket, how many an order may hold and which visitors it needs. */
    private Object scenicPrice(Backend.Req req) {
        JsonObject spot = spotOfTicket(req.get("goodsId"));
        if (spot == null) {
            return Backend.fail(REFUSED, "门票不存在");
        }
        JsonObject ticket = ticket(spot, req.get("goodsId"));
        return Backend.ok(Backend.obj(
                "productInfo", Backend.obj("productname", text(spot, "caption") + " " + text(ticket, "caption")),
                "appointDatePrice", Backend.obj("price", (int) number(ticket, "price")),
                "goodsInfo", Backend.obj("minimum", (int) number(ticket, "minimum"),
                        "maximum", (int) number(ticket, "maximum"),
                        "traveller", Backend.obj("name", text(ticket, "traveller")))));
    }

    /**
     * A ticket order: a visit date, a quantity within the ticket's limits, and the visitors it
     * needs (TRAV_NUM_ALL one a ticket, TRAV_NUM_ONE one, TRAV_NUM_NO none), each with a name, a
     * mobile and an ID number. The total is price × quantity.
     */
    private Object scenicOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject spot = spotOfTicket(req.get("goodsId"));
        if (spot == null || !text(spot, "productId").equals(req.get("productId"))) {
            return Backend.fail(REFUSED, "门票不存在");
        }
        JsonObject ticket = ticket(spot, req.get("goodsId"));
        LocalDate visit = date(req.get("visitDate"));
        if (visit == null) {
            return Backend.fail(REFUSED, "请选择游玩日期");
        }
        int quantity = req.getInt("quantity", 0);
        if (quantity < number(ticket, "minimum") || quantity > number(ticket, "maximum")) {
            return Backend.fail(REFUSED, "每单最多预订" + (int) number(ticket, "maximum") + "张");
        }
        List<String> names = names(req.get("linkman"));
        List<String> mobiles = names(req.get("mobile"));
        List<String> ids = names(req.get("sfcode"));
        String mode = text(ticket, "traveller");
        int needed = "TRAV_NUM_NO".equals(mode) ? 0 : "TRAV_NUM_ONE".equals(mode) ? 1 : quantity;
        if (names.size() < needed || mobiles.size() != names.size() || ids.size() != names.size()) {
            return Backend.fail(REFUSED, "请完善游客信息");
        }
        List<Object> visitors = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            visitors.add(Backend.obj("name", names.get(i), "mobile", mobiles.get(i), "credentials", ids.get(i)));
        }
        Map<String, Object> order = store.add("scenicOrders", Backend.obj(
                "userId", Backend.text(user, "id"), "productId", text(spot, "productId"),
                "productName", text(spot, "caption"), "goodsId", text(ticket, "goodsId"),
                "caption", text(ticket, "caption"), "rule", text(ticket, "rule"), "ways", text(spot, "ways"),
                "lineId", req.get("lineId"), "visitDate", visit.toString(), "quantity", quantity,
                "travellers", visitors, "totalPrice", amount(number(ticket, "price") * quantity),
                "flag", 1, "payflag", 0, "createtime", now()));
        return Backend.ok(Backend.obj("orderId", Backend.text(order, "id")));
    }

    private Object scenicOrderDetail(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder("scenicOrders", user, req.get("orderId"));
        if (order == null) {
            return Backend.fail(REFUSED, "订单不存在");
        }
        long visit = date(Backend.text(order, "visitDate")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return Backend.ok(Backend.obj(
                "productInfo", Backend.obj("productid", Backend.text(order, "productId"),
                        "productname", Backend.text(order, "productName")),
                "orderInfo", Backend.obj("lineId", Backend.text(order, "lineId"), "order_id", orderNumber("SC", order),
                        "caption", Backend.text(order, "caption"), "number", (int) Backend.number(order, "quantity"),
                        "flag", (int) Backend.number(order, "flag"), "payflag", (int) Backend.number(order, "payflag"),
                        "transaction_id", Backend.text(order, "transaction_id"),
                        "total_price", Backend.text(order, "totalPrice"), "createtime", Backend.text(order, "createtime"),
                        "paytime", Backend.text(order, "paytime")),
                "orderScenicInfo", Backend.obj("visitdate", visit,
                        "rules", Backend.obj("minicontent", Backend.text(order, "rule")),
                        "travellers", order.get("travellers")),
                "goodsInfo", Backend.obj("notice", Backend.obj("ways", Backend.text(order, "ways")))));
    }

    /** The admission code of a paid ticket order. */
    private Object scenicCredential(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder("scenicOrders", user, req.get("orderId"));
        if (order == null || Backend.number(order, "flag") != 1 || Backend.number(order, "payflag") != 1) {
            return Backend.fail(REFUSED, "订单未支付");
        }
        List<Object> codes = new ArrayList<>();
        codes.add(Backend.obj("QRcode", orderNumber("SC", order) + "-" + Backend.text(order, "goodsId"),
                "additional", "凭此码入园，共" + (int) Backend.number(order, "quantity") + "张"));
        return Backend.ok(codes);
    }

    private Object scenicCancel(Backend.Req req) {
        return cancel("scenicOrders", req);
    }

    private Object scenicRefund(Backend.Req req) {
        return refund("scenicOrders", req);
    }

    private Object scenicDelete(Backend.Req req) {
        return delete("scenicOrders", req);
    }

    private JsonObject spotOfTicket(String goodsId) {
        for (JsonObject spot : catalogue("scenics")) {
            if (ticket(spot, goodsId) != null) {
                return spot;
            }
        }
        return null;
    }

    private static JsonObject ticket(JsonObject spot, String goodsId) {
        for (JsonElement ticket : spot.getAsJsonArray("goods")) {
            if (goodsId.equals(text(ticket.getAsJsonObject(), "goodsId"))) {
                return ticket.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- insurance ----

    /**
     * An insurance order of the catalogue's insurance for a route ("aboutId"): the dates, the
     * adults (at least one) and children, one insured person ("name:mobile:id", by commas) each,
     * and the holder ("name:mobile:id:email"). The total is people × price × days.
     */
    private Object insuranceOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject insurance = backend.catalogue("insurance").getAsJsonArray().get(0).getAsJsonObject();
        LocalDate start = date(req.get("arrivalDate"));
        LocalDate end = date(req.get("departureDate"));
        int days = req.getInt("totalday", 0);
        int adults = req.getInt("adultnum", 0);
        int children = req.getInt("childnum", 0);
        if (start == null || end == null || days < 1 || end.isBefore(start)) {
            return Backend.fail(REFUSED, "保险日期有误");
        }
        if (adults < 1) {
            return Backend.fail(REFUSED, "成年人数不能为空！");
        }
        List<Object> insured = new ArrayList<>();
        for (String person : names(req.get("insuredPerson"))) {
            String[] parts = person.split(":", -1);
            if (parts.length != 3 || parts[0].isEmpty() || parts[2].isEmpty()) {
                return Backend.fail(REFUSED, "被保险人信息不完整");
            }
            insured.add(Backend.obj("linkman", parts[0], "mobile", parts[1], "sfcode", parts[2]));
        }
        if (insured.size() != adults + children) {
            return Backend.fail(REFUSED, "被保险人数与购买人数不符");
        }
        String[] holder = req.get("olicyHolder").split(":", -1);
        if (holder.length != 4 || holder[0].isEmpty() || holder[3].isEmpty()) {
            return Backend.fail(REFUSED, "投保人信息不能为空！");
        }
        double price = number(insurance, "price");
        Map<String, Object> order = store.add("insuranceOrders", Backend.obj(
                "userId", Backend.text(user, "id"), "type", req.get("type"), "lineId", req.get("aboutId"),
                "caption", text(insurance, "caption"), "totalday", days,
                "arrivalDate", start.toString(), "departureDate", end.toString(),
                "adultnum", adults, "childnum", children, "insured", insured,
                "holder", Backend.obj("linkman", holder[0], "mobile", holder[1], "sfcode", holder[2], "email", holder[3]),
                "price", (int) price, "totalPrice", amount(price * (adults + children) * days),
                "flag", 1, "payflag", 0, "createtime", now()));
        return Backend.ok(Backend.obj("orderid", Backend.text(order, "id")));
    }

    private Object insuranceOrderDetail(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder("insuranceOrders", user, req.get("orderId"));
        if (order == null) {
            return Backend.fail(REFUSED, "订单不存在");
        }
        return Backend.ok(Backend.obj(
                "orderInsuranceInfo", Backend.obj("aboutid", Backend.text(order, "lineId"),
                        "totalday", (int) Backend.number(order, "totalday"),
                        "starttime", Backend.text(order, "arrivalDate"), "endtime", Backend.text(order, "departureDate"),
                        "insuredperson", order.get("insured"), "olicyholder", order.get("holder")),
                "orderInfo", Backend.obj("price", (int) Backend.number(order, "price"), "order_id", orderNumber("IN", order),
                        "total_price", Backend.text(order, "totalPrice"), "createtime", clock(order, "createtime"),
                        "transaction_id", Backend.text(order, "transaction_id"), "paytime", clock(order, "paytime"),
                        "flag", (int) Backend.number(order, "flag"), "payflag", (int) Backend.number(order, "payflag"))));
    }

    private Object insuranceCancel(Backend.Req req) {
        return cancel("insuranceOrders", req);
    }

    private Object insuranceDelete(Backend.Req req) {
        return delete("insuranceOrders", req);
    }

    // ---- orders ----

    /** Cancels the user's unpaid order. */
    private Object cancel(String table, Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder(table, user, req.get("orderId"));
        if (order == null || Backend.number(order, "flag") != 1 || Backend.number(order, "payflag") != 0) {
            return Backend.fail(REFUSED, "订单当前状态不能取消");
        }
        order.put("flag", 0);
        return Backend.ok(null);
    }

    /** Asks the refund of the user's paid order: the refund is then under review. */
    private Object refund(String table, Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder(table, user, req.get("orderId"));
        if (order == null || Backend.number(order, "flag") != 1 || Backend.number(order, "payflag") != 1) {
            return Backend.fail(REFUSED, "订单当前状态不能退款");
        }
        order.put("payflag", 2);
        return Backend.ok(null);
    }

    /** Deletes the user's cancelled order. */
    private Object delete(String table, Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = ownOrder(table, user, req.get("orderId"));
        if (order == null || Backend.number(order, "flag") != 0) {
            return Backend.fail(REFUSED, "只能删除已取消的订单");
        }
        store.table(table).remove(order);
        return Backend.ok(null);
    }

    // ---- paying (the pay screen: the order page and the payments of OrderModule's m&a) ----

    /** The user's order of the pay screen ("type", "orderid" its id), with the user's balance. */
    private Object payView(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String table = PAYABLE.get(req.get("type"));
        Map<String, Object> order = ownOrder(table, user, req.get("orderid"));
        if (order == null) {
            return Backend.fail(REFUSED, "订单不存在");
        }
        return Backend.ok(Backend.obj("order", Backend.obj("order_id", number(table, order), "caption", Backend.text(order, "caption"),
                        "total_price", total(order), "flag", (int) Backend.number(order, "flag"),
                        "payflag", (int) Backend.number(order, "payflag")),
                "account", Backend.obj("use_money", Backend.number(user, "balance"))));
    }

    /** Pays the order ("orderid", its number) from the user's balance: see WalletModule.pay. */
    private Object balancePay(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        Map<String, Object> order = numbered(req.get("orderid"));
        Map<String, Object> refused = unpayable(user, order);
        if (refused == null) {
            refused = WalletModule.pay(store, user, req.get("paypwd"), req.get("orderid"), Backend.text(order, "caption"), total(order));
        }
        if (refused != null) {
            return refused;
        }
        if (order.containsKey("rooms")) {
            HotelModule.paid(order);
        } else {
            order.put("payflag", 1);
        }
        return Backend.done("支付成功");
    }

    /** Asks "channel"'s billing service for the order ("out_trade_no"): see WalletModule.billing. */
    private Object billing(Backend.Req req, String channel) {
        Map<String, Object> user = backend.user(req);
        Map<String, Object> order = numbered(req.get("out_trade_no"));
        Map<String, Object> refused = unpayable(user, order);
        return refused != null ? refused
                : WalletModule.billing(store, user, channel, req.get("out_trade_no"), Backend.text(order, "caption"), total(order));
    }

    /** Null when the user may pay the order (theirs, valid, unpaid), else the refusal. */
    private static Map<String, Object> unpayable(Map<String, Object> user, Map<String, Object> order) {
        if (user == null) {
            return Backend.loginLost();
        }
        boolean payable = Backend.text(user, "id").equals(Backend.text(order, "userId")) && valid(order)
                && Backend.number(order, "payflag") == 0;
        return payable ? null : Backend.fail(REFUSED, "订单当前状态不能支付");
    }

    /** The order the pay screen pays of that number, or null. */
    private Map<String, Object> numbered(String number) {
        for (String table : PAYABLE.values()) {
            for (Map<String, Object> order : store.table(table)) {
                if (number(table, order).equals(number)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** An order's number: a room order's own (HotelModule's), else "SC", "IN" or "ON" and its id. */
    private static String number(String table, Map<String, Object> order) {
        return order.containsKey("order_id") ? Backend.text(order, "order_id")
                : orderNumber(table.substring(0, 2).toUpperCase(Locale.ROOT), order);
    }

    /** An order's total: a room order's total_price, else its totalPrice. */
    private static double total(Map<String, Object> order) {
        return Backend.number(order, order.containsKey("total_price") ? "total_price" : "totalPrice");
    }

    private Map<String, Object> ownOrder(String table, Map<String, Object> user, String id) {
        Map<String, Object> order = store.find(table, id);
        return order != null && Backend.text(user, "id").equals(Backend.text(order, "userId")) ? order : null;
    }

    private List<Map<String, Object>> ownOrders(String table, Map<String, Object> user, String lineId) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : store.table(table)) {
            if (Backend.text(user, "id").equals(Backend.text(order, "userId"))
                    && lineId.equals(Backend.text(order, "lineId"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static boolean valid(Map<String, Object> order) {
        return Backend.number(order, "flag") == 1;
    }

    /** An order's number as shown: a prefix and the id, e.g. "HT00000012". */
    private static String orderNumber(String prefix, Map<String, Object> order) {
        return prefix + String.format(Locale.ROOT, "%08d", Integer.parseInt(Backend.text(order, "id")));
    }

    /** A time in seconds of a record as "yyyy-MM-dd HH:mm", "" when it has none. */
    private static String clock(Map<String, Object> record, String key) {
        if (Backend.text(record, key).isEmpty()) {
            return "";
        }
        Date time = new Date((long) Backend.number(record, key) * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- contacts ----

    /**
     * The people enrolled in an activity ("actId"): those of its enrolment orders not cancelled
     * (the valid ones "flag" 1 asks for).
     */
    private Object enrolled(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        List<Object> people = new ArrayList<>();
        for (Map<String, Object> order : LeaderModule.liveOrders(store, req.get("actId"))) {
            for (Map<String, Object> person : LeaderModule.members(order)) {
                people.add(person(person));
            }
        }
        return Backend.ok(Backend.obj("mylinkman", people));
    }

    private List<Map<String, Object>> ownContacts(Map<String, Object> user) {
        List<Map<String, Object>> contacts = new ArrayList<>();
        for (Map<String, Object> contact : store.table("linkmen")) {
            if (Backend.text(user, "id").equals(Backend.text(contact, "userId"))) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    private static Map<String, Object> person(Map<String, Object> record) {
        return Backend.obj("id", Backend.text(record, "id"), "linkman", Backend.text(record, "linkman"),
                "mobile", Backend.text(record, "mobile"), "sfcode", Backend.text(record, "sfcode"),
                "identity", Backend.text(record, "identity"), "carcode", Backend.text(record, "carcode"));
    }

    // ---- catalogue and fields ----

    private List<JsonObject> catalogue(String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : backend.catalogue(key).getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject byField(String key, String field, String value) {
        for (JsonObject item : catalogue(key)) {
            if (value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject object, String key) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement value = object.get(key);
        if (value instanceof JsonArray) {
            for (JsonElement item : value.getAsJsonArray()) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(text(object, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The parts of a list sent as text with commas, without empty ones. */
    private static List<String> names(String text) {
        List<String> names = new ArrayList<>();
        for (String name : text.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /** A date as the app sends it: "2026-05-01", or "26-05-01"; null when it is not one. */
    private static LocalDate date(String text) {
        String value = text.trim();
        if (value.matches("\\d{2}-\\d{2}-\\d{2}")) {
            value = "20" + value;
        }
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** City names the way the app shows them, without "市". */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").trim().equals(b.replace("市", "").trim());
    }

    /** A price: whole amounts without a decimal point. */
    private static Number amount(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }
}
