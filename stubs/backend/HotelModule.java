/*
 * Part of the backend stand-in (see Backend): hotel reservation and the leader's hotel orders:
 * the hotel filters and hotel list of a city, the hotels near a hotel, a hotel's rooms for a day
 * of an activity, and hotel orders (create, list, detail, balance payment, cancel, refund, delete).
 * The one-key trip's rooms (OnekeygoModule) are hotels and orders of this module too.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Hotels, their rate plans, the cities' places and the filters come from the catalogue
 * ("reserveHotels", "reserveHotelCities", "reserveHotelFilter"); orders are the store's
 * "hotelOrders" table.
 * <p>
 * A hotel: hotelid, caption, city, district, zone, brand, amenities (ids), star, commentscore,
 * description, thumbnailid, lat, lon, fullDates (nights, "MM-dd", on which no room is left) and
 * rooms (name, ratePlans: ratePlanId, productName, bedType, availableRooms, cost, breakfast,
 * refundruletype, and for the one-key trip's room form cancelRule and foreigner, both optional).
 * <p>
 * An order: userId, actId, hotelid, caption, arrivaldate, departuredate ("yyyy-MM-dd"), nights,
 * total_price, flag (0 cancelled), payflag (1 paid), orderstatus (WAIT_PAY, RESERVE_SUCCESS,
 * RESERVE_CANCELED, CHECKED_IN...), order_id (the order number), createtime, and rooms: one line a
 * rate plan (qunarorderid, ratePlanId, ratePlanName, numberofrooms, cost, refundruletype,
 * cancelTime, orderStatus, flag "0" once cancelled or refunded, roomName, bedType). An order of a
 * one-key trip's room form (OnekeygoModule) has no actId but lineId and dayId (the night of the
 * trip), linkman (the guests' names, by commas) and mobile.
 * <p>
 * A user's balance is the user record's "balance"; the pay password is "paypwd" (as the app
 * sends it, MD5).
 */
final class HotelModule {
    private static final String ORDERS = "hotelOrders";
    private static final String WAIT_PAY = "WAIT_PAY";
    private static final String PAID = "RESERVE_SUCCESS";
    private static final String CANCELED = "RESERVE_CANCELED";
    private static final String REFUNDED = "REFUNDED";
    private static final String CAN_REFUND = "CAN_REFUND";
    /** Statuses of an order that may be deleted. */
    private static final List<String> CLOSED = Arrays.asList(CANCELED, "RESERVE_FAILED", "CHECKED_IN");
    private static final int PAGE_SIZE = 10;

    private final Backend backend;
    private final Store store;

    HotelModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        HotelModule module = new HotelModule(backend);
        backend.on("hotel", "getFilter", module::filters);
        backend.on("hotel", "getList", module::hotelList);
        backend.on("qunarhotel", "hotelList", module::nearbyHotels);
        backend.on("leader", "leaderroom", module::leaderRooms);
        backend.on("qunarhotel", "createOrder", module::createOrder);
        backend.on("leader", "hotelOrderList", module::orderList);
        backend.on("qunarhotel", "orderDetail", module::orderDetail);
        backend.on("qunarhotel", "orderPay", module::orderPay);
        backend.on("qunarhotel", "cancelOrder", module::cancelOrder);
        backend.on("qunarhotel", "refundOrder", module::refundOrder);
        backend.on("qunarhotel", "delorder", module::deleteOrder);
    }

    // ---- hotels ----

    /**
     * The filters of a city ("cityName"): themes and brands, places (only for a city the
     * catalogue knows: distance, business zones, districts), stars and prices, sort orders.
     */
    private Object filters(Backend.Req req) {
        JsonObject filter = backend.catalogue("reserveHotelFilter").getAsJsonObject();
        Map<String, Object> data = Backend.obj("filter", filter.get("filter"), "starPrce", filter.get("starPrce"),
                "order", filter.get("order"));
        JsonObject city = city(req.get("cityName"));
        if (city != null) {
            data.put("location", Backend.obj("name", "位置区域", "data", Arrays.asList(
                    Backend.obj("name", "距离", "list", filter.get("distances")),
                    Backend.obj("name", "热门商圈", "list", city.get("zones")),
                    Backend.obj("name", "行政区", "list", city.get("districts")))));
        }
        return Backend.ok(data);
    }

    /**
     * One page of the hotels of "cityName" (or "cityname") with a room left on each night of the
     * stay that match the keyword and the filters, in the order "orderId" asks for, else nearest
     * to baidulat/baidulon first when they are given (then each hotel has its distance). A page
     * without hotels has no list.
     */
    private Object hotelList(Backend.Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hotel : hotels()) {
            if (matches(hotel, req)) {
                found.add(hotel);
            }
        }
        String order = req.get("orderId");
        if ("1".equals(order)) {
            found.sort(Comparator.comparingDouble(HotelModule::minPrice));
        } else if ("2".equals(order)) {
            found.sort(Comparator.comparingDouble(hotel -> -minPrice(hotel)));
        } else if ("3".equals(order)) {
            found.sort(Comparator.comparingDouble(hotel -> -number(hotel, "commentscore")));
        }
        boolean located = !req.get("baidulat").isEmpty() && !req.get("baidulon").isEmpty();
        double lat = located ? Double.parseDouble(req.get("baidulat")) : 0;
        double lon = located ? Double.parseDouble(req.get("baidulon")) : 0;
        if (located && order.isEmpty()) {
            found.sort(Comparator.comparingDouble(hotel -> km(hotel, lat, lon)));
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject hotel : Backend.page(found, req, PAGE_SIZE)) {
            Map<String, Object> item = Backend.obj("hotelid", text(hotel, "hotelid"), "thumbnailid", text(hotel, "thumbnailid"),
                    "caption", text(hotel, "caption"), "commentscore", text(hotel, "commentscore"),
                    "description", text(hotel, "description"), "minprice", amount(minPrice(hotel)));
            if (located) {
                item.put("distance", String.format(Locale.ROOT, "%.1fkm", km(hotel, lat, lon)));
            }
            items.add(item);
        }
        Map<String, Object> data = Backend.obj();
        if (!items.isEmpty()) {
            data.put("list", items);
        }
        return Backend.ok(data);
    }

    private boolean matches(JsonObject hotel, Backend.Req req) {
        JsonObject filter = backend.catalogue("reserveHotelFilter").getAsJsonObject();
        String keyword = req.get("keyword").trim();
        String cityName = req.get("cityName").isEmpty() ? req.get("cityname") : req.get("cityName");
        if (!cityName.isEmpty() && !sameCity(cityName, text(hotel, "city"))
                || !keyword.isEmpty() && !words(hotel).contains(keyword)
                || full(hotel, req.get("arrivalDate"), req.get("departureDate"))
                || !oneOf(req.get("brandId"), text(hotel, "brand"))
                || !req.get("amenitiesId").isEmpty() && !strings(hotel.get("amenities")).contains(req.get("amenitiesId"))
                || !hasPlan(hotel, item(filter.get("filter"), req.get("productId")))
                || !hasPlan(hotel, item(filter.get("filter"), req.get("foodId")))
                || !req.get("commentScoreId").isEmpty() && number(hotel, "commentscore") < Double.parseDouble(req.get("commentScoreId"))
                || !req.get("hotBusinessZoneId").isEmpty() && !req.get("hotBusinessZoneId").equals(text(hotel, "zone"))
                || !req.get("districtId").isEmpty() && !req.get("districtId").equals(text(hotel, "district"))
                || !oneOf(req.get("starRateId"), text(hotel, "star"))) {
            return false;
        }
        JsonObject city = city(text(hotel, "city"));
        if (!req.get("distanceId").isEmpty()
                && km(hotel, number(city, "lat"), number(city, "lon")) > Double.parseDouble(req.get("distanceId"))) {
            return false;
        }
        double price = minPrice(hotel);
        JsonObject range = item(filter.get("starPrce"), req.get("priceId"));
        if (range != null && (price < number(range, "min") || range.has("max") && price >= number(range, "max"))) {
            return false;
        }
        return (req.get("minPrice").isEmpty() || price >= Double.parseDouble(req.get("minPrice")))
                && (req.get("maxPrice").isEmpty() || price <= Double.parseDouble(req.get("maxPrice")));
    }

    /** Whether "ids" (comma-separated, "3,5,") is empty or holds the id. */
    private static boolean oneOf(String ids, String id) {
        List<String> list = new ArrayList<>();
        for (String one : ids.split(",")) {
            if (!one.trim().isEmpty()) {
                list.add(one.trim());
            }
        }
        return list.isEmpty() || list.contains(id);
    }

    /**
     * Whether the hotel has a rate plan of the breakfast or refund rule of a filter item (its
     * "breakfast", "minBreakfast", "refundruletype"); true without an item.
     */
    private static boolean hasPlan(JsonObject hotel, JsonObject item) {
        if (item == null) {
            return true;
        }
        for (JsonObject plan : plans(hotel)) {
            double breakfast = number(plan, "breakfast");
            if ((!item.has("breakfast") || breakfast == number(item, "breakfast"))
                    && (!item.has("minBreakfast") || breakfast >= number(item, "minBreakfast"))
                    && (!item.has("refundruletype") || text(item, "refundruletype").equals(text(plan, "refundruletype")))) {
                return true;
            }
        }
        return false;
    }

    /** The item of that id anywhere under a filter group, or null. */
    private static JsonObject item(JsonElement group, String id) {
        if (id.isEmpty() || group == null) {
            return null;
        }
        if (group.isJsonArray()) {
            for (JsonElement child : group.getAsJsonArray()) {
                JsonObject found = item(child, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (group.isJsonObject()) {
            JsonObject object = group.getAsJsonObject();
            if (object.has("id") && id.equals(text(object, "id"))) {
                return object;
            }
            for (String key : new String[]{"data", "list"}) {
                JsonObject found = item(object.get(key), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a keyword is looked for in: name, address, brand, zone and district names. */
    private String words(JsonObject hotel) {
        JsonObject filter = backend.catalogue("reserveHotelFilter").getAsJsonObject();
        JsonObject city = city(text(hotel, "city"));
        StringBuilder words = new StringBuilder(text(hotel, "caption")).append(' ').append(text(hotel, "description"));
        JsonObject brand = item(filter.get("filter"), text(hotel, "brand"));
        JsonObject zone = city == null ? null : item(city.get("zones"), text(hotel, "zone"));
        JsonObject district = city == null ? null : item(city.get("districts"), text(hotel, "district"));
        for (JsonObject named : new JsonObject[]{brand, zone, district}) {
            if (named != null) {
                words.append(' ').append(text(named, "name"));
            }
        }
        return words.toString();
    }

    /**
     * One page of the other hotels of the city of "hotelId" with a room left on each night of
     * the stay, matching the keyword, nearest first.
     */
    private Object nearbyHotels(Backend.Req req) {
        JsonObject here = hotel(req.get("hotelId"));
        if (here == null) {
            return Backend.fail(1001, "酒店不存在");
        }
        String keyword = req.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hotel : hotels()) {
            if (hotel != here && sameCity(text(hotel, "city"), text(here, "city")) && words(hotel).contains(keyword)
                    && !full(hotel, req.get("arrivalDate"), req.get("departureDate"))) {
                found.add(hotel);
            }
        }
        double lat = number(here, "lat");
        double lon = number(here, "lon");
        found.sort(Comparator.comparingDouble(hotel -> km(hotel, lat, lon)));
        List<Object> items = new ArrayList<>();
        for (JsonObject hotel : Backend.page(found, req, PAGE_SIZE)) {
            items.add(Backend.obj("hotelid", text(hotel, "hotelid"), "caption", text(hotel, "caption"),
                    "commentscore", text(hotel, "commentscore"),
                    "distance", String.format(Locale.ROOT, "%.1fkm", km(hotel, lat, lon)),
                    "minprice", amount(minPrice(hotel))));
        }
        return Backend.ok(Backend.obj("list", items));
    }

    /**
     * The rooms of a hotel for one day ("day", from 1) of an activity ("actId"): the hotel of
     * "hotelId", else the first hotel of the activity's city. The days run from the activity's
     * "starttime" (seconds) for its "totalday"; a rate plan has its rooms less those booked for
     * that night.
     */
    private Object leaderRooms(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        if (activity == null) {
            return Backend.fail(1001, "活动不存在");
        }
        JsonObject hotel = req.get("hotelId").isEmpty() ? null : hotel(req.get("hotelId"));
        for (JsonObject candidate : hotels()) {
            if (hotel == null && sameCity(Backend.text(activity, "city"), text(candidate, "city"))) {
                hotel = candidate;
            }
        }
        if (hotel == null) {
            return Backend.fail(1001, "暂无可订的酒店");
        }
        int totalDay = Math.max(1, (int) Backend.number(activity, "totalday"));
        int day = Math.min(Math.max(1, req.getInt("day", 1)), totalDay);
        LocalDate start = Instant.ofEpochSecond((long) Backend.number(activity, "starttime"))
                .atZone(ZoneId.systemDefault()).toLocalDate();
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < totalDay; i++) {
            days.add(Backend.obj("arrivalDate", start.plusDays(i).toString(), "departureDate", start.plusDays(i + 1).toString()));
        }
        String night = start.plusDays(day - 1).toString();
        List<Object> rooms = new ArrayList<>();
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            List<Object> plans = new ArrayList<>();
            for (JsonElement element : room.getAsJsonObject().getAsJsonArray("ratePlans")) {
                JsonObject plan = element.getAsJsonObject();
                plans.add(Backend.obj("ratePlanId", text(plan, "ratePlanId"), "productName", text(plan, "productName"),
                        "bedType", text(plan, "bedType"), "availableRooms", available(hotel, plan, night),
                        "cost", number(plan, "cost")));
            }
            rooms.add(Backend.obj("name", text(room.getAsJsonObject(), "name"), "ratePlans", plans));
        }
        return Backend.ok(Backend.obj(
                "actInfo", Backend.obj("totalday", totalDay),
                "info", Backend.obj("hotelid", text(hotel, "hotelid"), "caption", text(hotel, "caption"),
                        "commentscore", text(hotel, "commentscore")),
                "dayTime", days,
                "roomInfo", rooms));
    }

    /** Rooms of a rate plan left for the night of that arrival date ("yyyy-MM-dd"). */
    int available(JsonObject hotel, JsonObject plan, String arrival) {
        if (full(hotel, arrival, LocalDate.parse(arrival).plusDays(1).toString())) {
            return 0;
        }
        int left = (int) number(plan, "availableRooms");
        for (Map<String, Object> order : store.table(ORDERS)) {
            // orders whose stay holds the night
            if (Backend.number(order, "flag") == 1 && Backend.text(order, "arrivaldate").compareTo(arrival) <= 0
                    && Backend.text(order, "departuredate").compareTo(arrival) > 0) {
                for (Map<String, Object> room : rooms(order)) {
                    if (text(plan, "ratePlanId").equals(Backend.text(room, "ratePlanId")) && !"0".equals(Backend.text(room, "flag"))) {
                        left -= (int) Backend.number(room, "numberofrooms");
                    }
                }
            }
        }
        return Math.max(0, left);
    }

    /** Rooms of a rate plan left on every night of a stay ("yyyy-MM-dd" dates). */
    int available(JsonObject hotel, JsonObject plan, LocalDate arrival, LocalDate departure) {
        int left = Integer.MAX_VALUE;
        for (LocalDate night = arrival; night.isBefore(departure); night = night.plusDays(1)) {
            left = Math.min(left, available(hotel, plan, night.toString()));
        }
        return left == Integer.MAX_VALUE ? 0 : left;
    }

    // ---- orders ----

    /**
     * An order of rooms of "hotelId" from "arrivalDate" to "departureDate" for activity "actId":
     * "rateDetail" holds "ratePlanId:rooms:cost" entries, comma-separated. The catalogue's cost
     * counts; the reply's data is the new order's id.
     */
    private Object createOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        JsonObject hotel = hotel(req.get("hotelId"));
        if (hotel == null) {
            return Backend.fail(1001, "酒店不存在");
        }
        String arrival = req.get("arrivalDate");
        List<JsonObject> plans = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        for (String entry : req.get("rateDetail").split(",")) {
            String[] parts = entry.split(":");
            JsonObject plan = plan(hotel, parts[0].trim());
            if (plan == null || parts.length < 2) {
                return Backend.fail(1001, "房型不存在");
            }
            int count = Integer.parseInt(parts[1].trim());
            if (count > available(hotel, plan, arrival)) {
                return Backend.fail(1001, text(plan, "productName") + "房间不足");
            }
            plans.add(plan);
            counts.add(count);
        }
        Map<String, Object> order = addOrder(user, hotel, arrival, req.get("departureDate"), plans, counts);
        order.put("actId", req.get("actId"));
        return Backend.ok(Backend.text(order, "id"));
    }

    /**
     * Adds an unpaid order of the user for the stay with one room line a rate plan (its count
     * of rooms), at the catalogue's cost for every night, and returns it.
     */
    Map<String, Object> addOrder(Map<String, Object> user, JsonObject hotel, String arrival, String departure,
                                 List<JsonObject> plans, List<Integer> counts) {
        int nights = Math.max(1, nights(arrival, departure).size());
        String id = store.newId();
        String number = "H" + arrival.replace("-", "") + String.format(Locale.ROOT, "%04d", Integer.parseInt(id));
        List<Map<String, Object>> rooms = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < plans.size(); i++) {
            JsonObject plan = plans.get(i);
            int count = counts.get(i);
            rooms.add(Backend.obj("qunarorderid", number + "-" + (rooms.size() + 1), "ratePlanId", text(plan, "ratePlanId"),
                    "ratePlanName", text(plan, "productName"), "numberofrooms", count, "cost", number(plan, "cost"),
                    "refundruletype", text(plan, "refundruletype"), "cancelTime", arrival + " 12:00",
                    "orderStatus", WAIT_PAY, "flag", "1",
                    "roomName", text(roomOf(hotel, plan), "name"), "bedType", text(plan, "bedType")));
            total += count * number(plan, "cost") * nights;
        }
        return store.add(ORDERS, Backend.obj("id", id, "order_id", number, "userId", Backend.text(user, "id"),
                "hotelid", text(hotel, "hotelid"), "caption", text(hotel, "caption"),
                "arrivaldate", arrival, "departuredate", departure, "nights", nights, "total_price", total,
                "flag", 1, "payflag", 0, "orderstatus", WAIT_PAY,
                "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()),
                "rooms", rooms));
    }

    /** One page of the user's orders, newest first; "status" all, unpaid or valid (paid, not cancelled). */
    private Object orderList(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String status = req.get("status");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : store.table(ORDERS)) {
            if (Backend.text(order, "userId").equals(Backend.text(user, "id"))
                    && ("unpaid".equals(status) ? WAIT_PAY.equals(Backend.text(order, "orderstatus"))
                    : !"valid".equals(status) || Backend.number(order, "payflag") == 1 && Backend.number(order, "flag") == 1)) {
                found.add(order);
            }
        }
        Collections.reverse(found);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> order : Backend.page(found, req, PAGE_SIZE)) {
            int count = 0;
            for (Map<String, Object> room : rooms(order)) {
                count += (int) Backend.number(room, "numberofrooms");
            }
            items.add(Backend.obj("id", Backend.text(order, "id"), "caption", Backend.text(order, "caption"),
                    "arrivaldate", Backend.text(order, "arrivaldate"), "departuredate", Backend.text(order, "departuredate"),
                    "total_price", Backend.text(order, "total_price"), "orderrooms", String.valueOf(count),
                    "orderstatus", Backend.text(order, "orderstatus")));
        }
        return Backend.ok(Backend.obj("list", items));
    }

    /** An order of the user ("orderId" its id), with the user's balance. */
    private Object orderDetail(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, "id", req.get("orderId"));
        if (order == null) {
            return Backend.fail(1001, "订单不存在");
        }
        List<Object> rooms = new ArrayList<>();
        for (Map<String, Object> room : rooms(order)) {
            rooms.add(Backend.obj("ratePlanName", Backend.text(room, "ratePlanName"),
                    "numberofrooms", Backend.text(room, "numberofrooms"), "flag", Backend.text(room, "flag"),
                    "orderStatus", Backend.text(room, "orderStatus"), "refundruletype", Backend.text(room, "refundruletype"),
                    "cancelTime", Backend.text(room, "cancelTime"), "qunarorderid", Backend.text(room, "qunarorderid")));
        }
        return Backend.ok(Backend.obj("order_id", Backend.text(order, "order_id"),
                "createtime", Backend.text(order, "createtime"),
                "flag", (int) Backend.number(order, "flag"), "payflag", (int) Backend.number(order, "payflag"),
                "total_price", Backend.number(order, "total_price"), "useMoney", Backend.number(user, "balance"),
                "orderInfo", Backend.obj("hotelName", Backend.text(order, "caption"),
                        "arrivaldate", Backend.text(order, "arrivaldate"), "departuredate", Backend.text(order, "departuredate"),
                        "mobile", Backend.text(user, "phone"), "list", rooms)));
    }

    /**
     * Pays an order ("orderId" its order number) from the user's balance, with the pay password
     * ("paypwd").
     */
    private Object orderPay(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, "order_id", req.get("orderId"));
        if (order == null) {
            return Backend.fail(1001, "订单不存在");
        }
        if (Backend.number(order, "flag") == 0 || Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "订单已取消或已支付");
        }
        Map<String, Object> refused = WalletModule.pay(backend.store, user, req.get("paypwd"), Backend.text(order, "order_id"),
                Backend.text(order, "caption"), Backend.number(order, "total_price"));
        if (refused != null) {
            return refused;
        }
        paid(order);
        return Backend.ok(null);
    }

    /** Marks an order paid, its rooms too. */
    static void paid(Map<String, Object> order) {
        order.put("payflag", 1);
        setStatus(order, PAID);
    }

    /** Cancels an unpaid order of the user ("orderId" its id). */
    private Object cancelOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, "id", req.get("orderId"));
        if (order == null) {
            return Backend.fail(1001, "订单不存在");
        }
        if (!WAIT_PAY.equals(Backend.text(order, "orderstatus"))) {
            return Backend.fail(1001, "订单不能取消");
        }
        order.put("flag", 0);
        setStatus(order, CANCELED);
        for (Map<String, Object> room : rooms(order)) {
            room.put("flag", "0");
        }
        return Backend.ok(null);
    }

    /** Refunds one paid refundable room line ("qunarOrderId") of an order: its price goes back to the balance. */
    private Object refundOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, "id", req.get("orderId"));
        Map<String, Object> room = null;
        for (Map<String, Object> line : order == null ? Collections.<Map<String, Object>>emptyList() : rooms(order)) {
            if (Backend.text(line, "qunarorderid").equals(req.get("qunarOrderId"))) {
                room = line;
            }
        }
        if (room == null) {
            return Backend.fail(1001, "订单不存在");
        }
        if (Backend.number(order, "payflag") != 1 || "0".equals(Backend.text(room, "flag"))
                || !CAN_REFUND.equals(Backend.text(room, "refundruletype"))) {
            return Backend.fail(1001, "该房间不支持退款");
        }
        room.put("flag", "0");
        room.put("orderStatus", REFUNDED);
        double refund = Backend.number(room, "numberofrooms") * Backend.number(room, "cost") * Backend.number(order, "nights");
        user.put("balance", Backend.number(user, "balance") + refund);
        WalletModule.bill(backend.store, user, Backend.text(order, "order_id"), Backend.text(order, "caption"), refund, 1);
        return Backend.ok(null);
    }

    /** Deletes a cancelled, failed or checked-in order of the user ("orderId" its id). */
    private Object deleteOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, "id", req.get("orderId"));
        if (order == null) {
            return Backend.fail(1001, "订单不存在");
        }
        if (!CLOSED.contains(Backend.text(order, "orderstatus"))) {
            return Backend.fail(1001, "订单不能删除");
        }
        store.table(ORDERS).remove(order);
        return Backend.ok(null);
    }

    /** The user's order whose field has that value, or null. */
    private Map<String, Object> order(Map<String, Object> user, String field, String value) {
        for (Map<String, Object> order : store.table(ORDERS)) {
            if (Backend.text(order, field).equals(value) && Backend.text(order, "userId").equals(Backend.text(user, "id"))) {
                return order;
            }
        }
        return null;
    }

    private static void setStatus(Map<String, Object> order, String status) {
        order.put("orderstatus", status);
        for (Map<String, Object> room : rooms(order)) {
            if (!"0".equals(Backend.text(room, "flag"))) {
                room.put("orderStatus", status);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rooms(Map<String, Object> order) {
        Object rooms = order.get("rooms");
        return rooms instanceof List ? (List<Map<String, Object>>) rooms : new ArrayList<>();
    }

    // ---- catalogue ----

    List<JsonObject> hotels() {
        List<JsonObject> hotels = new ArrayList<>();
        for (JsonElement hotel : backend.catalogue("reserveHotels").getAsJsonArray()) {
            hotels.add(hotel.getAsJsonObject());
        }
        return hotels;
    }

    JsonObject hotel(String id) {
        for (JsonObject hotel : hotels()) {
            if (text(hotel, "hotelid").equals(id)) {
                return hotel;
            }
        }
        return null;
    }

    /** The places of a city of the catalogue, or null. */
    private JsonObject city(String name) {
        for (Map.Entry<String, JsonElement> city : backend.catalogue("reserveHotelCities").getAsJsonObject().entrySet()) {
            if (!name.isEmpty() && sameCity(name, city.getKey())) {
                return city.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> plans(JsonObject hotel) {
        List<JsonObject> plans = new ArrayList<>();
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            for (JsonElement plan : room.getAsJsonObject().getAsJsonArray("ratePlans")) {
                plans.add(plan.getAsJsonObject());
            }
        }
        return plans;
    }

    static JsonObject plan(JsonObject hotel, String ratePlanId) {
        for (JsonObject plan : plans(hotel)) {
            if (text(plan, "ratePlanId").equals(ratePlanId)) {
                return plan;
            }
        }
        return null;
    }

    /** The room (name, ratePlans) of a rate plan of the hotel. */
    static JsonObject roomOf(JsonObject hotel, JsonObject plan) {
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().getAsJsonArray("ratePlans").contains(plan)) {
                return room.getAsJsonObject();
            }
        }
        return null;
    }

    /** The lowest cost of the hotel's rate plans. */
    static double minPrice(JsonObject hotel) {
        double min = Double.MAX_VALUE;
        for (JsonObject plan : plans(hotel)) {
            min = Math.min(min, number(plan, "cost"));
        }
        return min;
    }

    /** Whether no room is left on a night of the stay. */
    private static boolean full(JsonObject hotel, String arrival, String departure) {
        List<String> fullDates = strings(hotel.get("fullDates"));
        for (String night : nights(arrival, departure)) {
            if (fullDates.contains(night)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nights of a stay as "MM-dd", from the arrival up to the day before the departure;
     * the dates are "MM-dd" or "yyyy-MM-dd" (a departure before the arrival is in the next year).
     */
    private static List<String> nights(String arrival, String departure) {
        List<String> nights = new ArrayList<>();
        arrival = arrival.trim();
        departure = departure.trim();
        if (arrival.length() < 5 || departure.length() < 5) {
            return nights;
        }
        // A leap year, so that 02-29 exists.
        LocalDate day = MonthDay.parse("--" + arrival.substring(arrival.length() - 5)).atYear(2024);
        LocalDate end = MonthDay.parse("--" + departure.substring(departure.length() - 5)).atYear(2024);
        if (end.isBefore(day)) {
            end = end.plusYears(1);
        }
        for (; day.isBefore(end); day = day.plusDays(1)) {
            nights.add(day.format(DateTimeFormatter.ofPattern("MM-dd")));
        }
        return nights;
    }

    /** Kilometres from a hotel to a point. */
    static double km(JsonObject hotel, double lat, double lon) {
        double dLat = Math.toRadians(number(hotel, "lat") - lat);
        double dLon = Math.toRadians(number(hotel, "lon") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(number(hotel, "lat"))) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** City names the way the app shows them, without "市". */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").trim().equals(b.replace("市", "").trim());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String key) {
        String text = text(object, key);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static List<String> strings(JsonElement array) {
        List<String> strings = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                strings.add(element.getAsString());
            }
        }
        return strings;
    }

    /** A price as text: whole amounts without a decimal point. */
    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
