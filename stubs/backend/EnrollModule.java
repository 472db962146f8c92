/*
 * Part of the backend stand-in (see Backend): the user's saved contacts (the people an
 * enrolment or an order names) and enrolling them in an activity, which places an order.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contacts are the store's "linkmen": userId, linkman, mobile, sfcode (ID number), identity
 * ("1" passenger, "2" car owner, "3" child), carcode, seatnum, carpoolnum, childflag ("1" under
 * 1.2 m, "2" 1.2 to 1.4 m), address, lat, lng.
 * <p>
 * An enrolment places an activity order in the store's "orders" (its fields: see LeaderModule),
 * each person enrolled one of its linkmen with the contact's fields at the time.
 */
final class EnrollModule {
    private final Backend backend;
    private final Store store;

    private EnrollModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        EnrollModule module = new EnrollModule(backend);
        backend.on("mylinkman", "getlist", module::contacts);
        backend.on("mylinkman", "add", module::add);
        backend.on("mylinkman", "edit", module::edit);
        backend.on("mylinkman", "del", module::delete);
        backend.on("activity", "signup", module::signup);
        backend.on("activity", "actOrder", module::order);
    }

    static Map<String, Object> reply(Object data, String msg) {
        Map<String, Object> reply = Backend.ok(data);
        reply.put("msg", msg);
        return reply;
    }

    private List<Map<String, Object>> contactsOf(Map<String, Object> user) {
        List<Map<String, Object>> contacts = new ArrayList<>();
        for (Map<String, Object> contact : store.table("linkmen")) {
            if (Backend.text(contact, "userId").equals(Backend.text(user, "id"))) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    private Map<String, Object> contactOf(Map<String, Object> user, String id) {
        Map<String, Object> contact = store.find("linkmen", id);
        return contact != null && Backend.text(contact, "userId").equals(Backend.text(user, "id")) ? contact : null;
    }

    /** The user's contacts; no list at all when there are none. */
    private Object contacts(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<Object> contacts = new ArrayList<>();
        for (Map<String, Object> contact : contactsOf(user)) {
            contacts.add(Backend.obj(
                    "id", Backend.text(contact, "id"),
                    "linkman", Backend.text(contact, "linkman"),
                    "mobile", Backend.text(contact, "mobile"),
                    "sfcode", Backend.text(contact, "sfcode"),
                    "identity", Backend.text(contact, "identity"),
                    "carcode", Backend.text(contact, "carcode")));
        }
        return Backend.ok(contacts.isEmpty() ? Backend.obj() : Backend.obj("mylinkman", contacts));
    }

    /** An order's identity of a passenger, a car owner and a child (a contact's "1", "2", "3"). */
    private static final String[] IDENTITIES = {"gr", "cz", "et"};
    /** The contact's fields an order's person keeps. */
    private static final String[] MEMBER_FIELDS = {"linkman", "mobile", "sfcode", "carcode", "seatnum", "carpoolnum",
            "childflag", "address"};

    private static final String[] FIELDS = {"linkman", "mobile", "sfcode", "identity", "carcode", "seatnum",
            "carpoolnum", "childflag", "address", "lat", "lng"};

    /** Copies the form into the contact: the car's fields only for a car owner, the height only for a child. */
    private static String fill(Map<String, Object> contact, Backend.Req req) {
        if (req.get("linkman").trim().isEmpty() || req.get("sfcode").trim().isEmpty()) {
            return req.get("linkman").trim().isEmpty() ? "姓名不能为空" : "身份证不能为空";
        }
        for (String key : FIELDS) {
            contact.put(key, req.get(key).trim());
        }
        if (!"2".equals(req.get("identity"))) {
            contact.put("carcode", "");
            contact.put("seatnum", "");
            contact.put("carpoolnum", "");
        }
        if (!"3".equals(req.get("identity"))) {
            contact.put("childflag", "");
        }
        return null;
    }

    private Object add(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> contact = Backend.obj("userId", Backend.text(user, "id"));
        String error = fill(contact, req);
        if (error != null) {
            return Backend.fail(1001, error);
        }
        store.add("linkmen", contact);
        return reply(null, "添加成功");
    }

    /** Without "sub": the contact ("id"); with sub=true: saves the form into it. */
    private Object edit(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> contact = contactOf(user, req.get("id"));
        if (contact == null) {
            return Backend.fail(1001, "出行人不存在");
        }
        if ("true".equals(req.get("sub"))) {
            String error = fill(contact, req);
            return error != null ? Backend.fail(1001, error) : reply(null, "修改成功");
        }
        return Backend.ok(Backend.obj(
                "linkman", Backend.text(contact, "linkman"),
                "mobile", Backend.text(contact, "mobile"),
                "sfcode", Backend.text(contact, "sfcode"),
                "identity", (int) Backend.number(contact, "identity"),
                "carcode", Backend.text(contact, "carcode"),
                "seatnum", (int) Backend.number(contact, "seatnum"),
                "carpoolnum", (int) Backend.number(contact, "carpoolnum"),
                "childflag", (int) Backend.number(contact, "childflag"),
                "address", Backend.text(contact, "address"),
                "lat", Backend.text(contact, "lat"),
                "lng", Backend.text(contact, "lng")));
    }

    private Object delete(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> contact = contactOf(user, req.get("id"));
        if (contact == null) {
            return Backend.fail(1001, "出行人不存在");
        }
        store.table("linkmen").remove(contact);
        return reply(null, "删除成功");
    }

    /** The enrolment page of an activity ("actId"): its prices and the user's contacts. */
    private Object signup(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        if (activity == null || Backend.number(activity, "draft") == 1) {
            return Backend.fail(1001, "活动不存在");
        }
        List<Object> contacts = new ArrayList<>();
        for (Map<String, Object> contact : contactsOf(user)) {
            contacts.add(Backend.obj(
                    "id", Backend.text(contact, "id"),
                    "linkman", Backend.text(contact, "linkman"),
                    "identity", Backend.text(contact, "identity"),
                    "carpoolnum", Backend.text(contact, "carpoolnum"),
                    "childflag", Backend.text(contact, "childflag"),
                    "address", Backend.text(contact, "address")));
        }
        return Backend.ok(Backend.obj(
                "actInfo", Backend.obj(
                        "caption", Backend.text(activity, "caption"),
                        "price", Backend.number(activity, "price"),
                        "discount", Backend.number(activity, "discount"),
                        "childdiscountone", Backend.number(activity, "childdiscountone"),
                        "childdiscounttwo", Backend.number(activity, "childdiscounttwo")),
                "linkman", contacts));
    }

    /**
     * Enrols the user's contacts ("linkman": their ids joined by ",") in an activity ("actId")
     * open for enrolment with places enough, as a new unpaid order; data is the order's id. The
     * price is the activity's a person, less its discount for each car owner and its child
     * discounts for each child.
     */
    private Object order(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> activity = store.find("activities", req.get("actId"));
        if (activity == null || Backend.number(activity, "draft") == 1) {
            return Backend.fail(1001, "活动不存在");
        }
        if (!ActivityModule.ENROLLING.equals(ActivityModule.status(activity))) {
            return Backend.fail(1001, "活动已停止报名");
        }
        if (ActivityModule.orderOf(store, user, Backend.text(activity, "id")) != null) {
            return Backend.fail(1001, "您已报名该活动");
        }
        List<Map<String, Object>> people = new ArrayList<>();
        for (String id : req.get("linkman").split(",")) {
            Map<String, Object> contact = contactOf(user, id.trim());
            if (contact == null) {
                return Backend.fail(1001, "请选择报名人");
            }
            if (!people.contains(contact)) {
                people.add(contact);
            }
        }
        double price = Backend.number(activity, "price");
        int cars = 0;
        double[] paid = new double[3];
        List<Object> members = new ArrayList<>();
        for (Map<String, Object> contact : people) {
            String identity = Backend.text(contact, "identity");
            int kind = "2".equals(identity) ? 1 : "3".equals(identity) ? 2 : 0;
            double off = 0;
            if (kind == 1) {
                cars++;
                off = Backend.number(activity, "discount");
            } else if (kind == 2) {
                off = Backend.number(activity, "1".equals(Backend.text(contact, "childflag"))
                        ? "childdiscountone" : "2".equals(Backend.text(contact, "childflag")) ? "childdiscounttwo" : "none");
            }
            paid[kind] += price - off;
            String sfcode = Backend.text(contact, "sfcode");
            Map<String, Object> member = Backend.obj("sid", store.newId(), "linkmanId", Backend.text(contact, "id"),
                    "identity", IDENTITIES[kind], "sex", sex(sfcode), "age", age(sfcode));
            for (String key : MEMBER_FIELDS) {
                member.put(key, Backend.text(contact, key));
            }
            members.add(member);
        }
        if (Backend.number(activity, "membernum") > 0 && (people.size() > Backend.number(activity, "surplusPersonNum")
                || cars > Backend.number(activity, "surplusCarNum"))) {
            return Backend.fail(1001, "名额不足");
        }
        double total = paid[0] + paid[1] + paid[2];
        long now = ActivityModule.now();
        Map<String, Object> order = store.add("orders", Backend.obj(
                "userId", Backend.text(user, "id"),
                "actId", Backend.text(activity, "id"),
                "caption", Backend.text(activity, "caption"),
                "price", price,
                "total_price", Math.max(0, total),
                "discount", price * people.size() - total,
                "personTotalAmount", paid[0],
                "carTotalAmount", paid[1],
                "childTotalAmount", paid[2],
                "remark", req.get("remark"),
                "createtime", now,
                "payflag", 0,
                "linkmen", members));
        order.put("order_id", "HD" + ActivityModule.format(now, "yyyyMMddHHmmss") + Backend.text(order, "id"));
        ActivityModule.countPlaces(store, activity);
        return reply(Backend.text(order, "id"), "报名成功");
    }

    /** "1" for a man, "0" for a woman, from an 18-digit ID number; "" when unreadable. */
    static String sex(String sfcode) {
        if (sfcode.length() != 18 || !Character.isDigit(sfcode.charAt(16))) {
            return "";
        }
        return (sfcode.charAt(16) - '0') % 2 == 1 ? "1" : "0";
    }

    /** Age in years from an 18-digit ID number; "" when unreadable. */
    static String age(String sfcode) {
        try {
            LocalDate birth = LocalDate.parse(sfcode.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return String.valueOf(java.time.Period.between(birth, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
