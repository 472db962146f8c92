/*
 * Part of the backend stand-in (see Backend): the wallet: its balance and withdrawal settings,
 * its bills and one bill, withdrawals to a bound account, and binding the Alipay and WeChat
 * accounts that take them (Alipay's and WeChat's own services are not reachable: see bindAli).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The wallet is the user's "balance" (yuan) and the store's "bills" (as the other modules' balance
 * payments write them with bill(...)): userId, caption, addtime (seconds), outin (0 paid out, 1 paid in), cash,
 * orderId (of a payment for an order), and, of a withdrawal, type (3), payflag (where the money
 * went) and otheraccount (the account's name). Other fields of the user record this module reads
 * or writes, all optional: paypwd (see Store.addUser), unsettled (yuan of income not settled
 * yet, which can't be withdrawn), alipay and alipayId (the bound Alipay account's name and id),
 * wechat and wechatOpenid (the bound WeChat account's nickname and openid).
 * <p>
 * Every order's payment, whichever module keeps the order, is one of the store's "payments"
 * (pay and billing here): orderId (the order's number), userId, channel ("balance", "alipay",
 * "wxpay"), amount, status ("paid" for the balance; "unpaid" until the billing service says
 * otherwise, which this stand-in never does).
 * <p>
 * Alipay's open platform can't be reached: the authorization codes it would have issued to the
 * app, each for one Alipay account, are the records of "alipayAuths": code, alipayId, nickname.
 * None exists unless a test adds it, so without one the binding is refused.
 * <p>
 * A withdrawal also leaves a wallet message (MessageModule's "messages", sortId "2") whose
 * extraData names the bill. The limits of a withdrawal are the catalogue's "wallet".
 */
final class WalletModule {
    private static final int FAIL = 1001;
    /** Bills a page of the list holds. */
    private static final int PAGE_SIZE = 10;
    /** The kind of bill of a payment for an activity, and of a withdrawal (WalletInfoEntity). */
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_WITHDRAWAL = 3;
    private static final String ALIPAY = "alipayid";
    private static final String WECHAT = "wxapp";

    private final Backend backend;
    private final Store store;

    private WalletModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    /**
     * Keeps the bill of money moved from or to the user's balance by another module: a balance
     * payment for an order (outin 0) or a refund into the balance (outin 1).
     */
    static void bill(Store store, Map<String, Object> user, String orderId, String caption, double cash, int outin) {
        store.add("bills", Backend.obj("userId", Backend.text(user, "id"), "orderId", orderId, "caption", caption,
                "addtime", System.currentTimeMillis() / 1000, "outin", outin, "cash", String.valueOf(cash)));
    }

    /**
     * Pays cash for an order (its number orderId; caption) from the user's balance with the pay
     * password ("paypwd", its MD5 as the app sends it): the balance drops, the payment is a bill.
     * Null when paid, else the refusal.
     */
    static Map<String, Object> pay(Store store, Map<String, Object> user, String paypwd, String orderId, String caption, double cash) {
        Map<String, Object> refused = refusePassword(user, paypwd);
        if (refused != null) {
            return refused;
        }
        if (Backend.number(user, "balance") < cash) {
            return Backend.fail(FAIL, "余额不足");
        }
        user.put("balance", Backend.number(user, "balance") - cash);
        bill(store, user, orderId, caption, cash, 0);
        store.add("payments", Backend.obj("orderId", orderId, "userId", Backend.text(user, "id"), "channel", "balance",
                "amount", cash, "status", "paid"));
        return null;
    }

    /** Null when "paypwd" (its MD5) is the user's pay password, else the refusal. */
    private static Map<String, Object> refusePassword(Map<String, Object> user, String paypwd) {
        if (Backend.text(user, "paypwd").isEmpty()) {
            return Backend.fail(FAIL, "请先设置支付密码");
        }
        return Backend.text(user, "paypwd").equals(paypwd) ? null : Backend.fail(FAIL, "支付密码错误");
    }

