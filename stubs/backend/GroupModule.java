/*
 * Part of the backend stand-in (see Backend): group trips (组团): finding groups by city and word,
 * making and editing one, joining one by its card or its code, leaving and dissolving it, its
 * members, recruiting, notice and next stop.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A group trip is an invitation record of "appointments" (the fields of AppointmentModule and
 * ProfileModule: userId, and uid the same, for its maker; lineid, starttime, description, address,
 * amap_lng, amap_lat, label, max_num, album, addTime) that has a destination, with the fields of a
 * group besides: endtime, startcity, destination, endcity, mdd_address, mdd_amap_lng,
 * mdd_amap_lat (the destination's place), isopen ("0" private: found only by its code), password
 * (the six-digit code), isfull (1: not recruiting), notice, and next_destination (caption, address,
 * amap_lat, amap_lng, times, lineDataId).
 * <p>
 * Its members are its maker and the records of "appointmentEnrolls" (appointmentId, userId,
 * addTime); its chat group is a record of "chatGroups" (groupname, sortid "5", captionid the group,
 * members), as for any invitation.
 * <p>
 * appointment&a=view and create, appointmentenroll&a=create and cancel are answered here for
 * group trips and handed on, for other invitations, to the handler registered before this module;
 * appointment&a=getList is that handler's list with the fields of a group added to its group
 * trips.
 */
final class GroupModule {
    /** The chat group of an invitation has this sortid. */
    private static final String INVITATION_GROUP = "5";
    private static final String WAP = "https://wx.travel.example/wechat.php";
    private static final int FAILED = 1001;

    private final Backend backend;
    private final Store store;

    private GroupModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        GroupModule module = new GroupModule(backend);
        backend.on("appointment", "search", module::search);
        backend.on("appointment", "setIsFull", module::setIsFull);
        backend.on("appointment", "setNotice", module::setNotice);
        backend.on("appointment", "setNextDestination", module::setNextDestination);
        backend.on("appointmentenroll", "delEnroll", module::removeMembers);

