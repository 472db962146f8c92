/*
 * Part of the backend stand-in (see Backend): invitations (约伴, the backend's "appointments"):
 * listing, viewing, creating and deleting them, joining and leaving them, and the comments under
 * them; group trips (组团) are invitations too (see GroupModule for what only they have).
 */
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * An invitation is a record of "appointments": userId (who made it), lineid (the route it is
 * about, may be empty), starttime, description, address, amap_lng, amap_lat, label (tags), max_num
 * (people wanted), album (picture addresses), addTime (seconds).
 * <p>
 * A group trip is an invitation with a destination and these fields besides: endtime, startcity,
 * endcity, mdd_address, mdd_amap_lng, mdd_amap_lat (the destination's place), isopen ("0"
 * private: found only by its code), password (the six-digit code it is joined by), isfull (1: not
 * recruiting; a group has no max_num), notice, next_destination (caption, address, amap_lat,
 * amap_lng, times, lineDataId). Its replies show the destination's place as address and
 * amap_lat/amap_lng, its members with the maker first, and its route as lineInfo; its maker may
 * edit it (create with its "id"), and dissolves it by leaving it.
 * <p>
 * Joining one makes a record of "appointmentEnrolls": appointmentId, userId, addTime. The maker
 * counts as joined without one. Each invitation has its chat group, a record of "chatGroups" (see
 * MessageModule): groupname (a group trip's destination), sortid "5", captionid (the invitation),
 * members (user ids: the maker and those who joined).
 * <p>
 * Comments on an invitation are records of "comments" with sortId "5": userId, sortId, captionId
 * (the invitation), content, reuid (the user replied to, or empty), addTime (seconds); comments
 * on other things are handed on to the handler registered before this module.
 */
final class AppointmentModule {
    /** Comments of this sortId are about an invitation. */
    static final String INVITATION_COMMENTS = "5";
    /** The chat group of an invitation has this sortid. */
    private static final String INVITATION_GROUP = "5";
    private static final String WAP = "https://wx.travel.example/wechat.php";
    private static final String PICTURES = "https://images.example/appointment/";
    private static final int PAGE_SIZE = 10;
    private static final int FAILED = 1001;
    /** The reply code of a page with nothing on it. */
    private static final int NO_DATA = 1005;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The fields of a group trip that the app posts when it makes or edits one. */
    private static final List<String> GROUP_FIELDS = Arrays.asList("endtime", "startcity", "destination",
            "endcity", "mdd_address", "mdd_amap_lng", "mdd_amap_lat", "isopen", "password");

    private final Backend backend;
    private final Store store;

    private AppointmentModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        AppointmentModule module = new AppointmentModule(backend);
        backend.on("appointment", "getList", module::list);
        backend.on("appointment", "view", module::view);
        backend.on("appointment", "create", module::create);
        backend.on("appointment", "delete", module::delete);
        backend.on("appointmentenroll", "create", module::join);
        backend.on("appointmentenroll", "cancel", module::leave);
        Function<Backend.Req, Object> otherList = backend.handler("comment", "getList");
        Function<Backend.Req, Object> otherCreate = backend.handler("comment", "create");
        backend.on("comment", "getList", req -> INVITATION_COMMENTS.equals(req.get("sortId"))
                ? module.comments(req) : otherList == null ? null : otherList.apply(req));
        backend.on("comment", "create", req -> INVITATION_COMMENTS.equals(req.get("sortId"))
                ? module.comment(req) : otherCreate == null ? null : otherCreate.apply(req));
    }

    // ---- invitations

    /**
     * One page of invitations, newest first. "type": "self" the user's own, "enroll" those the
     * user joined, "user" those of "uid"; otherwise ("line") those of the route "lineId", or of
     * "uid", or all. A page with none has code 1005.
     */
    private Object list(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        String type = req.get("type");
        if (user == null && ("self".equals(type) || "enroll".equals(type))) {
            return Backend.loginLost();
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> appointment : store.table("appointments")) {
            boolean shown;
            if ("self".equals(type)) {
                shown = madeBy(appointment, user);
            } else if ("enroll".equals(type)) {
                shown = enrolment(appointment, user) != null;
            } else if ("user".equals(type)) {
                shown = req.get("uid").equals(Backend.text(appointment, "userId"));
            } else {
                shown = (req.get("lineId").isEmpty() || req.get("lineId").equals(Backend.text(appointment, "lineid")))
                        && (req.get("uid").isEmpty() || req.get("uid").equals(Backend.text(appointment, "userId")));
            }
            if (shown) {
                found.add(appointment);
            }
        }
        Collections.reverse(found);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> appointment : Backend.page(found, req, PAGE_SIZE)) {
            Map<String, Object> item = detail(appointment, user);
            item.put("id", Backend.text(appointment, "id"));
            item.put("userInfo", userInfo(author(appointment)));
            item.put("share", share(appointment));
            item.put("groupInfo", groupInfo(appointment));
            if (isGroup(appointment)) {
                item.put("enrollList", groupMembers(store, appointment));
            }
            items.add(item);
        }
        if (items.isEmpty()) {
            return Backend.fail(NO_DATA, "暂无约伴");
        }
        return Backend.ok(items);
    }

    /** One invitation ("id"): its maker, details, share card, chat group and who joined. */
    private Object view(Backend.Req req) {
        Map<String, Object> appointment = store.find("appointments", req.get("id"));
        if (appointment == null) {
            return Backend.fail(FAILED, "约伴不存在");
        }
        List<Object> enrolled = new ArrayList<>();
        for (Map<String, Object> enrolment : enrolments(appointment)) {
            Map<String, Object> member = store.find("users", Backend.text(enrolment, "userId"));
            enrolled.add(Backend.obj("uid", Backend.text(enrolment, "userId"), "pic", Backend.text(member, "pic")));
        }
        Map<String, Object> data = Backend.obj(
                "userInfo", userInfo(author(appointment)),
                "detail", detail(appointment, backend.user(req)),
                "share", share(appointment),
                "groupInfo", groupInfo(appointment),
                "enrollList", isGroup(appointment) ? groupMembers(store, appointment) : enrolled);
        if (isGroup(appointment)) {
            Map<String, Object> line = store.find("lines", Backend.text(appointment, "lineid"));
            data.put("lineInfo", line == null ? null
                    : Backend.obj("id", Backend.text(line, "id"), "caption", Backend.text(line, "caption")));
        }
        return Backend.ok(data);
    }

    /**
     * A new invitation of the user, with its chat group. "label" holds the tags apart by spaces;
     * "album" the pictures apart by "####", each an address or an image's data, which is kept
     * under a picture address of its own. A request with a "destination" makes a group trip, or
     * with the "id" of the user's own group trip changes its fields.
     */
    private Object create(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        boolean group = req.fields.containsKey("destination");
        if (group && !req.get("id").isEmpty()) {
            return editGroup(req, user);
        }
        String id = store.newId();
        List<String> labels = new ArrayList<>();
        for (String label : req.get("label").trim().split("\\s+")) {
            if (!label.isEmpty()) {
                labels.add(label);
            }
        }
        List<String> album = new ArrayList<>();
        for (String picture : req.get("album").split("####")) {
            if (!picture.trim().isEmpty()) {
                album.add(picture.startsWith("http") ? picture : PICTURES + id + "-" + (album.size() + 1) + ".jpg");
            }
        }
        Map<String, Object> appointment = store.add("appointments", Backend.obj(
                "id", id,
                "userId", Backend.text(user, "id"),
                "lineid", req.get("lineid"),
                "starttime", req.get("starttime"),
                "description", req.get("description"),
                "address", req.get("address"),
                "amap_lng", req.get("amap_lng"),
                "amap_lat", req.get("amap_lat"),
                "label", labels,
                "max_num", req.getInt("max_num", 0),
                "album", album,
                "addTime", now()));
        if (group) {
            for (String field : GROUP_FIELDS) {
                appointment.put(field, req.get(field));
            }
            appointment.put("isfull", 0);
            appointment.put("notice", "");
        }
        List<String> members = new ArrayList<>();
        members.add(Backend.text(user, "id"));
        store.add("chatGroups", Backend.obj(
                "groupname", group ? req.get("destination") : Backend.text(user, "nickname") + "的约伴",
                "sortid", INVITATION_GROUP,
                "captionid", Backend.text(appointment, "id"),
                "members", members));
        return Backend.done(group ? "创建成功" : "发布成功");
    }

    /** The maker's group trip "id" takes the fields posted; its chat group is named anew. */
    private Object editGroup(Backend.Req req, Map<String, Object> user) {
        Map<String, Object> appointment = store.find("appointments", req.get("id"));
        if (appointment == null || !isGroup(appointment) || !madeBy(appointment, user)) {
            return Backend.fail(FAILED, "组队不存在");
        }
        for (String field : Arrays.asList("lineid", "starttime", "description", "address", "amap_lng", "amap_lat")) {
            appointment.put(field, req.get(field));
        }
        for (String field : GROUP_FIELDS) {
            appointment.put(field, req.get(field));
        }
        Map<String, Object> chat = group(Backend.text(appointment, "id"));
        if (chat != null) {
            chat.put("groupname", Backend.text(appointment, "destination"));
        }
        return Backend.done("修改成功");
    }

    /** Deletes the user's own invitation ("id") with who joined it, its group and comments. */
    private Object delete(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> appointment = store.find("appointments", req.get("id"));
        if (appointment == null || !madeBy(appointment, user)) {
            return Backend.fail(FAILED, "约伴不存在");
        }
        remove(appointment);
        return Backend.done("删除成功");
    }

    /** An invitation goes with who joined it, its chat group and its comments. */
    private void remove(Map<String, Object> appointment) {
        String id = Backend.text(appointment, "id");
        store.table("appointments").remove(appointment);
        store.table("appointmentEnrolls").removeIf(enrolment -> id.equals(Backend.text(enrolment, "appointmentId")));
        store.table("chatGroups").removeIf(group -> isGroupOf(group, id));
        store.table("comments").removeIf(comment -> INVITATION_COMMENTS.equals(Backend.text(comment, "sortId"))
                && id.equals(Backend.text(comment, "captionId")));
    }

    // ---- joining and leaving

    /**
     * The user joins the invitation "appointmentId" and its chat group, while places are left (a
     * group trip: while it recruits); without an id, the group trip whose code is "password". The
     * reply names the invitation joined.
     */
    private Object join(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> appointment = store.find("appointments", req.get("appointmentId"));
        if (req.get("appointmentId").isEmpty() && !req.get("password").trim().isEmpty()) {
            for (Map<String, Object> candidate : store.table("appointments")) {
                if (isGroup(candidate) && req.get("password").trim().equals(Backend.text(candidate, "password"))) {
                    appointment = candidate;
                }
            }
            if (appointment == null) {
                return Backend.fail(FAILED, "口令不正确");
            }
        }
        if (appointment == null) {
            return Backend.fail(FAILED, "约伴不存在");
        }
        if (madeBy(appointment, user) || enrolment(appointment, user) != null) {
            return Backend.fail(FAILED, "你已加入该约伴");
        }
        if (isGroup(appointment) && Backend.number(appointment, "isfull") == 1) {
            return Backend.fail(FAILED, "该组队已停止招募");
        }
        if (!isGroup(appointment) && enrolments(appointment).size() >= Backend.number(appointment, "max_num")) {
            return Backend.fail(FAILED, "约伴人数已满");
        }
        store.add("appointmentEnrolls", Backend.obj(
                "appointmentId", Backend.text(appointment, "id"),
                "userId", Backend.text(user, "id"),
                "addTime", now()));
        Map<String, Object> group = group(Backend.text(appointment, "id"));
        if (group != null) {
            List<String> members = members(group);
            members.add(Backend.text(user, "id"));
            group.put("members", members);
        }
        Map<String, Object> reply = Backend.done("加入成功");
        reply.put("data", Backend.obj("appointmentId", Backend.text(appointment, "id")));
        return reply;
    }

    /**
     * The user's enrolment in the invitation "appointmentId" is cancelled, and the user leaves its
     * chat group (if not gone already). The maker of a group trip leaving it dissolves it.
     */
    private Object leave(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        String appointmentId = req.get("appointmentId");
        Map<String, Object> appointment = store.find("appointments", appointmentId);
        if (appointment != null && isGroup(appointment) && madeBy(appointment, user)) {
            remove(appointment);
            return Backend.done("组队已解散");
        }
        if (unenrol(store, appointmentId, Backend.text(user, "id"))) {
            return Backend.done(appointment != null && isGroup(appointment) ? "已退出组队" : "已取消报名");
        }
        return Backend.fail(FAILED, "你未报名");
    }

    /**
     * Takes the user's enrolment in the invitation and the user out of its chat group (if not
     * gone already); false when the user had not joined it.
     */
    static boolean unenrol(Store store, String appointmentId, String userId) {
        Iterator<Map<String, Object>> enrolments = store.table("appointmentEnrolls").iterator();
        while (enrolments.hasNext()) {
            Map<String, Object> enrolment = enrolments.next();
            if (Backend.text(enrolment, "appointmentId").equals(appointmentId)
                    && Backend.text(enrolment, "userId").equals(userId)) {
                enrolments.remove();
                for (Map<String, Object> group : store.table("chatGroups")) {
                    if (isGroupOf(group, appointmentId)) {
                        List<String> members = members(group);
                        members.remove(userId);
                        group.put("members", members);
                    }
                }
                return true;
            }
        }
        return false;
    }

    // ---- comments

    /**
     * One page of the comments on the invitation "captionId", newest first, replies among them
     * (renickname: the one replied to). A page with none has code 1005.
     */
    private Object comments(Backend.Req req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : store.table("comments")) {
            if (INVITATION_COMMENTS.equals(Backend.text(comment, "sortId"))
                    && req.get("captionId").equals(Backend.text(comment, "captionId"))) {
                found.add(comment);
            }
        }
        Collections.reverse(found);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> comment : Backend.page(found, req, PAGE_SIZE)) {
            Map<String, Object> author = store.find("users", Backend.text(comment, "userId"));
            Map<String, Object> repliedTo = store.find("users", Backend.text(comment, "reuid"));
            items.add(Backend.obj(
                    "uid", Backend.text(comment, "userId"),
                    "caption", Backend.text(comment, "caption"),
                    "content", Backend.text(comment, "content"),
                    "addtime", time((long) Backend.number(comment, "addTime")),
                    "renickname", Backend.text(repliedTo, "nickname"),
                    "user", Backend.obj("pic", Backend.text(author, "pic"), "nickname", Backend.text(author, "nickname"))));
        }
        if (items.isEmpty()) {
            return Backend.fail(NO_DATA, "暂无评论");
        }
        return Backend.ok(Backend.obj("list", items));
    }

    /** Keeps a comment on the invitation "captionId", or a reply when "reuid" names a user. */
    private Object comment(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (store.find("appointments", req.get("captionId")) == null) {
            return Backend.fail(FAILED, "约伴不存在");
        }
        store.add("comments", Backend.obj(
                "userId", Backend.text(user, "id"),
                "sortId", INVITATION_COMMENTS,
                "captionId", req.get("captionId"),
                "caption", req.get("caption"),
                "content", req.get("content"),
                "reuid", req.get("reuid"),
                "addTime", now()));
        return Backend.done("评论成功");
    }

    // ---- the parts of a reply

    /** The fields of an invitation the list and the detail share; isJoin for this user. */
    private Map<String, Object> detail(Map<String, Object> appointment, Map<String, Object> user) {
        List<Object> album = new ArrayList<>();
        for (String picture : strings(appointment.get("album"))) {
            album.add(Backend.obj("min", picture, "original", picture));
        }
        boolean joined = user != null && (madeBy(appointment, user) || enrolment(appointment, user) != null);
        Map<String, Object> detail = Backend.obj(
                "uid", Backend.text(appointment, "userId"),
                "lineid", Backend.text(appointment, "lineid"),
                "isJoin", joined ? "1" : "0",
                "max_num", Backend.text(appointment, "max_num"),
                "starttime", Backend.text(appointment, "starttime"),
                "description", Backend.text(appointment, "description"),
                "address", Backend.text(appointment, "address"),
                "label", strings(appointment.get("label")),
                "album", album);
        if (isGroup(appointment)) {
            String place = Backend.text(appointment, "mdd_address");
            detail.put("id", Backend.text(appointment, "id"));
            detail.put("destination", Backend.text(appointment, "destination"));
            detail.put("address", place.isEmpty() ? Backend.text(appointment, "destination") : place);
            detail.put("amap_lat", Backend.text(appointment, "mdd_amap_lat"));
            detail.put("amap_lng", Backend.text(appointment, "mdd_amap_lng"));
            detail.put("endtime", Backend.text(appointment, "endtime"));
            detail.put("notice", Backend.text(appointment, "notice"));
            // the code is for those in the group
            detail.put("password", joined ? Backend.text(appointment, "password") : "");
            detail.put("isfull", (int) Backend.number(appointment, "isfull"));
            detail.put("isopen", Backend.text(appointment, "isopen"));
            detail.put("next_destination", appointment.get("next_destination"));
        }
        return detail;
    }

    private static Map<String, Object> userInfo(Map<String, Object> user) {
        return Backend.obj(
                "pic", Backend.text(user, "pic"),
                "nickname", Backend.text(user, "nickname"),
                "sex", Backend.text(user, "sex"),
                "age", age(Backend.text(user, "birthday")));
    }

    private Map<String, Object> share(Map<String, Object> appointment) {
        List<String> album = strings(appointment.get("album"));
        return Backend.obj(
                "url", WAP + "?m=appointment&a=view&id=" + Backend.text(appointment, "id"),
                "title", isGroup(appointment)
                        ? "我在组队去" + Backend.text(appointment, "destination") + "，邀请码" + Backend.text(appointment, "password")
                        : Backend.text(author(appointment), "nickname") + "的约伴",
                "content", Backend.text(appointment, "description"),
                "pic", album.isEmpty() ? Backend.text(author(appointment), "pic") : album.get(0));
    }

    private Map<String, Object> groupInfo(Map<String, Object> appointment) {
        Map<String, Object> group = group(Backend.text(appointment, "id"));
        return group == null ? null
                : Backend.obj("id", Backend.text(group, "id"), "groupname", Backend.text(group, "groupname"));
    }

    // ---- records

    private Map<String, Object> author(Map<String, Object> appointment) {
        return store.find("users", Backend.text(appointment, "userId"));
    }

    static boolean madeBy(Map<String, Object> appointment, Map<String, Object> user) {
        return user != null && Backend.text(appointment, "userId").equals(Backend.text(user, "id"));
    }

    /** Whether the invitation is a group trip (it has a destination). */
    static boolean isGroup(Map<String, Object> appointment) {
        return appointment.containsKey("destination");
    }

    /** The members of a group trip, its maker first and then in the order they joined: uid, nickname, pic. */
    static List<Object> groupMembers(Store store, Map<String, Object> appointment) {
        List<String> ids = new ArrayList<>();
        ids.add(Backend.text(appointment, "userId"));
        for (Map<String, Object> enrolment : store.table("appointmentEnrolls")) {
            if (Backend.text(appointment, "id").equals(Backend.text(enrolment, "appointmentId"))) {
                ids.add(Backend.text(enrolment, "userId"));
            }
        }
        List<Object> members = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> member = store.find("users", id);
            members.add(Backend.obj("uid", id, "nickname", Backend.text(member, "nickname"), "pic", Backend.text(member, "pic")));
        }
        return members;
    }

    private List<Map<String, Object>> enrolments(Map<String, Object> appointment) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> enrolment : store.table("appointmentEnrolls")) {
            if (Backend.text(appointment, "id").equals(Backend.text(enrolment, "appointmentId"))) {
                found.add(enrolment);
            }
        }
        return found;
    }

    private Map<String, Object> enrolment(Map<String, Object> appointment, Map<String, Object> user) {
        for (Map<String, Object> enrolment : enrolments(appointment)) {
            if (user != null && Backend.text(enrolment, "userId").equals(Backend.text(user, "id"))) {
                return enrolment;
            }
        }
        return null;
    }

    /** The chat group of an invitation, or null. */
    private Map<String, Object> group(String appointmentId) {
        for (Map<String, Object> group : store.table("chatGroups")) {
            if (isGroupOf(group, appointmentId)) {
                return group;
            }
        }
        return null;
    }

    private static boolean isGroupOf(Map<String, Object> group, String appointmentId) {
        return INVITATION_GROUP.equals(Backend.text(group, "sortid")) && appointmentId.equals(Backend.text(group, "captionid"));
    }

    private static List<String> members(Map<String, Object> group) {
        return strings(group.get("members"));
    }

    private static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.add(String.valueOf(item));
            }
        }
        return out;
    }

    /** Whole years since a "yyyy-MM-dd" birthday, or "" without one. */
    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now(ZONE)).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return MINUTE.format(Instant.ofEpochSecond(seconds).atZone(ZONE));
    }
}
