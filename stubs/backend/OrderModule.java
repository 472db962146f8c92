/*
 * Part of the backend stand-in (see Backend): an activity order's page, cancelling it, paying it
 * from the wallet's balance with the pay password or through Alipay and WeChat Pay (their
 * billing stand-ins: the payment is requested and stays unpaid), and asking a refund for one of
 * the people it enrolled.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders and enrolments are EnrollModule's. The wallet is the user's "balance" (yuan) and the
 * store's "bills": userId, caption, addtime (seconds), outin (0 paid out, 1 paid in), cash,
 * orderId. A payment asked of Alipay or WeChat Pay is one of "payments": userId, channel,
 * order_id, total_fee, status ("unpaid" until the billing service says otherwise, which this
 * stand-in never does).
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
        backend.on("myorder", "view", module::view);
        backend.on("myorder", "cancel", module::cancel);
        backend.on("myorder", "refund", module::refund);
        backend.on("default", "balancePay", module::balancePay);
        backend.on("line", "alipay", req -> module.billing(req, "alipay"));
        backend.on("line", "wxpay", req -> module.billing(req, "wxpay"));
    }

    /** The user's order by its id or by its number. */
    private Map<String, Object> orderOf(Map<String, Object> user, String key) {
        for (Map<String, Object> order : store.table("orders")) {
            if ((key.equals(Backend.text(order, "id")) || key.equals(Backend.text(order, "order_id")))
                    && Backend.text(order, "userId").equals(Backend.text(user, "id"))) {
                return order;
            }
        }
        return null;
    }

    private List<Map<String, Object>> enrolls(Map<String, Object> order) {
        List<Map<String, Object>> enrolls = new ArrayList<>();
        for (Map<String, Object> enroll : store.table("enrolls")) {
            if (Backend.text(order, "id").equals(Backend.text(enroll, "orderId"))) {
                enrolls.add(enroll);
            }
        }
        return enrolls;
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
        Map<String, Object> activity = store.find("activities", Backend.text(order, "aboutid"));
        Map<String, Object> act = activity == null ? Backend.obj() : activity;
        boolean paid = Backend.number(order, "payflag") == 1;
        boolean live = Backend.number(order, "flag") != 0;
        long left = (long) Backend.number(order, "createtime") + PAY_WINDOW - ActivityModule.now();
        List<Object> people = new ArrayList<>();
        for (Map<String, Object> enroll : enrolls(order)) {
            String identity = Backend.text(enroll, "identity");
            people.add(Backend.obj(
                    "sid", Backend.text(enroll, "id"),
                    "linkman", Backend.text(enroll, "linkman"),
                    "sex", EnrollModule.sex(Backend.text(enroll, "sfcode")),
                    "identity", "2".equals(identity) ? "cz" : "3".equals(identity) ? "et" : "gr",
                    "carcode", Backend.text(enroll, "carcode"),
                    "carpoolnum", (int) Backend.number(enroll, "carpoolnum"),
                    "seatnum", (int) Backend.number(enroll, "seatnum"),
                    "childflag", (int) Backend.number(enroll, "childflag"),
                    "age", EnrollModule.age(Backend.text(enroll, "sfcode")),
                    "mobile", Backend.text(enroll, "mobile"),
                    "sfcode", Backend.text(enroll, "sfcode"),
                    "address", Backend.text(enroll, "address"),
                    "isrefund", paid && live && Backend.number(enroll, "refund") != 1 && !started(activity) ? "1" : "0"));
        }
        return Backend.ok(Backend.obj(
                "order", Backend.obj(
                        "id", Backend.text(order, "id"),
                        "order_id", Backend.text(order, "order_id"),
                        "aboutid", Backend.text(order, "aboutid"),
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
                        "total_price", Backend.number(order, "price") * Backend.number(order, "persons"),
                        "cardiscount", Backend.number(order, "cardiscount"),
                        "childdiscount", Backend.number(order, "childdiscount"),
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
        if (order == null || Backend.number(order, "flag") == 0) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单已取消");
        }
        if (Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "已付款的订单不能取消");
        }
        order.put("flag", 0);
        Map<String, Object> activity = store.find("activities", Backend.text(order, "aboutid"));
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
        Map<String, Object> enroll = store.find("enrolls", req.get("sid"));
        if (order == null || enroll == null || !Backend.text(order, "id").equals(Backend.text(enroll, "orderId"))) {
            return Backend.fail(1001, "订单不存在");
        }
        if (Backend.number(order, "payflag") != 1 || Backend.number(enroll, "refund") == 1
                || started(store.find("activities", Backend.text(order, "aboutid")))) {
            return Backend.fail(1001, "当前状态不支持退款");
        }
        enroll.put("refund", 1);
        enroll.put("refundtime", ActivityModule.now());
        return EnrollModule.reply(null, "退款申请已提交");
    }

    /**
     * Pays the user's live unpaid order ("orderid", its number) from their balance, when the pay
     * password ("paypwd", as the app sends it: its MD5) is theirs and the balance covers it. The
     * balance drops and the payment is a bill.
     */
    private Object balancePay(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("orderid"));
        if (order == null || Backend.number(order, "flag") == 0) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单已取消");
        }
        if (Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "订单已支付");
        }
        if (Backend.text(user, "paypwd").isEmpty()) {
            return Backend.fail(1001, "请先设置支付密码");
        }
        if (!Backend.text(user, "paypwd").equalsIgnoreCase(req.get("paypwd"))) {
            return Backend.fail(1001, "支付密码错误");
        }
        double total = Backend.number(order, "total_price");
        double balance = Backend.number(user, "balance");
        if (balance < total) {
            return Backend.fail(1001, "余额不足");
        }
        long now = ActivityModule.now();
        user.put("balance", balance - total);
        store.add("bills", Backend.obj(
                "userId", Backend.text(user, "id"),
                "caption", "活动报名：" + Backend.text(order, "caption"),
                "addtime", now,
                "outin", 0,
                "cash", String.valueOf(ActivityModule.amount(total)),
                "orderId", Backend.text(order, "id")));
        order.put("payflag", 1);
        order.put("paytime", now);
        order.put("paytype", "balance");
        order.put("transaction_id", "YE" + Backend.text(order, "order_id"));
        return EnrollModule.reply(null, "支付成功");
    }

    /**
     * Asks the billing service ("alipay" or "wxpay") to take the payment of the user's live
     * unpaid order ("out_trade_no", its number) and returns what the payment SDK needs. The
     * payment stays unpaid.
     */
    private Object billing(Backend.Req req, String channel) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = orderOf(user, req.get("out_trade_no"));
        if (order == null || Backend.number(order, "flag") == 0 || Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, order == null ? "订单不存在" : "订单不能支付");
        }
        String fee = String.valueOf(ActivityModule.amount(Backend.number(order, "total_price")));
        Map<String, Object> payment = store.add("payments", Backend.obj(
                "userId", Backend.text(user, "id"),
                "channel", channel,
                "order_id", Backend.text(order, "order_id"),
                "total_fee", fee,
                "status", "unpaid"));
        String timestamp = String.valueOf(ActivityModule.now());
        if ("alipay".equals(channel)) {
            String content = "out_trade_no=" + Backend.text(order, "order_id") + "&amp;subject=" + req.get("title")
                    + "&amp;total_amount=" + fee + "&amp;timestamp=" + timestamp;
            Map<String, Object> reply = Backend.obj("code", Backend.OK, "msg", "成功");
            reply.put("data", content + "&amp;sign=" + digest(content));
            return reply;
        }
        String prepayId = "wx" + timestamp + Backend.text(payment, "id");
        String nonce = digest(prepayId).substring(0, 16);
        return Backend.ok(Backend.obj(
                "appid", "YOUR_WX_APP_ID",
                "partnerid", "stand-in",
                "prepayid", prepayId,
                "noncestr", nonce,
                "timestamp", timestamp,
                "sign", digest(prepayId + nonce + timestamp).toUpperCase(),
                "out_trade_no", Backend.text(order, "order_id")));
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
