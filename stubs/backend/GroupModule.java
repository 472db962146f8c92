/*
 * Part of the backend stand-in (see Backend): group trips (组团): finding groups by city and word,
 * their members, recruiting, notice and next stop.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A group trip is an invitation of AppointmentModule with a destination: that module keeps its
 * records ("appointments", with the group's fields described there, and "appointmentEnrolls") and
 * answers viewing, making, editing, listing, joining and leaving it. This module answers what
 * only a group trip has: the search on the map, recruiting, the notice, the next stop and the
 * maker's removal of members.
 */
final class GroupModule {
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

    /** The group's maker starts (isFull 0) or stops (isFull 1) its recruiting. */
    private Object setIsFull(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "id");
        if (group == null) {
            return denied(req);
        }
        int full = req.getInt("isFull", 0) == 1 ? 1 : 0;
        group.put("isfull", full);
        return Backend.done(full == 1 ? "已停止招募" : "已开启招募");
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
        return Backend.done("发布成功");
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
        return Backend.done("设置成功");
    }

    // ---- members

    /** The group's maker removes the members "uids" (ids apart by commas); the reply lists those left. */
    private Object removeMembers(Backend.Req req) {
        Map<String, Object> group = makersGroup(req, "appointmentId");
        if (group == null) {
            return denied(req);
        }
        for (String uid : req.get("uids").split(",")) {
            if (!uid.trim().equals(Backend.text(group, "userId"))) {
                AppointmentModule.unenrol(store, Backend.text(group, "id"), uid.trim());
            }
        }
        return Backend.ok(Backend.obj("enrollList", AppointmentModule.groupMembers(store, group)));
    }

    // ---- records

    private List<Map<String, Object>> groups() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> appointment : store.table("appointments")) {
            if (AppointmentModule.isGroup(appointment)) {
                groups.add(appointment);
            }
        }
        return groups;
    }

    /** The group of the request's field when the signed-in user made it, or null. */
    private Map<String, Object> makersGroup(Backend.Req req, String field) {
        Map<String, Object> group = store.find("appointments", req.get(field));
        return group != null && AppointmentModule.isGroup(group) && AppointmentModule.madeBy(group, backend.user(req))
                ? group : null;
    }

    /** The reply when {@link #makersGroup} found none: lost sign-in, or not the maker's group. */
    private Object denied(Backend.Req req) {
        return backend.user(req) == null ? Backend.loginLost() : Backend.fail(FAILED, "只有队长可以操作");
    }

    private Map<String, Object> maker(Map<String, Object> group) {
        return store.find("users", Backend.text(group, "userId"));
    }
}