        Function<Backend.Req, Object> otherView = backend.handler("appointment", "view");
        Function<Backend.Req, Object> otherCreate = backend.handler("appointment", "create");
        Function<Backend.Req, Object> otherList = backend.handler("appointment", "getList");
        Function<Backend.Req, Object> otherJoin = backend.handler("appointmentenroll", "create");
        Function<Backend.Req, Object> otherLeave = backend.handler("appointmentenroll", "cancel");
        backend.on("appointment", "view", req -> module.isGroup(req.get("id"))
                ? module.view(req) : handOn(otherView, req));
        backend.on("appointment", "create", req -> req.fields.containsKey("destination")
                ? module.create(req) : handOn(otherCreate, req));
        backend.on("appointment", "getList", req -> module.withGroupFields(handOn(otherList, req)));
        backend.on("appointmentenroll", "create", req -> module.isGroup(req.get("appointmentId"))
                || req.get("appointmentId").isEmpty() && !req.get("password").isEmpty()
                ? module.join(req) : handOn(otherJoin, req));
        backend.on("appointmentenroll", "cancel", req -> module.isGroup(req.get("appointmentId"))
                ? module.leave(req) : handOn(otherLeave, req));
    }

    private static Object handOn(Function<Backend.Req, Object> handler, Backend.Req req) {
        return handler == null ? Backend.fail(FAILED, "约伴不存在") : handler.apply(req);
    }

    // ---- finding groups

    /**
     * The open groups setting out from the city "startCity" whose destination, its place or the
     * description holds "keyword" (all of the city's without one).
     */
    private Object search(Backend.Req req) {
        String city = req.get("startCity").trim();
        String keyword = req.get("keyword").trim();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> group : groups()) {
            if ("0".equals(Backend.text(group, "isopen")) || !sameCity(city, Backend.text(group, "startcity"))) {
                continue;
            }
            if (!keyword.isEmpty() && !Backend.text(group, "destination").contains(keyword)
                    && !Backend.text(group, "mdd_address").contains(keyword)
                    && !Backend.text(group, "description").contains(keyword)) {
                continue;
            }
            found.add(Backend.obj(
                    "id", Backend.text(group, "id"),
                    "destination", Backend.text(group, "destination"),
                    "mdd_amap_lat", Backend.number(group, "mdd_amap_lat"),
                    "mdd_amap_lng", Backend.number(group, "mdd_amap_lng"),
                    "userInfo", Backend.obj("pic", Backend.text(maker(group), "pic"))));
        }
        return Backend.ok(found);
    }

    /** Cities match without their "市": "上海" is "上海市". */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").equals(b.replace("市", ""));
    }

    // ---- one group

    /** A group ("id"): its details, route, members (its maker first) and the invitation's fields. */
    private Object view(Backend.Req req) {
        Map<String, Object> group = store.find("appointments", req.get("id"));
        Map<String, Object> user = backend.user(req);
        boolean member = isMember(group, user);
        Map<String, Object> detail = Backend.obj(
                "id", Backend.text(group, "id"),
                "uid", Backend.text(group, "userId"),
                "destination", Backend.text(group, "destination"),
                "address", Backend.text(group, "mdd_address").isEmpty()
                        ? Backend.text(group, "destination") : Backend.text(group, "mdd_address"),
                "starttime", Backend.text(group, "starttime"),
                "endtime", Backend.text(group, "endtime"),
                "description", Backend.text(group, "description"),
                "notice", Backend.text(group, "notice"),
                // the code is for those in the group
                "password", member ? Backend.text(group, "password") : "",
                "isfull", (int) Backend.number(group, "isfull"),
                "isopen", Backend.text(group, "isopen"),
                "amap_lat", Backend.text(group, "mdd_amap_lat"),
                "amap_lng", Backend.text(group, "mdd_amap_lng"),
                "next_destination", group.get("next_destination"),
                "lineid", Backend.text(group, "lineid"),
                "isJoin", member ? "1" : "0",
                "max_num", Backend.text(group, "max_num"),
                "label", strings(group.get("label")),
                "album", Collections.emptyList());
        Map<String, Object> line = store.find("lines", Backend.text(group, "lineid"));
        Map<String, Object> maker = maker(group);
        return Backend.ok(Backend.obj(
                "detail", detail,
                "lineInfo", line == null ? null : Backend.obj("id", Backend.text(line, "id"), "caption", Backend.text(line, "caption")),
                "enrollList", members(group),
                "userInfo", Backend.obj("pic", Backend.text(maker, "pic"), "nickname", Backend.text(maker, "nickname"),
                        "sex", Backend.text(maker, "sex"), "age", ""),
                "share", share(group),
                "groupInfo", chatGroupInfo(group)));
    }

    /**
     * A new group of the signed-in user, with its chat group; or, with the "id" of the user's own
     * group, that group's fields changed.
     */
    private Object create(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> group;
        boolean edit = !req.get("id").isEmpty();
        if (edit) {
            group = store.find("appointments", req.get("id"));
            if (!isGroup(req.get("id")) || !madeBy(group, user)) {
                return Backend.fail(FAILED, "组队不存在");
            }
        } else {
            String userId = Backend.text(user, "id");
            group = store.add("appointments", Backend.obj(
                    "userId", userId,
                    "uid", userId,
                    "label", new ArrayList<String>(),
                    "max_num", 0,
                    "album", new ArrayList<String>(),
                    "isfull", 0,
                    "notice", "",
                    "addTime", System.currentTimeMillis() / 1000));
        }
        for (String field : Arrays.asList("starttime", "endtime", "description", "startcity", "address",
                "amap_lng", "amap_lat", "destination", "endcity", "mdd_address", "mdd_amap_lng", "mdd_amap_lat",
                "isopen", "password", "lineid")) {
            group.put(field, req.get(field));
        }
        if (edit) {
            Map<String, Object> chat = chatGroup(Backend.text(group, "id"));
            if (chat != null) {
                chat.put("groupname", Backend.text(group, "destination"));
            }
            return done("修改成功");
        }
        List<String> members = new ArrayList<>();
        members.add(Backend.text(user, "id"));
        store.add("chatGroups", Backend.obj(
                "groupname", Backend.text(group, "destination"),
                "sortid", INVITATION_GROUP,
                "captionid", Backend.text(group, "id"),
                "members", members));
        return done("创建成功");
    }

    /** The group's maker starts (isFull 0) or stops (isFull 1) its recruiting. */
    private Object setIsFull(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "id");
        if (group == null) {
            return denied(req);
        }
        int full = req.getInt("isFull", 0) == 1 ? 1 : 0;
        group.put("isfull", full);
        return done(full == 1 ? "已停止招募" : "已开启招募");
    }

    /** The group's maker publishes its notice. */
    private Object setNotice(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "id");
        if (group == null) {
            return denied(req);
        }
        if (req.get("notice").trim().isEmpty()) {
            return Backend.fail(FAILED, "公告不能为空");
        }
        group.put("notice", req.get("notice"));
        return done("发布成功");
    }

    /** The group's maker sets where it goes next: a place, or a stop of its route. */
    private Object setNextDestination(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "id");
        if (group == null) {
            return denied(req);
        }
        if (req.get("caption").trim().isEmpty()) {
            return Backend.fail(FAILED, "目的地不能为空");
        }
        group.put("next_destination", Backend.obj(
                "caption", req.get("caption"),
                "address", req.get("address"),
                "amap_lat", req.get("amap_lat"),
                "amap_lng", req.get("amap_lng"),
                "times", req.get("times"),
                "lineDataId", req.get("lineDataId")));
        return done("设置成功");
    }

    // ---- members

    /**
     * The signed-in user joins a group: the one of "appointmentId", or the one whose code is
     * "password". The reply names the group joined.
     */
    private Object join(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> group = null;
        if (!req.get("appointmentId").isEmpty()) {
            group = store.find("appointments", req.get("appointmentId"));
        } else {
            for (Map<String, Object> candidate : groups()) {
                if (req.get("password").trim().equals(Backend.text(candidate, "password"))) {
                    group = candidate;
                }
            }
            if (group == null) {
                return Backend.fail(FAILED, "口令不正确");
            }
        }
        if (isMember(group, user)) {
            return Backend.fail(FAILED, "你已在该组队中");
        }
        if (Backend.number(group, "isfull") == 1) {
            return Backend.fail(FAILED, "该组队已停止招募");
        }
        String id = Backend.text(group, "id");
        store.add("appointmentEnrolls", Backend.obj(
                "appointmentId", id,
                "userId", Backend.text(user, "id"),
                "addTime", System.currentTimeMillis() / 1000));
        Map<String, Object> chat = chatGroup(id);
        if (chat != null) {
            List<String> members = strings(chat.get("members"));
            members.add(Backend.text(user, "id"));
            chat.put("members", members);
        }
        Map<String, Object> reply = done("加入成功");
        reply.put("data", Backend.obj("appointmentId", id));
        return reply;
    }

    /**
     * The signed-in user leaves the group "appointmentId"; its maker dissolves it (the group, its
     * members and its chat group go).
     */
    private Object leave(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> group = store.find("appointments", req.get("appointmentId"));
        String id = Backend.text(group, "id");
        if (madeBy(group, user)) {
            store.table("appointments").remove(group);
            store.table("appointmentEnrolls").removeIf(enrolment -> id.equals(Backend.text(enrolment, "appointmentId")));
            store.table("chatGroups").removeIf(chat -> isChatOf(chat, id));
            return done("组队已解散");
        }
        if (!removeMember(group, Backend.text(user, "id"))) {
            return Backend.fail(FAILED, "你不在该组队中");
        }
        return done("已退出组队");
    }

    /** The group's maker removes the members "uids" (ids apart by commas); the reply lists those left. */
    private Object removeMembers(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "appointmentId");
        if (group == null) {
            return denied(req);
        }
        for (String uid : req.get("uids").split(",")) {
            if (!uid.trim().equals(Backend.text(group, "userId"))) {
                removeMember(group, uid.trim());
            }
        }
        return Backend.ok(Backend.obj("enrollList", members(group)));
    }

    /** Takes a member's enrolment and chat membership away; false when the user was none. */
    private boolean removeMember(Map<String, Object> group, String userId) {
        String id = Backend.text(group, "id");
        boolean removed = false;
        Iterator<Map<String, Object>> enrolments = store.table("appointmentEnrolls").iterator();
        while (enrolments.hasNext()) {
            Map<String, Object> enrolment = enrolments.next();
            if (id.equals(Backend.text(enrolment, "appointmentId")) && userId.equals(Backend.text(enrolment, "userId"))) {
                enrolments.remove();
                removed = true;
            }
        }
        Map<String, Object> chat = chatGroup(id);
        if (removed && chat != null) {
            List<String> members = strings(chat.get("members"));
            members.remove(userId);
            chat.put("members", members);
        }
        return removed;
    }

    /** The maker and then the members in the order they joined: uid, nickname, pic. */
    private List<Object> members(Map<String, Object> group) {
        List<String> ids = new ArrayList<>();
        ids.add(Backend.text(group, "userId"));
        for (Map<String, Object> enrolment : store.table("appointmentEnrolls")) {
            if (Backend.text(group, "id").equals(Backend.text(enrolment, "appointmentId"))) {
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

    // ---- the user's groups

    /**
     * A list reply of invitations with the fields of a group added to each group trip in it:
     * destination, its dates, whether it is full, its members, and its maker as uid.
     */
    @SuppressWarnings("unchecked")
    private Object withGroupFields(Object reply) {
        Object data = reply instanceof Map ? ((Map<String, Object>) reply).get("data") : null;
        if (!(data instanceof List)) {
            return reply;
        }
        for (Object item : (List<Object>) data) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> row = (Map<String, Object>) item;
            String id = Backend.text(row, "id");
            if (!isGroup(id)) {
                continue;
            }
            Map<String, Object> group = store.find("appointments", id);
            row.put("uid", Backend.text(group, "userId"));
            row.put("destination", Backend.text(group, "destination"));
            row.put("endtime", Backend.text(group, "endtime"));
            row.put("isfull", (int) Backend.number(group, "isfull"));
            row.put("enrollList", members(group));
            row.put("share", share(group));
        }
        return reply;
    }

    // ---- records

    /** Whether the appointment of that id is a group trip (it has a destination). */
    private boolean isGroup(String id) {
        Map<String, Object> appointment = store.find("appointments", id);
        return appointment != null && appointment.containsKey("destination");
    }

    private List<Map<String, Object>> groups() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> appointment : store.table("appointments")) {
            if (appointment.containsKey("destination")) {
                groups.add(appointment);
            }
        }
        return groups;
    }

    /** The group of the request's field when the signed-in user made it, or null. */
    private Map<String, Object> makersGroup(Backend.Req req, String field) {
        Map<String, Object> user = backend.user(req);
        Map<String, Object> group = store.find("appointments", req.get(field));
        return user != null && isGroup(req.get(field)) && madeBy(group, user) ? group : null;
    }

    /** The reply when {@link #makersGroup} found none: lost sign-in, or not the maker's group. */
    private Object denied(Backend.Req req) {
        return backend.user(req) == null ? Backend.loginLost() : Backend.fail(FAILED, "只有队长可以操作");
    }

    private Map<String, Object> maker(Map<String, Object> group) {
        return store.find("users", Backend.text(group, "userId"));
    }

    private static boolean madeBy(Map<String, Object> group, Map<String, Object> user) {
        return group != null && user != null && Backend.text(group, "userId").equals(Backend.text(user, "id"));
    }

    @SuppressWarnings("unchecked")
    private boolean isMember(Map<String, Object> group, Map<String, Object> user) {
        if (group == null || user == null) {
            return false;
        }
        for (Object member : members(group)) {
            if (Backend.text(user, "id").equals(Backend.text((Map<String, Object>) member, "uid"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> share(Map<String, Object> group) {
        return Backend.obj(
                "url", WAP + "?m=appointment&a=view&id=" + Backend.text(group, "id"),
                "title", "我在组队去" + Backend.text(group, "destination") + "，邀请码" + Backend.text(group, "password"),
                "content", Backend.text(group, "description"),
                "pic", Backend.text(maker(group), "pic"));
    }

    private Map<String, Object> chatGroup(String groupId) {
        for (Map<String, Object> chat : store.table("chatGroups")) {
            if (isChatOf(chat, groupId)) {
                return chat;
            }
        }
        return null;
    }

    private Map<String, Object> chatGroupInfo(Map<String, Object> group) {
        Map<String, Object> chat = chatGroup(Backend.text(group, "id"));
        return chat == null ? null : Backend.obj("id", Backend.text(chat, "id"), "groupname", Backend.text(chat, "groupname"));
    }

    private static boolean isChatOf(Map<String, Object> chat, String groupId) {
        return INVITATION_GROUP.equals(Backend.text(chat, "sortid")) && groupId.equals(Backend.text(chat, "captionid"));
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

    private static Map<String, Object> done(String msg) {
        Map<String, Object> reply = Backend.ok(null);
        reply.put("msg", msg);
        return reply;
    }
}
