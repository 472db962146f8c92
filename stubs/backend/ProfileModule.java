/*
 * Part of the backend stand-in (see Backend): a user's profile page (the profile, the routes,
 * activities and invitations the user published) and editing one's own profile.
 */
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Users come from the store's "users" table; besides the fields of {@link Store#addUser} a
 * profile reads birthday ("yyyy-MM-dd"), worker, interest, address, carcode, experience, and a
 * guide's reviews as the record holds them: guidenum, positive (per cent), score, commentnum,
 * commentmark (a list of {markname, total}). A user with istour 1 is a leader (group "5").
 * <p>
 * Routes come from "lines" and activities from "activities" (fields as in StartModule), each
 * with its author as userId; a line also reads flagset ("优质…", "热门…"), an activity clickNum,
 * endtime (seconds), isAct and flagset.
 * <p>
 * Invitations ("appointments", with their author as userId) and joining them are
 * AppointmentModule's; a profile counts its user's.
 */
final class ProfileModule {
    private static final int FAIL = 1001;
    /** The group of a leader's profile. */
    private static final String LEADER_GROUP = "5";
    /** The group of any other user's profile. */
    private static final String USER_GROUP = "1";

    private final Backend backend;
    private final Store store;

    private ProfileModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        ProfileModule module = new ProfileModule(backend);
        backend.on("leader", "leaderInfo", module::profile);
        backend.on("leader", "leaderLine", module::routes);
        backend.on("leader", "leaderActivity", module::activities);
        backend.on("myself", "mypersoninfo", module::edit);
    }

    /** The profile of the user "userId", with the counts of what that user published. */
    private Object profile(Backend.Req req) {
        Map<String, Object> user = store.find("users", req.get("userId"));
        if (user == null) {
            return Backend.fail(FAIL, "用户不存在");
        }
        String id = Backend.text(user, "id");
        Object marks = user.get("commentmark");
        return Backend.ok(Backend.obj(
                "groupid", Backend.number(user, "istour") == 1 ? LEADER_GROUP : USER_GROUP,
                "nickname", Backend.text(user, "nickname"),
                "linkman", Backend.text(user, "linkman"),
                "pic", Backend.text(user, "pic"),
                "sex", Backend.text(user, "sex"),
                "age", age(Backend.text(user, "birthday")),
                "mobile", Backend.text(user, "phone"),
                "birthday", Backend.text(user, "birthday"),
                "worker", Backend.text(user, "worker"),
                "interest", Backend.text(user, "interest"),
                "address", Backend.text(user, "address"),
                "carcode", Backend.text(user, "carcode"),
                "experience", Backend.text(user, "experience"),
                "guidenum", Backend.text(user, "guidenum"),
                "positive", Backend.text(user, "positive"),
                "score", Backend.number(user, "score"),
                "commentnum", Backend.text(user, "commentnum"),
                "publishLineNum", byUser("lines", "userId", id).size(),
                "publishActivityNum", byUser("activities", "userId", id).size(),
                "publishAppointmentNum", byUser("appointments", "userId", id).size(),
                "commentmark", marks instanceof List ? marks : Collections.emptyList()));
    }

    /** Whole years since the birthday, or "" without one. */
    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday.trim()), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    /** Records of a table whose field names the user, newest first. */
    private List<Map<String, Object>> byUser(String table, String field, String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : store.table(table)) {
            if (userId.equals(Backend.text(record, field))) {
                found.add(record);
            }
        }
        Collections.reverse(found);
        return found;
    }

    /** One page of the published routes of "userId". */
    private Object routes(Backend.Req req) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : byUser("lines", "userId", req.get("userId"))) {
            if (line.get("flag") == null || Backend.number(line, "flag") == 1) {
                lines.add(line);
            }
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> line : Backend.page(lines, req, 10)) {
            Map<String, Object> author = store.find("users", Backend.text(line, "userId"));
            List<String> album = Backend.pictures(line.get("album"));
            String isFree = Backend.text(line, "isFree");
            if (isFree.isEmpty()) {
                isFree = Backend.number(line, "priceDown") > 0 ? "1" : "0";
            }
            items.add(Backend.obj(
                    "id", Backend.text(line, "id"),
                    "pic", album.isEmpty() ? "" : album.get(0),
                    "caption", Backend.text(line, "caption"),
                    "linkmark", Backend.text(line, "startCity") + "-" + Backend.text(line, "endCity"),
                    "nickname", Backend.text(author, "nickname"),
                    "click_num", (int) Backend.number(line, "clickNum"),
                    "price", Backend.number(line, "price"),
                    "price_down", Backend.text(line, "priceDown"),
                    "totaldistance", Backend.text(line, "totalDistance"),
                    "isAct", recruiting(Backend.text(line, "id")) ? 1 : 0,
                    "flagset", Backend.text(line, "flagset"),
                    "isfree", isFree));
        }
        return Backend.ok(Backend.obj("maxpage", Backend.pages(lines.size(), req, 10), "list", items));
    }

    /** Whether an activity is made of the line (its "lineId"). */
    private boolean recruiting(String lineId) {
        for (Map<String, Object> activity : store.table("activities")) {
            if (lineId.equals(Backend.text(activity, "lineId"))) {
                return true;
            }
        }
        return false;
    }

    /** One page of the activities of "userId". */
    private Object activities(Backend.Req req) {
        List<Map<String, Object>> activities = byUser("activities", "userId", req.get("userId"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> activity : Backend.page(activities, req, 10)) {
            Map<String, Object> author = store.find("users", Backend.text(activity, "userId"));
            items.add(Backend.obj(
                    "id", Backend.text(activity, "id"),
                    "pic", Backend.text(activity, "pic"),
                    "caption", Backend.text(activity, "caption"),
                    "city", Backend.text(activity, "city"),
                    "time", Backend.text(activity, "time"),
                    "username", Backend.text(author, "nickname"),
                    "click_num", String.valueOf((int) Backend.number(activity, "clickNum")),
                    "minprice", Backend.text(activity, "price").isEmpty() ? "0" : Backend.text(activity, "price"),
                    "endtime", Backend.text(activity, "endtime"),
                    "isAct", (int) Backend.number(activity, "isAct"),
                    "surplusCarNum", (int) Backend.number(activity, "surplusCarNum"),
                    "surplusPersonNum", (int) Backend.number(activity, "surplusPersonNum"),
                    "flagset", Backend.text(activity, "flagset")));
        }
        return Backend.ok(Backend.obj("maxpage", Backend.pages(activities.size(), req, 10), "list", items));
    }

    /** Changes the fields of the signed-in user's profile that the request carries. */
    private Object edit(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        for (String field : Arrays.asList("nickname", "sex", "carcode", "worker", "interest", "address", "experience")) {
            if (req.fields.containsKey(field)) {
                user.put(field, req.get(field));
            }
        }
        // the leader's phone screen posts the new number as "mobile"
        if (req.fields.containsKey("mobile")) {
            user.put("phone", req.get("mobile"));
        }
        Map<String, Object> reply = Backend.ok(null);
        reply.put("msg", "修改成功");
        return reply;
    }
}
