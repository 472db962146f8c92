/*
 * Part of the backend stand-in (see Backend): a leader's tools for an activity (its members and
 * their orders, sign-in reminders, their insurance, the Q&A messages the leader sets) and becoming
 * a leader (the application, the SMS code, the profile fields the leader screens change).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activities come from the store's "activities" table (see StartModule; its userId is the leader,
 * and starttime, endtime and totalday are read here), enrolments from "orders", the Q&A messages
 * from "qas"; applications go to "leaderapplications" (the phone's code checked by AccountModule),
 * reminders to "messages" (as activity notices, sortId "3"). The insurance terms and its price a
 * person a day are the catalogue's "activityInsurance".
 * <p>
 * An activity order (an enrolment in an activity; EnrollModule places it, OrderModule shows, pays,
 * cancels and refunds it, ActivityModule counts places and lists it among the user's activities,
 * ActivityCommentModule comments on it, OnekeygoModule lists its people) is a record of "orders"
 * with an actId (route orders, RouteModule's, have none): actId (the activity), userId (who
 * enrolled), order_id (the number shown; else its id), status ("-1" once cancelled: left out),
 * caption (the activity's), price (a person, at the time), total_price (to pay), discount (taken
 * off in all), personTotalAmount, carTotalAmount and childTotalAmount (what the passengers, the
 * car owners and the children pay), remark, createtime (seconds), payflag (1 once paid), paytime
 * (seconds), transaction_id, hidden (1 once its user took it off their list), and linkmen: the
 * people it enrolls, each a map of sid (its id), linkmanId (the contact it was copied from),
 * linkman (the name), identity ("gr" passenger, "cz" car owner, "et" child), sex ("1" a man), age,
 * mobile, sfcode (ID number), address, carcode, seatnum and carpoolnum (a car owner's seats and
 * seats offered), childflag (a child's height class: "1" under 1.2 m, "2" 1.2 to 1.4 m),
 * insurance ("1" once bought), signed ("1" once arrived), refund (1 once a refund is asked) and
 * refundtime (seconds).
 * <p>
 * A Q&A message: actId, caption (the question), answer.
 */
final class LeaderModule {
    /** Code of a refused request. */
    private static final int FAIL = 1001;

    private final Backend backend;
    private final Store store;
    

