/*
 * Part of the backend stand-in (see Backend): the account: log in, SMS codes, register by code,
 * bind a phone, reset, set and change the login password, the pay password, log out, cancel the
 * account; the agreements and the help centre; feedback.
 */
package backend;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Random;

/**
 * Users come from the store's "users" table (see {@link Store#addUser}); passwords and pay
 * passwords are kept as the app sends them (the MD5 of the typed text). The SMS codes the server
 * sends are kept in "smscodes" (mobile, code), the newest last: a request that carries a code is
 * checked against the newest one of that phone. The agreements and the help centre's questions
 * come from the catalogue ("protocols", "help").
 */
final class AccountModule {
    /** Code of a failed request the app shows the message of. */
    private static final int FAIL = 1001;
    /** Reply of CheckUserExist for a phone that has an account. */
    private static final int USER_EXISTS = 1003;

    private final Backend backend;
    private final Store store;
    private final Random random = new Random();

    private AccountModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        AccountModule module = new AccountModule(backend);
        backend.on("user", "login", module::login);
        backend.on("user", "checkmobile", module::checkMobile);
        backend.on("user", "CheckUserExist", module::checkUserExist);
        backend.on("user", "mobileCodeLogin", module::mobileCodeLogin);
        backend.on("user", "bind", module::bind);
        backend.on("user", "resetPw", module::resetPassword);
        backend.on("user", "setPw", module::setPassword);
        backend.on("user", "updatePw", module::updatePassword);
        backend.on("user", "logoutByApp", req -> Backend.ok(null));
        backend.on("user", "logout", module::logout);
        backend.on("user", "cancellation", module::cancel);
        backend.on("user", "feedback", module::feedback);
        backend.on("myself", "paypwd", module::setPayPassword);
        backend.on("myself", "resetPaypwd", module::resetPayPassword);
        backend.on("protocol", "view", module::protocol);
        backend.on("news", "help", req -> Backend.ok(backend.catalogue("help")));
    }

    /** Phone ("account") and password: the reply's data is a new token of the user. */
    private Object login(Backend.Req req) {
        Map<String, Object> user = store.userByPhone(req.get("account").trim());
        if (user == null) {
            return Backend.fail(FAIL, "该手机号未注册");
        }
        if (Backend.text(user, "password").isEmpty() || !Backend.text(user, "password").equals(req.get("password"))) {
            return Backend.fail(FAIL, "账号或密码错误");
        }
        return Backend.ok(store.signIn(user));
    }

    /**
     * type "getcode" sends a new six-digit code to the phone (kept in "smscodes"); type
     * "checkcode" checks "mobilecode" against the phone's newest code.
     */
    private Object checkMobile(Backend.Req req) {
        String mobile = req.get("mobile").trim();
        if ("getcode".equals(req.get("type"))) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            store.add("smscodes", Backend.obj("mobile", mobile, "code", code));
            return Backend.done("验证码已发送");
        }
        if (!codeMatches(mobile, req.get("mobilecode"))) {
            return Backend.fail(FAIL, "验证码错误");
        }
        return Backend.ok(null);
    }

    private boolean codeMatches(String mobile, String code) {
        String newest = null;
        for (Map<String, Object> sent : store.table("smscodes")) {
            if (mobile.equals(Backend.text(sent, "mobile"))) {
                newest = Backend.text(sent, "code");
            }
        }
        return newest != null && newest.equals(code.trim());
    }

    /** 1000 when the phone has no account yet, 1003 when it has one. */
    private Object checkUserExist(Backend.Req req) {
        if (store.userByPhone(req.get("mobile").trim()) != null) {
            return Backend.fail(USER_EXISTS, "该手机号已注册");
        }
        return Backend.ok(null);
    }

    /**
     * Signs in with the phone and its SMS code ("smscode"); a phone without an account gets a
     * new one (without a password, named after the phone's last four digits).
     */
    private Object mobileCodeLogin(Backend.Req req) {
        String mobile = req.get("mobile").trim();
        if (!codeMatches(mobile, req.get("smscode"))) {
            return Backend.fail(FAIL, "验证码错误");
        }
        Map<String, Object> user = store.userByPhone(mobile);
        if (user == null) {
            String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
            user = store.addUser(mobile, "", "用户" + tail);
        }
        return Backend.ok(store.signIn(user));
    }

    /**
     * Binds the phone ("mobile") to the account of the third-party sign-in's token: the reply
     * carries the account's new token as "token".
     */
    private Object bind(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String mobile = req.get("mobile").trim();
        Map<String, Object> holder = store.userByPhone(mobile);
        if (holder != null && holder != user) {
            return Backend.fail(FAIL, "该手机号已绑定其他账号");
        }
        user.put("phone", mobile);
        Map<String, Object> reply = Backend.done("绑定成功");
        reply.put("token", store.signIn(user));
        return reply;
    }

    /** Forgotten password: the phone, its code and the new password. */
    private Object resetPassword(Backend.Req req) {
        String mobile = req.get("mobile").trim();
        if (!codeMatches(mobile, req.get("mobilecode"))) {
            return Backend.fail(FAIL, "验证码错误");
        }
        Map<String, Object> user = store.userByPhone(mobile);
        if (user == null) {
            return Backend.fail(FAIL, "该手机号未注册");
        }
        user.put("password", req.get("password"));
        return Backend.done("密码重置成功，请重新登录");
    }

    /** The first password of an account that has none (one made by an SMS code). */
    private Object setPassword(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        user.put("password", req.get("password"));
        return Backend.done("密码设置成功");
    }

    /** A new password in place of the old one ("oldpwd", "newpwd"). */
    private Object updatePassword(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (!Backend.text(user, "password").equals(req.get("oldpwd"))) {
            return Backend.fail(FAIL, "原密码错误");
        }
        user.put("password", req.get("newpwd"));
        return Backend.done("密码修改成功");
    }

    /** Ends the token's sign-in. */
    private Object logout(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        store.signOut(req.get("token"));
        return Backend.done("退出成功");
    }

    /** Removes the signed-in user's account, given the phone's code ("smscode"). */
    private Object cancel(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (!codeMatches(Backend.text(user, "phone"), req.get("smscode"))) {
            return Backend.fail(FAIL, "验证码错误");
        }
        store.table("users").remove(user);
        return Backend.done("账号已注销");
    }

    /** The signed-in user's idea ("content") and phone ("mobile"), kept in "feedbacks". */
    private Object feedback(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        store.add("feedbacks", Backend.obj("userId", user.get("id"), "content", req.get("content"), "mobile", req.get("mobile")));
        return Backend.done("感谢您的反馈");
    }

    /** Sets the pay password ("newpwd", repeated as "renewpwd"). */
    private Object setPayPassword(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (!req.get("newpwd").equals(req.get("renewpwd"))) {
            return Backend.fail(FAIL, "两次密码不一致");
        }
        user.put("paypwd", req.get("newpwd"));
        return Backend.done("支付密码设置成功");
    }

    /** A forgotten pay password: the user's phone, its code and the new pay password. */
    private Object resetPayPassword(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String mobile = req.get("mobile").trim();
        if (!mobile.equals(Backend.text(user, "phone")) || !codeMatches(mobile, req.get("mobilecode"))) {
            return Backend.fail(FAIL, "验证码错误");
        }
        user.put("paypwd", req.get("paypwd"));
        return Backend.done("支付密码重置成功");
    }

    /** One agreement of the catalogue by "id": caption and HTML content. */
    private Object protocol(Backend.Req req) {
        for (JsonElement protocol : backend.catalogue("protocols").getAsJsonArray()) {
            if (req.get("id").equals(protocol.getAsJsonObject().get("id").getAsString())) {
                return Backend.ok(protocol);
            }
        }
        return Backend.fail(FAIL, "协议不存在");
    }
}