    /**
     * Asks the billing service of "channel" ("alipay" or "wxpay") to take cash for an order (its
     * number orderId; caption) and answers what that payment SDK needs: Alipay's signed order
     * text, WeChat's signed prepay fields. The payment is kept, unpaid.
     */
    static Map<String, Object> billing(Store store, Map<String, Object> user, String channel, String orderId, String caption, double cash) {
        Map<String, Object> payment = store.add("payments", Backend.obj("orderId", orderId, "userId", Backend.text(user, "id"),
                "channel", channel, "amount", cash, "status", "unpaid"));
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("alipay".equals(channel)) {
            String content = "out_trade_no=" + orderId + "&amp;subject=" + caption + "&amp;total_amount=" + amount(cash)
                    + "&amp;timestamp=" + timestamp;
            return Backend.ok(content + "&amp;sign=" + digest(content));
        }
        String prepayId = "wx" + timestamp + Backend.text(payment, "id");
        String nonce = digest(prepayId).substring(0, 16);
        return Backend.ok(Backend.obj("appid", "YOUR_WX_APP_ID", "partnerid", "stand-in", "prepayid", prepayId, "noncestr", nonce,
                "timestamp", timestamp, "sign", digest(prepayId + nonce + timestamp).toUpperCase(), "out_trade_no", orderId));
    }

    static void register(Backend backend) {
        WalletModule module = new WalletModule(backend);
        backend.on("mybill", "getAccount", module::account);
        backend.on("mybill", "getlist", module::billList);
        backend.on("mybill", "newview", module::bill);
        backend.on("mybill", "getCash", module::withdraw);
        backend.on("mybill", "bindAli", module::aliAuthInfo);
        backend.on("mybill", "aliCode", module::bindAli);
        backend.on("mybill", "delAli", module::unbindAli);
        backend.on("mybill", "saveOpenid", module::saveOpenid);
    }

    private JsonObject settings() {
        return backend.catalogue("wallet").getAsJsonObject();
    }

    /**
     * The balance (what can be withdrawn: the balance but the unsettled income), the bound
     * accounts (the first one is the default), and the withdrawal settings.
     */
    private Object account(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        double balance = Backend.number(user, "balance");
        double unsettled = Math.min(balance, Backend.number(user, "unsettled"));
        List<Object> accounts = new ArrayList<>();
        if (!Backend.text(user, "alipay").isEmpty()) {
            accounts.add(Backend.obj("isDefault", accounts.isEmpty() ? 1 : 0, "payName", "支付宝",
                    "payType", ALIPAY, "payNickName", Backend.text(user, "alipay")));
        }
        if (!Backend.text(user, "wechat").isEmpty()) {
            accounts.add(Backend.obj("isDefault", accounts.isEmpty() ? 1 : 0, "payName", "微信",
                    "payType", WECHAT, "payNickName", Backend.text(user, "wechat")));
        }
        JsonObject settings = settings();
        return Backend.ok(Backend.obj(
                "account", Backend.obj(
                        "totalaccount", amount(balance),
                        "use_money", amount(balance - unsettled),
                        "fail_money", amount(unsettled),
                        "alipay", Backend.text(user, "alipay"),
                        "wechat", Backend.text(user, "wechat")),
                "minCash", settings.get("minCash").getAsString(),
                "maxCash", settings.get("maxCash").getAsString(),
                "rule", settings.get("rule").getAsString(),
                "payFee", settings.get("payFee").getAsDouble(),
                "payTime", settings.get("payTime").getAsString(),
                "accoutList", accounts));
    }

    private List<Map<String, Object>> bills(Map<String, Object> user) {
        List<Map<String, Object>> bills = new ArrayList<>();
        for (Map<String, Object> bill : store.table("bills")) {
            if (Backend.text(bill, "userId").equals(Backend.text(user, "id"))) {
                bills.add(bill);
            }
        }
        return bills;
    }