    private LeaderModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        LeaderModule module = new LeaderModule(backend);
        backend.on("leadertool", "orderListByActId", module::orderListByActId);
        backend.on("leadertool", "orderView", module::orderView);
        backend.on("leader", "enrollinfo", module::enrollInfo);
        backend.on("leader", "insurance", module::insurance);
        backend.on("leader", "remindSign", module::remindSign);
        backend.on("leader", "message", module::message);
        backend.on("leader", "saveQa", module::saveQa);
        backend.on("leader", "delQa", module::delQa);
        backend.on("leader", "apply", module::apply);
    }

    /** A success reply with its own message. */
    private static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> reply = Backend.ok(data);
        reply.put("msg", msg);
        return reply;
    }

    /**
     * Why the user may not act as the activity's leader (not signed in, no such activity, not its
     * leader), or null when the user leads it.
     */
    private static Map<String, Object> refusal(Map<String, Object> user, Map<String, Object> activity) {
        if (user == null) {
            return Backend.loginLost();
        }
        if (activity == null) {
            return Backend.fail(FAIL, "活动不存在");
        }
        if (!Backend.text(activity, "userId").equals(Backend.text(user, "id"))) {
            return Backend.fail(FAIL, "您不是该活动的领队");
        }
        return null;
    }

    /** The orders of an activity, oldest first, cancelled ones left out. */
    private List<Map<String, Object>> orders(String actId) {
        return liveOrders(store, actId);
    }

    /** The live (not cancelled) orders of an activity, oldest first. */
    static List<Map<String, Object>> liveOrders(Store store, String actId) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (actId.equals(Backend.text(order, "actId")) && live(order)) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** Whether an order is live: not cancelled. */
    static boolean live(Map<String, Object> order) {
        return !"-1".equals(Backend.text(order, "status"));
    }

    /** The activity order (see above) whose id or number is the key, or null. */
    static Map<String, Object> activityOrder(Store store, String key) {
        for (Map<String, Object> order : store.table("orders")) {
            if (!key.isEmpty() && (key.equals(Backend.text(order, "id")) || key.equals(Backend.text(order, "order_id")))
                    && !Backend.text(order, "actId").isEmpty()) {
                return order;
            }
        }
        return null;
    }

    /** The people an order enrolls. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> order) {
        Object linkmen = order.get("linkmen");
        return linkmen instanceof List ? (List<Map<String, Object>>) linkmen : new ArrayList<>();
    }

    private static String orderNumber(Map<String, Object> order) {
        String number = Backend.text(order, "order_id");
        return number.isEmpty() ? Backend.text(order, "id") : number;
    }

    /** An amount as text that parses as a number: whole amounts without a decimal point. */
    private static String amount(double value) {
        return Backend.text(Backend.obj("v", value), "v");
    }

    private static String amount(Map<String, Object> record, String key) {
        return amount(Backend.number(record, key));
    }

    private static String flag(Map<String, Object> record, String key) {
        return "1".equals(Backend.text(record, key)) ? "1" : "0";
    }

    /**
     * The leader's view of an activity: its time, the members counted by kind (car owners, children,
     * seats offered to share), and each order's members with their insurance.
     */
    private Object orderListByActId(Backend.Req req) {
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        Map<String, Object> refusal = refusal(backend.user(req), activity);
        if (refusal != null) {
            return refusal;
        }
        int total = 0;
        int cars = 0;
        int children = 0;
        int carpool = 0;
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> order : orders(req.get("actId"))) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> member : members(order)) {
                total++;
                String identity = Backend.text(member, "identity");
                if ("cz".equals(identity)) {
                    cars++;
                    carpool += (int) Backend.number(member, "carpoolnum");
                } else if ("et".equals(identity)) {
                    children++;
                }
                list.add(Backend.obj(
                        "orderid", Backend.text(order, "id"),
                        "identity", identity,
                        "linkman", Backend.text(member, "linkman"),
                        "sex", Backend.text(member, "sex"),
                        "age", Backend.text(member, "age"),
                        "mobile", Backend.text(member, "mobile"),
                        "insurance", flag(member, "insurance")));
            }
            groups.add(Backend.obj("list", list));
        }
        return Backend.ok(Backend.obj(
                "insuranceContent", insuranceTerms().get("content").getAsString(),
                "actInfo", Backend.obj(
                        "caption", Backend.text(activity, "caption"),
                        "starttime", Backend.text(activity, "starttime"),
                        "endtime", Backend.text(activity, "endtime")),
                "enrollInfo", Backend.obj("totalNum", total, "carNum", cars, "ertongNum", children, "carpoolNum", carpool),
                "orderGroup", groups));
    }

    /** One order with all its members' details, for the activity's leader or the one who enrolled. */
    private Object orderView(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = activityOrder(store, req.get("id"));
        if (order == null) {
            return Backend.fail(FAIL, "订单不存在");
        }
        Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
        String uid = Backend.text(user, "id");
        if (!uid.equals(Backend.text(order, "userId")) && !uid.equals(Backend.text(activity, "userId"))) {
            return Backend.fail(FAIL, "无权查看该订单");
        }
        List<Object> linkmen = new ArrayList<>();
        for (Map<String, Object> member : members(order)) {
            linkmen.add(Backend.obj(
                    "linkman", Backend.text(member, "linkman"),
                    "age", Backend.text(member, "age"),
                    "sex", Backend.text(member, "sex"),
                    "status", flag(member, "insurance"),
                    "mobile", Backend.text(member, "mobile"),
                    "sfcode", Backend.text(member, "sfcode"),
                    "identity", Backend.text(member, "identity"),
                    "carcode", Backend.text(member, "carcode"),
                    "seatnum", (int) Backend.number(member, "seatnum"),
                    "carpoolnum", (int) Backend.number(member, "carpoolnum"),
                    "childflag", Backend.text(member, "childflag"),
                    "address", Backend.text(member, "address")));
        }
        return Backend.ok(Backend.obj(
                "order", Backend.obj(
                        "order_id", orderNumber(order),
                        "remark", Backend.text(order, "remark"),
                        "carTotalAmount", amount(order, "carTotalAmount"),
                        "personTotalAmount", amount(order, "personTotalAmount"),
                        "childTotalAmount", amount(order, "childTotalAmount"),
                        "total_price", amount(order, "total_price")),
                "linkman", linkmen));
    }

    /**
     * The activity's orders for the leader's private page: each with its members and whether they
     * have arrived; personStatus is 1 while someone of the order has not. No orders: no "info".
     */
    private Object enrollInfo(Backend.Req req) {
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        Map<String, Object> refusal = refusal(backend.user(req), activity);
        if (refusal != null) {
            return refusal;
        }
        List<Object> info = new ArrayList<>();
        for (Map<String, Object> order : orders(req.get("actId"))) {
            List<Object> linkmen = new ArrayList<>();
            int waiting = 0;
            for (Map<String, Object> member : members(order)) {
                if (!"1".equals(flag(member, "signed"))) {
                    waiting++;
                }
                linkmen.add(Backend.obj(
                        "linkman", Backend.text(member, "linkman"),
                        "identity", Backend.text(member, "identity"),
                        "mobile", Backend.text(member, "mobile"),
                        "status", flag(member, "signed")));
            }
            info.add(Backend.obj(
                    "orderInfo", Backend.obj(
                            "id", Backend.text(order, "id"),
                            "uid", Backend.text(order, "userId"),
                            "order_id", orderNumber(order),
                            "enrollNum", linkmen.size(),
                            "total_price", amount(order, "total_price"),
                            "discount", amount(order, "discount"),
                            "personStatus", waiting > 0 ? 1 : 0),
                    "linkmanInfo", linkmen));
        }
        return Backend.ok(Backend.obj(
                "actInfo", Backend.obj("caption", Backend.text(activity, "caption")),
                "info", info.isEmpty() ? null : info));
    }

    private JsonObject insuranceTerms() {
        return backend.catalogue("activityInsurance").getAsJsonObject();
    }

    /**
     * The activity's insurance: its days, the fee for everyone enrolled (the catalogue's price a
     * person a day, times days and people) and who has it, with each one's phone and ID number.
     */
    private Object insurance(Backend.Req req) {
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        Map<String, Object> refusal = refusal(backend.user(req), activity);
        if (refusal != null) {
            return refusal;
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> order : orders(req.get("actId"))) {
            for (Map<String, Object> member : members(order)) {
                list.add(Backend.obj("linkman", Backend.text(member, "linkman"), "insurance", flag(member, "insurance"),
                        "mobile", Backend.text(member, "mobile"), "sfcode", Backend.text(member, "sfcode")));
            }
        }
        int days = (int) Backend.number(activity, "totalday");
        double fee = insuranceTerms().get("pricePerDay").getAsDouble() * days * list.size();
        return Backend.ok(Backend.obj(
                "actInfo", Backend.obj(
                        "starttime", Backend.text(activity, "starttime"),
                        "endtime", Backend.text(activity, "endtime")),
                "insurance", Backend.obj("totalday", days, "free", amount(fee)),
                "linkman", Backend.obj("list", list, "info", Backend.obj("totalNum", list.size()))));
    }

    /** A reminder to sign in, kept as an activity notice of the user "ruid". */
    private Object remindSign(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> member = store.find("users", req.get("ruid"));
        if (member == null) {
            return Backend.fail(FAIL, "用户不存在");
        }
        String leader = Backend.text(user, "linkman").isEmpty() ? Backend.text(user, "nickname") : Backend.text(user, "linkman");
        store.add("messages", Backend.obj(
                "userId", Backend.text(member, "id"),
                "sortId", "3",
                "caption", "签到提醒",
                "content", "领队" + leader + "提醒您按时签到",
                "addTime", System.currentTimeMillis() / 1000,
                "isRead", 0));
        return ok(null, "已提醒");
    }

    /** The Q&A messages of an activity, oldest first. */
    private Object message(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        List<Object> custom = new ArrayList<>();
        for (Map<String, Object> qa : store.table("qas")) {
            if (req.get("actId").equals(Backend.text(qa, "actId"))) {
                custom.add(Backend.obj("id", Backend.text(qa, "id"), "caption", Backend.text(qa, "caption"),
                        "answer", Backend.text(qa, "answer")));
            }
        }
        return Backend.ok(Backend.obj("custom", custom));
    }

    /** Adds a Q&A message to the leader's activity, or with "id" changes one; both texts are needed. */
    private Object saveQa(Backend.Req req) {
        Map<String, Object> refusal = refusal(backend.user(req), store.find("activities", req.get("actId")));
        if (refusal != null) {
            return refusal;
        }
        String caption = req.get("caption").trim();
        String answer = req.get("answer").trim();
        if (caption.isEmpty()) {
            return Backend.fail(FAIL, "请填写问题");
        }
        if (answer.isEmpty()) {
            return Backend.fail(FAIL, "请填写回答");
        }
        if (req.get("id").isEmpty()) {
            store.add("qas", Backend.obj("actId", req.get("actId"), "caption", caption, "answer", answer));
        } else {
            Map<String, Object> qa = store.find("qas", req.get("id"));
            if (qa == null || !req.get("actId").equals(Backend.text(qa, "actId"))) {
                return Backend.fail(FAIL, "消息不存在");
            }
            qa.put("caption", caption);
            qa.put("answer", answer);
        }
        return ok(null, "保存成功");
    }

    /** Deletes a Q&A message of an activity the signed-in user leads. */
    private Object delQa(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        Map<String, Object> qa = store.find("qas", req.get("id"));
        if (user != null && qa == null) {
            return Backend.fail(FAIL, "消息不存在");
        }
        Map<String, Object> refusal = refusal(user, store.find("activities", Backend.text(qa, "actId")));
        if (refusal != null) {
            return refusal;
        }
        store.table("qas").remove(qa);
        return ok(null, "删除成功");
    }

    /**
     * A leader application: the answers are kept and the user's guide application is under review
     * (tourFlag "0", which the Mine tab shows).
     */
    private Object apply(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (Backend.number(user, "istour") == 1) {
            return Backend.fail(FAIL, "您已经是领队了");
        }
        store.add("leaderapplications", Backend.obj(
                "userId", Backend.text(user, "id"),
                "linkman", req.get("linkman"),
                "mobile", req.get("mobile"),
                "experience", req.get("experience"),
                "addTime", System.currentTimeMillis() / 1000));
        user.put("tourFlag", "0");
        return ok(null, "申请已提交，请等待审核");
    }


}
