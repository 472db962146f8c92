/*
 * Part of the backend stand-in (see Backend): an activity order's page, cancelling it, paying it
 * from the wallet's balance with the pay password or through Alipay and WeChat Pay (their
 * billing stand-ins: the payment is requested and stays unpaid), and asking a refund for one of
 * the people it enrolled. The order page and the payments share their m&a with OnekeygoModule's
 * one-key orders and RouteModule's route orders: a request whose order is not an activity order
 * is handed on to them.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Activity orders and the people they enroll: see LeaderModule. The wallet is the user's
 * "balance" (yuan), its bills and payments WalletModule's.
 */
final class OrderModule {
    /** Seconds an order waits for its payment. */
    private static final long PAY_WINDOW = 30 * 60;

    private final Backend backend;
    private final Store store;

    private OrderModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        OrderModule module = new OrderModule(backend);
        module.handOn("myorder", "view", "orderid", module::view);
        backend.on("myorder", "cancel", module::cancel);
        backend.on("myorder", "refund", module::refund);
        module.handOn("default", "balancePay", "orderid", module::balancePay);
        module.handOn("line", "alipay", "out_trade_no", req -> module.billing(req, "alipay"));
        module.handOn("line", "wxpay", "out_trade_no", req -> module.billing(req, "wxpay"));
    }

    /**
     * Answers m&a for the activity orders (the request's field names the order) and hands the
     * other requests on to the module registered before.
     */
    private void handOn(String m, String a, String field, Function<Backend.Req, Object> handler) {
        backend.handOn(m, a, req -> LeaderModule.activityOrder(store, req.get(field)) != null, handler);
    }

    /** The user's activity order by its id or by its number. */
    private Map<String, Object> orderOf(Map<String, Object> user, String key) {
        Map<String, Object> order = LeaderModule.activityOrder(store, key);
        return order != null && Backend.text(order, "userId").equals(Backend.text(user, "id")) ? order : null;
    }

    private static boolean started(Map<String, Object> activity) {
        long start = ActivityModule.seconds(Backend.text(activity, "starttime"));
        return activity == null || start >= 0 && ActivityModule.now() >= start;
    }

    private static String time(Map<String, Object> record, String key) {
        long seconds = (long) Backend.number(record, key);
        return seconds <= 0 ? "" : ActivityModule.format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String weekDay(String date) {
        long seconds = ActivityModule.seconds(date);
        return seconds < 0 ? "" : WEEK_DAYS[java.time.Instant.ofEpochSecond(seconds)
                .atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue() - 1];
    }

    /**
     * An order ("orderid", its id or number): the activity, prices, the user's balance, the
     * people enrolled (a paid one may ask a refund until the activity starts: isrefund "1"), and
     * the seconds left to pay.
     */
    private Object view(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("orderid"));
        if (order == null) {
            return Backend.fail(1001, "订单不存在");
        }
        Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
        Map<String, Object> act = activity == null ? Backend.obj() : activity;
        boolean paid = Backend.number(order, "payflag") == 1;
        boolean live = LeaderModule.live(order);
        long left = (long) Backend.number(order, "createtime") + PAY_WINDOW - ActivityModule.now();
        List<Object> people = new ArrayList<>();
        int cars = 0;
        int children = 0;
        for (Map<String, Object> member : LeaderModule.members(order)) {
            String identity = Backend.text(member, "identity");
            cars += "cz".equals(identity) ? 1 : 0;
            children += "et".equals(identity) ? 1 : 0;
            people.add(Backend.obj(
                    "sid", Backend.text(member, "sid"),
                    "linkman", Backend.text(member, "linkman"),
                    "sex", Backend.text(member, "sex"),
                    "identity", identity,
                    "carcode", Backend.text(member, "carcode"),
                    "carpoolnum", (int) Backend.number(member, "carpoolnum"),
                    "seatnum", (int) Backend.number(member, "seatnum"),
                    "childflag", (int) Backend.number(member, "childflag"),
                    "age", Backend.text(member, "age"),
                    "mobile", Backend.text(member, "mobile"),
                    "sfcode", Backend.text(member, "sfcode"),
                    "address", Backend.text(member, "address"),
                    "isrefund", paid && live && Backend.number(member, "refund") != 1 && !started(activity) ? "1" : "0"));
        }
        double price = Backend.number(order, "price");
        return Backend.ok(Backend.obj(
                "order", Backend.obj(
                        "id", Backend.text(order, "id"),
                        "order_id", Backend.text(order, "order_id"),
                        "aboutid", Backend.text(order, "actId"),
                        "caption", Backend.text(order, "caption"),
                        "starttime", Backend.text(act, "starttime"),
                        "endtime", Backend.text(act, "endtime"),
                        "gotime", weekDay(Backend.text(act, "starttime")),
                        "backtime", weekDay(Backend.text(act, "endtime")),
                        "transaction_id", Backend.text(order, "transaction_id"),
                        "createtime", time(order, "createtime"),
                        "paytime", time(order, "paytime"),
                        "payflag", paid ? 1 : 0,
                        "flag", live ? 1 : 0,
                        "total_price", Backend.number(order, "total_price"),
                        "difftime", paid || !live ? 0 : Math.max(0, left)),
                "refundContent", config("refundContent"),
                "insurance", Backend.obj("totalday", Math.max(1, ActivityModule.days(act))),
                "payinfo", Backend.obj(
                        "total_price", price * people.size(),
                        "cardiscount", price * cars - Backend.number(order, "carTotalAmount"),
                        "childdiscount", price * children - Backend.number(order, "childTotalAmount"),
                        "discount", Backend.number(act, "discount")),
                "account", Backend.obj("use_money", Backend.number(user, "balance")),
                "enroll", people));
    }

    private String config(String key) {
        return backend.catalogue("activityConfig").getAsJsonObject().get(key).getAsString();
    }

    /** Cancels the user's unpaid order ("id"); its places are free again. */
    private Object cancel(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("id"));
        if (order == null || !LeaderModule.live(order)) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单已取消");
        }
        if (Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "已付款的订单不能取消");
        }
        order.put("status", "-1");
        Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
        if (activity != null) {
            ActivityModule.countPlaces(store, activity);
        }
        return EnrollModule.reply(null, "订单已取消");
    }

    /**
     * Asks a refund for one person ("sid") of the user's paid order ("orderid", its number)
     * before the activity starts.
     */
    private Object refund(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("orderid"));
        Map<String, Object> enroll = null;
        if (order != null) {
            for (Map<String, Object> member : LeaderModule.members(order)) {
                if (req.get("sid").equals(Backend.text(member, "sid"))) {
                    enroll = member;
                }
            }
        }
        if (enroll == null) {
            return Backend.fail(1001, "订单不存在");
        }
        if (Backend.number(order, "payflag") != 1 || Backend.number(enroll, "refund") == 1
                || started(store.find("activities", Backend.text(order, "actId")))) {
            return Backend.fail(1001, "当前状态不支持退款");
        }
        enroll.put("refund", 1);
        enroll.put("refundtime", ActivityModule.now());
        return EnrollModule.reply(null, "退款申请已提交");
    }

    /**
     * Pays the user's live unpaid order ("orderid", its number) from their balance (see
     * WalletModule.pay).
     */
    private Object balancePay(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("orderid"));
        if (order == null || !LeaderModule.live(order)) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单已取消");
        }
        if (Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "订单已支付");
        }
        Map<String, Object> refused = WalletModule.pay(store, user, req.get("paypwd"), Backend.text(order, "order_id"),
                "活动报名：" + Backend.text(order, "caption"), Backend.number(order, "total_price"));
        if (refused != null) {
            return refused;
        }
        order.put("payflag", 1);
        order.put("paytime", ActivityModule.now());
        order.put("transaction_id", "YE" + Backend.text(order, "order_id"));
        return EnrollModule.reply(null, "支付成功");
    }

    /**
     * Asks the billing service ("alipay" or "wxpay") to take the payment of the user's live
     * unpaid order ("out_trade_no", its number): see WalletModule.billing.
     */
    private Object billing(Backend.Req req, String channel) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("out_trade_no"));
        if (order == null || !LeaderModule.live(order) || Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单不能支付");
        }
        return WalletModule.billing(store, user, channel, Backend.text(order, "order_id"), Backend.text(order, "caption"),
                Backend.number(order, "total_price"));
    }
}