    /**
     * One page ("page" from 1) of the user's bills, newest first: all of them, or ("status") those
     * paid out ("defray") or in ("income"). A page past the last has no list.
     */
    private Object billList(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String status = req.get("status");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> bill : bills(user)) {
            boolean in = Backend.number(bill, "outin") == 1;
            if ("defray".equals(status) && in || "income".equals(status) && !in) {
                continue;
            }
            found.add(bill);
        }
        Collections.reverse(found);
        List<Map<String, Object>> shown = Backend.page(found, req, PAGE_SIZE);
        if (shown.isEmpty()) {
            return Backend.ok(Backend.obj());
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> bill : shown) {
            items.add(Backend.obj(
                    "id", Backend.text(bill, "id"),
                    "caption", Backend.text(bill, "caption"),
                    "addtime", time(bill),
                    "outin", (int) Backend.number(bill, "outin"),
                    "cash", Backend.text(bill, "cash")));
        }
        return Backend.ok(Backend.obj("list", items));
    }

    /**
     * One of the user's bills ("id"): the amount, its kind (a payment for an order counts as an
     * activity's), where the money went, and the balance it left (the balance now less what the
     * later bills moved).
     */
    private Object bill(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<Map<String, Object>> bills = bills(user);
        Map<String, Object> bill = null;
        double later = 0;
        for (int i = bills.size() - 1; i >= 0 && bill == null; i--) {
            if (Backend.text(bills.get(i), "id").equals(req.get("id"))) {
                bill = bills.get(i);
            } else {
                later += signed(bills.get(i));
            }
        }
        if (bill == null) {
            return Backend.fail(FAIL, "账单不存在");
        }
        int type = (int) Backend.number(bill, "type");
        if (type == 0 && !Backend.text(bill, "orderId").isEmpty()) {
            type = TYPE_ACTIVITY;
        }
        String payflag = Backend.text(bill, "payflag");
        return Backend.ok(Backend.obj(
                "outin", (int) Backend.number(bill, "outin"),
                "cash", Backend.text(bill, "cash"),
                "balance", String.valueOf(amount(Backend.number(user, "balance") - later)),
                "payflag", payflag.isEmpty() ? "余额" : payflag,
                "type", type,
                "otheraccount", Backend.text(bill, "otheraccount"),
                "addtime", time(bill),
                "caption", Backend.text(bill, "caption")));
    }

    private static double signed(Map<String, Object> bill) {
        double cash = Backend.number(bill, "cash");
        return Backend.number(bill, "outin") == 1 ? cash : -cash;
    }

    /**
     * Withdraws "money" to the user's bound account of "payType" ("alipayid" or "wxapp") with the
     * pay password ("payPwd", its MD5): at least minCash and at most maxCash yuan, no more than
     * can be withdrawn, a few times a day. The balance drops; the withdrawal is a bill and a
     * wallet message.
     */
    private Object withdraw(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        double money;
        try {
            money = Double.parseDouble(req.get("money").trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!(money > 0)) {
            return Backend.fail(FAIL, "请输入正确的提现金额");
        }
        Map<String, Object> refused = refusePassword(user, req.get("payPwd"));
        if (refused != null) {
            return refused;
        }
        boolean wechat = WECHAT.equals(req.get("payType"));
        String name = Backend.text(user, wechat ? "wechat" : "alipay");
        if (!wechat && !ALIPAY.equals(req.get("payType")) || name.isEmpty()) {
            return Backend.fail(FAIL, "请先绑定提现账户");
        }
        JsonObject settings = settings();
        if (money < settings.get("minCash").getAsDouble()) {
            return Backend.fail(FAIL, "每次至少提现" + settings.get("minCash").getAsString() + "元");
        }
        if (money > settings.get("maxCash").getAsDouble()) {
            return Backend.fail(FAIL, "每次最多提现" + settings.get("maxCash").getAsString() + "元");
        }
        double balance = Backend.number(user, "balance");
        if (money > amount(balance - Math.min(balance, Backend.number(user, "unsettled")))) {
            return Backend.fail(FAIL, "可提现余额不足");
        }
        long now = System.currentTimeMillis() / 1000;
        String today = format(now, "yyyy-MM-dd");
        int todays = 0;
        for (Map<String, Object> bill : bills(user)) {
            if (Backend.number(bill, "type") == TYPE_WITHDRAWAL && today.equals(format((long) Backend.number(bill, "addtime"), "yyyy-MM-dd"))) {
                todays++;
            }
        }
        if (todays >= settings.get("dailyTimes").getAsInt()) {
            return Backend.fail(FAIL, "每日只可提现" + settings.get("dailyTimes").getAsInt() + "次");
        }
        String cash = String.valueOf(amount(money));
        user.put("balance", amount(balance - money));
        Map<String, Object> bill = store.add("bills", Backend.obj(
                "userId", Backend.text(user, "id"),
                "caption", "提现",
                "addtime", now,
                "outin", 0,
                "cash", cash,
                "type", TYPE_WITHDRAWAL,
                "payflag", wechat ? "微信" : "支付宝",
                "otheraccount", name));
        store.add("messages", Backend.obj(
                "userId", Backend.text(user, "id"),
                "sortId", "2",
                "caption", "提现申请已受理",
                "content", "你提现的" + cash + "元将于" + settings.get("payTime").getAsString() + "到账",
                "addTime", format(now, "yyyy-MM-dd HH:mm"),
                "isRead", 0,
                "extraData", Backend.obj("type", "decrement", "cash", cash, "accountlog_id", Backend.text(bill, "id"))));
        return Backend.done("提现申请已提交");
    }

    /**
     * What the Alipay SDK needs to ask the user to authorize the app: the request, signed. It
     * names no user (the app sends no token).
     */
    private Object aliAuthInfo(Backend.Req req) {
        String info = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_id=stand-in"
                + "&auth_type=AUTHACCOUNT&target_id=" + store.newId();
        return Backend.ok(info + "&sign=" + digest(info));
    }

    /**
     * Binds the Alipay account that authorized the app with "code" (one of "alipayAuths", used
     * once) to the user.
     */
    private Object bindAli(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> auth = null;
        for (Map<String, Object> issued : store.table("alipayAuths")) {
            if (!req.get("code").isEmpty() && req.get("code").equals(Backend.text(issued, "code"))) {
                auth = issued;
            }
        }
        if (auth == null) {
            return Backend.fail(FAIL, "支付宝授权失败");
        }
        store.table("alipayAuths").remove(auth);
        user.put("alipay", Backend.text(auth, "nickname"));
        user.put("alipayId", Backend.text(auth, "alipayId"));
        return Backend.done("绑定成功");
    }

    /** Unbinds the user's Alipay account. */
    private Object unbindAli(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (Backend.text(user, "alipay").isEmpty()) {
            return Backend.fail(FAIL, "未绑定支付宝");
        }
        user.remove("alipay");
        user.remove("alipayId");
        return Backend.done("解除绑定成功");
    }

    /**
     * Binds the WeChat account ("openid", "nickname") to the user; an empty openid unbinds it.
     */
    private Object saveOpenid(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (req.get("openid").isEmpty()) {
            user.remove("wechat");
            user.remove("wechatOpenid");
            return Backend.done("解除绑定成功");
        }
        user.put("wechat", req.get("nickname"));
        user.put("wechatOpenid", req.get("openid"));
        return Backend.done("绑定成功");
    }

    /** Yuan to the fen. */
    private static double amount(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private static String time(Map<String, Object> bill) {
        return format((long) Backend.number(bill, "addtime"), "yyyy-MM-dd HH:mm");
    }

    private static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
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
