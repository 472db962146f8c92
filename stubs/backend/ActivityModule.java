/*
 * Part of the backend stand-in (see Backend): activities: an activity's page (the other
 * activities of its route; its route day by day is RouteModule's, its leader ProfileModule's),
 * publishing and editing an activity, the user's own activities (published, joined, drafts).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activities are the store's "activities" (see StartModule for the fields the lists show). The
 * fields an activity's page and its editors add: userId (its leader), lineid (the route it
 * follows), pics (picture URLs; pic is the first), content (the body's HTML), starttime and
 * endtime ("yyyy-MM-dd"), enrollendtime ("yyyy-MM-dd HH:mm"), settime ("HH:mm"), setaddress, lat,
 * lng, carnum, carnum_min, membernum, membernum_min (when membernum is above 0 the places are
 * counted: surplusCarNum and surplusPersonNum follow the live orders), price (a person),
 * discount (off for a car owner), childdiscountone and childdiscounttwo (off for a child under
 * 1.2 m and for one of 1.2 to 1.4 m), childdes, the fees as the forms post them (personalPrice,
 * carPrice, childPrice1, childPrice2, singlecost, leaderservicefee), the texts includefree,
 * unincludefree, attention, prompt, statement (defaults in the catalogue's "activityConfig"),
 * draft (1 until published) and clickNum.
 * <p>
 * Activity orders and the people enrolled in them: see LeaderModule; pictures uploaded are
 * RouteToolModule's "images" (linetool&a=saveImage is its own).
 */
final class ActivityModule {
    static final String ENROLLING = "报名中";
    static final String CLOSED = "已封队";
    static final String RUNNING = "进行中";
    static final String ENDED = "已结束";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Backend backend;
    private final Store store;

    private ActivityModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        ActivityModule module = new ActivityModule(backend);
        backend.on("activity", "detail", module::detail);
        backend.on("line", "allActivity", module::lineActivities);
        backend.on("myactivity", "saveBySimple", module::saveBySimple);
        backend.on("myactivity", "editBySimple", module::editBySimple);
        backend.on("myactivity", "edit", module::edit);
        backend.on("myactivity", "submitEdit", module::submitEdit);
        backend.on("myactivity", "getlist", module::myList);
        backend.on("myactivity", "actdel", module::delete);
    }

    // ---- times --------------------------------------------------------------------------------

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Seconds of a "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text (local time), or of a time other
     * modules keep in seconds already; -1 when unreadable.
     */
    static long seconds(String text) {
        String value = text == null ? "" : text.trim().replaceAll("\\s+", " ");
        if (value.matches("\\d{9,}")) {
            return Long.parseLong(value);
        }
        try {
            if (value.length() > 10) {
                return LocalDateTime.parse(value.substring(0, 16), MINUTE).atZone(ZoneId.systemDefault()).toEpochSecond();
            }
            return LocalDate.parse(value, DAY).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String format(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    // ---- an activity's state ------------------------------------------------------------------

    /**
     * 报名中 until enrolment closes (enrollendtime, else the start) while places are left, 已封队
     * from then to the start, 进行中 to the end of the last day, then 已结束. Without dates, the
     * stored flagName (or 报名中).
     */
    static String status(Map<String, Object> activity) {
        long start = seconds(Backend.text(activity, "starttime"));
        if (start < 0) {
            String flag = Backend.text(activity, "flagName");
            return flag.isEmpty() ? ENROLLING : flag;
        }
        long enrollEnd = seconds(Backend.text(activity, "enrollendtime"));
        long now = now();
        if (now >= over(activity)) {
            return ENDED;
        }
        if (now >= start) {
            return RUNNING;
        }
        if (now < (enrollEnd < 0 ? start : enrollEnd) && !full(activity)) {
            return ENROLLING;
        }
        return CLOSED;
    }

    /**
     * When an activity is over: the end of its last day (endtime, else starttime), or that time
     * itself where it is kept in seconds; -1 without dates.
     */
    static long over(Map<String, Object> activity) {
        String last = Backend.text(activity, seconds(Backend.text(activity, "endtime")) < 0 ? "starttime" : "endtime").trim();
        long seconds = seconds(last);
        return seconds < 0 || last.matches("\\d+") ? seconds : seconds + 24 * 3600;
    }

    static boolean full(Map<String, Object> activity) {
        return Backend.number(activity, "membernum") > 0 && Backend.number(activity, "surplusPersonNum") <= 0;
    }

    /** People enrolled by the live orders of an activity. */
    static int enrolled(Store store, String activityId) {
        int people = 0;
        for (Map<String, Object> order : LeaderModule.liveOrders(store, activityId)) {
            people += LeaderModule.members(order).size();
        }
        return people;
    }

    /** Where places are counted, the places left after the live orders. */
    static void countPlaces(Store store, Map<String, Object> activity) {
        if (Backend.number(activity, "membernum") <= 0) {
            return;
        }
        int people = 0;
        int cars = 0;
        for (Map<String, Object> order : LeaderModule.liveOrders(store, Backend.text(activity, "id"))) {
            for (Map<String, Object> member : LeaderModule.members(order)) {
                people++;
                cars += "cz".equals(Backend.text(member, "identity")) ? 1 : 0;
            }
        }
        activity.put("surplusPersonNum", Math.max(0, (int) Backend.number(activity, "membernum") - people));
        activity.put("surplusCarNum", Math.max(0, (int) Backend.number(activity, "carnum") - cars));
    }

    /** The user's live order of an activity, or null. */
    static Map<String, Object> orderOf(Store store, Map<String, Object> user, String activityId) {
        for (Map<String, Object> order : LeaderModule.liveOrders(store, activityId)) {
            if (Backend.text(order, "userId").equals(Backend.text(user, "id"))) {
                return order;
            }
        }
        return null;
    }

    static Number amount(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    private String config(String key) {
        JsonElement value = backend.catalogue("activityConfig").getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    /** A text field of the activity, else the catalogue's default. */
    private String textOrDefault(Map<String, Object> activity, String key) {
        return activity.get(key) != null ? Backend.text(activity, key) : config(key);
    }

    private Map<String, Object> activity(Backend.Req req, String field) {
        return store.find("activities", req.get(field));
    }

    private Map<String, Object> line(String id) {
        return store.find("lines", id);
    }

    // ---- an activity's page ---------------------------------------------------------------------

    /**
     * The page of an activity ("id"). A signed-in viewer's state: unpaid or enrolled by their
     * live order, else enroll while enrolment is open, else end. difftime: seconds until
     * enrolment closes.
     */
    private Object detail(Backend.Req req) {
        Map<String, Object> activity = activity(req, "id");
        if (activity == null || Backend.number(activity, "draft") == 1) {
            return Backend.fail(1001, "活动不存在");
        }
        Map<String, Object> viewer = null;
        if (!req.get("token").isEmpty()) {
            viewer = backend.user(req);
            if (viewer == null) {
                return Backend.loginLost();
            }
        }
        activity.put("clickNum", (int) Backend.number(activity, "clickNum") + 1);
        String state = ENROLLING.equals(status(activity)) ? "enroll" : "end";
        String orderId = "";
        Map<String, Object> order = viewer == null ? null : orderOf(store, viewer, Backend.text(activity, "id"));
        if (order != null) {
            orderId = Backend.text(order, "id");
            state = Backend.number(order, "payflag") == 1 ? "enrolled" : "unpaid";
        }
        long enrollEnd = seconds(Backend.text(activity, "enrollendtime"));
        if (enrollEnd < 0) {
            enrollEnd = seconds(Backend.text(activity, "starttime"));
        }
        List<String> pics = Backend.pictures(activity.get("pics"));
        if (pics.isEmpty() && !Backend.text(activity, "pic").isEmpty()) {
            pics.add(Backend.text(activity, "pic"));
        }
        Map<String, Object> actInfo = Backend.obj(
                "uid", Backend.text(activity, "userId"),
                "lineid", Backend.text(activity, "lineid"),
                "caption", Backend.text(activity, "caption"),
                "touristpic", pics,
                "ablumPic_num", pics.size(),
                "refundContent", config("refundContent"),
                "price", Backend.text(activity, "price").isEmpty() ? "0" : Backend.text(activity, "price"),
                "discount", Backend.number(activity, "discount"),
                "childdiscountone", Backend.number(activity, "childdiscountone"),
                "childdiscounttwo", Backend.number(activity, "childdiscounttwo"),
                "childdes", Backend.text(activity, "childdes"),
                "time", time(activity),
                "setaddress", Backend.text(activity, "setaddress"),
                "settime", Backend.text(activity, "settime"),
                "carnum", (int) Backend.number(activity, "carnum"),
                "carnum_min", (int) Backend.number(activity, "carnum_min"),
                "membernum", (int) Backend.number(activity, "membernum"),
                "membernum_min", (int) Backend.number(activity, "membernum_min"),
                "surplusCarNum", (int) Backend.number(activity, "surplusCarNum"),
                "surplusPersonNum", (int) Backend.number(activity, "surplusPersonNum"),
                "insurance", String.valueOf(amount(insurance(activity))),
                "data", texts(activity));
        return Backend.ok(Backend.obj(
                "actInfo", actInfo,
                "result", Backend.obj("orderid", orderId, "state", state),
                "difftime", enrollEnd < 0 ? 0 : Math.max(0, enrollEnd - now())));
    }

    private static String time(Map<String, Object> activity) {
        String start = Backend.text(activity, "starttime").trim();
        String end = Backend.text(activity, "endtime").trim();
        if (start.isEmpty()) {
            return Backend.text(activity, "time");
        }
        return end.isEmpty() || end.equals(start) ? start : start + "至" + end;
    }

    /** The insurance of one person for the whole activity. */
    private double insurance(Map<String, Object> activity) {
        return backend.catalogue("activityConfig").getAsJsonObject().get("insurancePrice").getAsDouble()
                * Math.max(1, days(activity));
    }

    /** Days from the start to the end date, both counted; else the stored totalday. */
    static int days(Map<String, Object> activity) {
        long start = seconds(Backend.text(activity, "starttime"));
        long end = seconds(Backend.text(activity, "endtime"));
        if (start < 0 || end < start) {
            return (int) Backend.number(activity, "totalday");
        }
        return (int) ChronoUnit.DAYS.between(Instant.ofEpochSecond(start), Instant.ofEpochSecond(end)) + 1;
    }

    private Map<String, Object> texts(Map<String, Object> activity) {
        return Backend.obj(
                "includefree", textOrDefault(activity, "includefree"),
                "unincludefree", textOrDefault(activity, "unincludefree"),
                "attention", textOrDefault(activity, "attention"),
                "prompt", textOrDefault(activity, "prompt"),
                "statement", textOrDefault(activity, "statement"));
    }

    /** The published activities that follow a route ("lineId"), newest first. */
    private Object lineActivities(Backend.Req req) {
        List<Object> items = new ArrayList<>();
        List<Map<String, Object>> activities = new ArrayList<>(store.table("activities"));
        Collections.reverse(activities);
        for (Map<String, Object> activity : activities) {
            if (req.get("lineId").equals(Backend.text(activity, "lineid")) && Backend.number(activity, "draft") != 1) {
                Map<String, Object> leader = store.find("users", Backend.text(activity, "userId"));
                String price = Backend.text(activity, "price").isEmpty() ? "0" : Backend.text(activity, "price");
                items.add(Backend.obj(
                        "id", Backend.text(activity, "id"),
                        "pic", Backend.text(activity, "pic"),
                        "caption", Backend.text(activity, "caption"),
                        "time", time(activity),
                        "city", Backend.text(activity, "city"),
                        "linkman", leaderName(leader),
                        "click_num", Backend.text(activity, "clickNum").isEmpty() ? "0" : Backend.text(activity, "clickNum"),
                        "price", price,
                        "minprice", price,
                        "isAct", 0,
                        "surplusCarNum", (int) Backend.number(activity, "surplusCarNum"),
                        "surplusPersonNum", (int) Backend.number(activity, "surplusPersonNum"),
                        "flagName", status(activity),
                        "flagset", Backend.text(activity, "flagset")));
            }
        }
        return Backend.ok(Backend.obj("actList", items));
    }

    private static String leaderName(Map<String, Object> user) {
        if (user == null) {
            return "";
        }
        return Backend.text(user, "linkman").isEmpty() ? Backend.text(user, "nickname") : Backend.text(user, "linkman");
    }

    // ---- publishing -----------------------------------------------------------------------------

    /** The user's activity of the request's "actId", or null. */
    private Map<String, Object> own(Map<String, Object> user, String actId) {
        Map<String, Object> activity = store.find("activities", actId);
        return activity != null && Backend.text(activity, "userId").equals(Backend.text(user, "id")) ? activity : null;
    }

    /**
     * Publishes ("sub" publish) or saves (save) the one-step form: cover pictures (oldPic URLs
     * joined by ",", newPic data URLs joined by "####"), title, dates, fees (the passenger's price;
     * a car owner's and a child's are kept as what is taken off), body. An "actId" of the user's
     * updates that activity; a saved new one is a draft until published.
     */
    private Object saveBySimple(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> activity = activityToSave(user, req.get("actId"));
        if (activity == null) {
            return Backend.fail(1001, "活动不存在");
        }
        List<String> pics = uploads(req.get("oldPic"), req.get("newPic"));
        if (pics.isEmpty() || req.get("caption").trim().isEmpty()) {
            return Backend.fail(1001, pics.isEmpty() ? "图片不能为空" : "活动标题不能为空");
        }
        double personal = numberOf(req.get("personalPrice"));
        activity.put("caption", req.get("caption").trim());
        activity.put("pics", pics);
        activity.put("pic", pics.get(0));
        activity.put("starttime", req.get("starttime").trim());
        activity.put("endtime", req.get("endtime").trim());
        activity.put("time", req.get("starttime").trim());
        activity.put("totalday", days(activity));
        activity.put("personalPrice", req.get("personalPrice"));
        activity.put("carPrice", req.get("carPrice"));
        activity.put("childPrice1", req.get("childPrice1"));
        activity.put("childPrice2", req.get("childPrice2"));
        activity.put("price", String.valueOf(amount(personal)));
        activity.put("discount", req.get("carPrice").isEmpty() ? 0 : personal - numberOf(req.get("carPrice")));
        activity.put("childdiscountone", req.get("childPrice1").isEmpty() ? 0 : personal - numberOf(req.get("childPrice1")));
        activity.put("childdiscounttwo", req.get("childPrice2").isEmpty() ? 0 : personal - numberOf(req.get("childPrice2")));
        activity.put("content", req.get("content"));
        publishOrKeep(activity, req.get("sub"));
        return Backend.ok(simple(activity));
    }

    private Map<String, Object> activityToSave(Map<String, Object> user, String actId) {
        if (actId.isEmpty()) {
            return store.add("activities", Backend.obj("userId", Backend.text(user, "id"), "draft", 1));
        }
        return own(user, actId);
    }

    /** "publish" publishes; a save leaves the state as it was. */
    private static void publishOrKeep(Map<String, Object> activity, String sub) {
        if ("publish".equals(sub)) {
            activity.put("draft", 0);
        }
    }

    private static double numberOf(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The pictures of a form: the URLs kept, then each new data URL stored as an upload (its URL
     * is the upload's).
     */
    private List<String> uploads(String oldPic, String newPic) {
        List<String> pics = new ArrayList<>();
        for (String url : oldPic.split(",")) {
            if (!url.trim().isEmpty()) {
                pics.add(url.trim());
            }
        }
        for (String data : newPic.split("####")) {
            if (!data.trim().isEmpty()) {
                pics.add(RouteToolModule.upload(store, data.trim(), String.valueOf(data.trim().length())));
            }
        }
        return pics;
    }

    /** The one-step form's view of an activity ("actId") of the user. */
    private Object editBySimple(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> activity = own(user, req.get("actId"));
        if (activity == null) {
            return Backend.fail(1001, "活动不存在");
        }
        return Backend.ok(simple(activity));
    }

    private Map<String, Object> simple(Map<String, Object> activity) {
        List<Object> pics = new ArrayList<>();
        for (String picture : Backend.pictures(activity.get("pics"))) {
            pics.add(Backend.obj("original", picture, "square", picture));
        }
        Map<String, Object> content = Backend.obj(
                "content", Backend.text(activity, "content"),
                "carnum", (int) Backend.number(activity, "carnum"),
                "carnum_min", (int) Backend.number(activity, "carnum_min"),
                "membernum", (int) Backend.number(activity, "membernum"),
                "membernum_min", (int) Backend.number(activity, "membernum_min"));
        content.putAll(texts(activity));
        return Backend.obj(
                "id", Backend.text(activity, "id"),
                "uid", Backend.text(activity, "userId"),
                "caption", Backend.text(activity, "caption"),
                "personalPrice", (int) Backend.number(activity, "personalPrice"),
                "carPrice", (int) Backend.number(activity, "carPrice"),
                "childPrice1", Backend.text(activity, "childPrice1"),
                "childPrice2", Backend.text(activity, "childPrice2"),
                "totalday", String.valueOf(days(activity)),
                "ablumPic_num", pics.size(),
                "data", content,
                "albumPic", pics,
                "starttime", Backend.text(activity, "starttime"),
                "endtime", Backend.text(activity, "endtime"),
                "enrollendtime", Backend.text(activity, "enrollendtime"));
    }

    /**
     * The full editor's view: of the user's activity ("actId"), or of a new one on the route
     * ("lineId": its days, title and pictures), with the catalogue's default texts.
     */
    private Object edit(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = line(req.get("lineId"));
        Map<String, Object> activity = req.get("actId").isEmpty() ? null : own(user, req.get("actId"));
        if (line == null || !req.get("actId").isEmpty() && activity == null) {
            return Backend.fail(1001, line == null ? "线路不存在" : "活动不存在");
        }
        Map<String, Object> con = new LinkedHashMap<>();
        List<String> pics;
        int totalDay = (int) Backend.number(line, "totalDay");
        if (activity != null) {
            for (String key : new String[]{"id", "price", "caption", "enrollendtime", "starttime", "endtime", "settime",
                    "setaddress", "lat", "lng", "childdes", "lineid"}) {
                con.put(key, Backend.text(activity, key));
            }
            for (String key : new String[]{"carnum", "carnum_min", "membernum", "membernum_min"}) {
                con.put(key, (int) Backend.number(activity, key));
            }
            for (String key : new String[]{"leaderservicefee", "singlecost", "discount", "childPrice1", "childPrice2",
                    "childdiscountone", "childdiscounttwo"}) {
                con.put(key, Backend.number(activity, key));
            }
            con.put("data", texts(activity));
            pics = Backend.pictures(activity.get("pics"));
        } else {
            con.put("caption", Backend.text(line, "caption"));
            con.put("lineid", Backend.text(line, "id"));
            pics = Backend.pictures(line.get("album"));
        }
        con.put("totalday", totalDay);
        JsonObject config = backend.catalogue("activityConfig").getAsJsonObject();
        con.put("insurancePrice", config.get("insurancePrice").getAsInt());
        List<Object> linePic = new ArrayList<>();
        for (String picture : pics) {
            linePic.add(Backend.obj("original", picture, "square", picture));
        }
        Map<String, Object> defaults = new LinkedHashMap<>();
        for (String key : new String[]{"statement", "attention", "prompt", "includefree", "unincludefree", "refundContent"}) {
            defaults.put(key, config(key));
        }
        return Backend.ok(Backend.obj("con", con, "linePic", linePic, "activityConfig", defaults));
    }

    /**
     * Saves ("sub" save) or publishes (publish) the full editor's form on a route ("lineId"):
     * a new activity, or the user's "actId". The reply's data is the activity's id.
     */
    private Object submitEdit(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = line(req.get("lineId"));
        if (line == null) {
            return Backend.fail(1001, "线路不存在");
        }
        List<String> pics = uploads(req.get("oldPic"), req.get("newPic"));
        if (req.get("caption").trim().isEmpty() || pics.isEmpty()) {
            return Backend.fail(1001, pics.isEmpty() ? "图片不能为空" : "标题不能为空");
        }
        Map<String, Object> activity = activityToSave(user, req.get("actId"));
        if (activity == null) {
            return Backend.fail(1001, "活动不存在");
        }
        for (String key : new String[]{"caption", "setaddress", "lat", "lng", "enrollendtime", "starttime", "endtime",
                "settime", "childdes", "includefree", "unincludefree", "statement", "attention", "prompt"}) {
            activity.put(key, req.get(key).trim());
        }
        for (String key : new String[]{"carnum", "carnum_min", "membernum", "membernum_min"}) {
            activity.put(key, (int) numberOf(req.get(key)));
        }
        for (String key : new String[]{"discount", "singlecost", "leaderservicefee", "childPrice1", "childPrice2"}) {
            activity.put(key, numberOf(req.get(key)));
        }
        activity.put("childdiscountone", numberOf(req.get("childPrice1")));
        activity.put("childdiscounttwo", numberOf(req.get("childPrice2")));
        activity.put("price", String.valueOf(amount(numberOf(req.get("price")))));
        activity.put("lineid", Backend.text(line, "id"));
        activity.put("startCity", Backend.text(line, "startCity"));
        activity.put("city", Backend.text(line, "endCity"));
        activity.put("pics", pics);
        activity.put("pic", pics.get(0));
        activity.put("time", req.get("starttime").trim());
        activity.put("totalday", days(activity));
        countPlaces(store, activity);
        publishOrKeep(activity, req.get("sub"));
        return Backend.ok(Backend.text(activity, "id"));
    }

    // ---- my activities --------------------------------------------------------------------------

    /**
     * One page of the user's activities of a kind ("typeid": 1 published, 2 joined by a live
     * order, 3 drafts), newest first, with the count of each kind.
     */
    private Object myList(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<List<Map<String, Object>>> kinds = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            kinds.add(new ArrayList<>());
        }
        String uid = Backend.text(user, "id");
        for (Map<String, Object> activity : store.table("activities")) {
            if (uid.equals(Backend.text(activity, "userId"))) {
                kinds.get(Backend.number(activity, "draft") == 1 ? 2 : 0).add(activity);
            }
        }
        for (Map<String, Object> order : store.table("orders")) {
            Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
            if (uid.equals(Backend.text(order, "userId")) && activity != null
                    && LeaderModule.live(order) && Backend.number(order, "hidden") != 1) {
                kinds.get(1).add(Backend.obj("activity", activity, "order", order));
            }
        }
        int typeid = Math.max(1, Math.min(3, req.getInt("typeid", 1)));
        List<Map<String, Object>> rows = new ArrayList<>(kinds.get(typeid - 1));
        Collections.reverse(rows);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> row : Backend.page(rows, req, 10)) {
            items.add(typeid == 2 ? myItem(cast(row.get("activity")), cast(row.get("order"))) : myItem(row, null));
        }
        return Backend.ok(Backend.obj(
                "total1", kinds.get(0).size(),
                "total2", kinds.get(1).size(),
                "total3", kinds.get(2).size(),
                "list", items));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object value) {
        return (Map<String, Object>) value;
    }

    private Map<String, Object> myItem(Map<String, Object> activity, Map<String, Object> order) {
        Map<String, Object> line = line(Backend.text(activity, "lineid"));
        Map<String, Object> leader = store.find("users", Backend.text(activity, "userId"));
        long start = seconds(Backend.text(activity, "starttime"));
        long end = seconds(Backend.text(activity, "endtime"));
        String status = status(activity);
        return Backend.obj(
                "id", Backend.text(activity, "id"),
                "lineid", Backend.text(activity, "lineid"),
                "caption", Backend.text(activity, "caption"),
                "pic", Backend.text(activity, "pic"),
                "starttime", start < 0 ? "" : String.valueOf(start),
                "endtime", end < 0 ? "" : String.valueOf(over(activity) - 1),
                "minprice", Backend.text(activity, "price").isEmpty() ? "0" : Backend.text(activity, "price"),
                "surplusCarNum", (int) Backend.number(activity, "surplusCarNum"),
                "surplusPersonNum", (int) Backend.number(activity, "surplusPersonNum"),
                "flagset", Backend.text(activity, "flagset"),
                "activityStatusName", status,
                "totalEnroll", enrolled(store, Backend.text(activity, "id")),
                "flagName", status,
                "orderInfo", Backend.obj("orderId", order == null ? "" : Backend.text(order, "id")),
                "allcitys", Backend.obj(
                        "startCity", line == null ? Backend.text(activity, "startCity") : Backend.text(line, "startCity"),
                        "endCity", line == null ? Backend.text(activity, "city") : Backend.text(line, "endCity")),
                "userInfo", Backend.obj("username", leaderName(leader)));
    }

    /**
     * Deletes from the user's list ("source"): a published activity or a draft of theirs
     * ("actId"), as long as no more than one person is enrolled in it; or, from the joined ones,
     * their order ("orderId"), which stays on record but leaves the list.
     */
    private Object delete(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if ("partakeact".equals(req.get("source"))) {
            Map<String, Object> order = LeaderModule.activityOrder(store, req.get("orderId"));
            if (order == null || !Backend.text(order, "userId").equals(Backend.text(user, "id"))) {
                return Backend.fail(1001, "订单不存在");
            }
            order.put("hidden", 1);
            return Backend.ok(null);
        }
        Map<String, Object> activity = own(user, req.get("actId"));
        if (activity == null) {
            return Backend.fail(1001, "活动不存在");
        }
        if (!ENDED.equals(status(activity)) && enrolled(store, Backend.text(activity, "id")) > 1) {
            return Backend.fail(1001, "当前状态不支持删除");
        }
        store.table("activities").remove(activity);
        return Backend.ok(null);
    }
}
