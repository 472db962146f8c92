/*
 * Part of the backend stand-in (see Backend): making and editing routes (linetool: places to
 * search, the points of each day, their order and start times, the route's cover, themes and
 * price, publishing) and the user's own, collected and draft routes (myline). The activities the
 * user leads (myactivity&a=getlist) are ActivityModule's.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Routes are the store's "lines" (see StartModule); a route the user makes starts as a draft
 * (flag 0) and is published (flag 1) by saveLine with action "publish", after which the start's
 * lists show it. Besides StartModule's fields a line has description, pic (cover), roadtoll,
 * endLocationName, addtime (seconds) and flagset.
 * <p>
 * A route's points are RouteModule's "lineData" records (see there), which this module writes:
 * lineId, dayId (1-based), sort (order in the day), caption, locationId, locationSortId (1 行,
 * 2 吃, 3 住, 4 玩), startTime ("HH:mm"), playTime (minutes), price, address, phone, des, advice,
 * amapLat, amapLng, province, city, district, album (picture URLs) and addtime. Days are kept
 * without gaps: a day whose points are all deleted is dropped and the later days move up.
 * <p>
 * Places to search are the catalogue's "pois" and the store's "places" (those a user created by
 * saving a point with no place id); RouteModule answers the search by distance
 * (linetool&amp;a=searchLocationByGeo). Searching sort 1 (行) finds places of every sort.
 * Collected routes are RouteModule's "favLines" (userId, lineId, addTime); uploaded pictures are
 * "images" (name: the picture sent, size, url; ActivityModule's editors add theirs too). The
 * line&amp;a=getlist of fragment/MyRouteFragment wraps StartModule's.
 */
final class RouteToolModule {
    /** The category whose children are the route themes. */
    private static final String ROUTE_THEMES = "1";
    /** Travel speed that the times between points assume, km an hour. */
    private static final double SPEED = 60;
    private static final int DRAFT = 0;
    private static final int PUBLISHED = 1;
    private static final String VIEW_URL = "https://wx.travel.example/wechat.php?m=line&a=view&id=";

    private final Backend backend;
    private final Store store;

    private RouteToolModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        RouteToolModule module = new RouteToolModule(backend);
        backend.on("linetool", "searchLocation", module::searchLocation);
        backend.on("linetool", "drafts", module::drafts);
        backend.on("linetool", "getLineDataList", module::lineDataList);
        backend.on("linetool", "getLineDataDetail", module::lineDataDetail);
        backend.on("linetool", "saveLineData", module::saveLineData);
        backend.on("linetool", "delLinedataById", module::deletePoint);
        backend.on("linetool", "delLinedataByDayId", module::deleteDay);
        backend.on("linetool", "setLineDataOrder", module::setOrder);
        backend.on("linetool", "setStartTime", module::setStartTime);
        backend.on("linetool", "getLineDetail", module::lineDetail);
        backend.on("linetool", "saveLine", module::saveLine);
        backend.on("linetool", "saveImage", module::saveImage);
        backend.on("myline", "getlist", module::myLines);
        backend.on("myline", "delLine", module::deleteLine);
        backend.on("myline", "delFavLine", module::deleteFavourite);
        // The route list of fragment/MyRouteFragment, the one caller that filters by line labels,
        // has a shape of its own; other callers keep StartModule's.
        Function<Backend.Req, Object> lineList = backend.handler("line", "getlist");
        backend.on("line", "getlist", req -> req.fields.containsKey("linelabel") ? module.browse(req) : lineList.apply(req));
    }

    // ---- places

    /** Places whose name or address holds "keyWords", in the city "cityName", of the sort asked. */
    private Object searchLocation(Backend.Req req) {
        String keyword = req.get("keyWords").trim();
        String city = req.get("cityName").trim();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> place : places()) {
            if (ofSort(place, req.get("locationSortId"))
                    && (city.isEmpty() || sameCity(city, Backend.text(place, "city")))
                    && (Backend.text(place, "caption").contains(keyword) || Backend.text(place, "address").contains(keyword))) {
                found.add(placeItem(place));
            }
        }
        return Backend.ok(Backend.obj("list", found));
    }

    private List<Map<String, Object>> places() {
        List<Map<String, Object>> places = new ArrayList<>();
        for (JsonElement element : backend.catalogue("pois").getAsJsonArray()) {
            places.add(backend.gson.fromJson(element, Map.class));
        }
        places.addAll(store.table("places"));
        return places;
    }

    /** Sort 1 (行, a place to go) takes places of every sort. */
    private static boolean ofSort(Map<String, Object> place, String sort) {
        return sort.isEmpty() || "1".equals(sort) || sort.equals(Backend.text(place, "locationSortId"));
    }

    private static Map<String, Object> placeItem(Map<String, Object> place) {
        return Backend.obj(
                "locationId", Backend.text(place, "locationId"),
                "caption", Backend.text(place, "caption"),
                "address", Backend.text(place, "address"),
                "province", Backend.text(place, "province"),
                "city", Backend.text(place, "city"),
                "district", Backend.text(place, "district"),
                "amapLat", Backend.text(place, "amapLat"),
                "amapLng", Backend.text(place, "amapLng"),
                "locationSortId", Backend.text(place, "locationSortId"),
                "price", Backend.text(place, "price"),
                "phone", Backend.text(place, "phone"),
                "playTime", Backend.text(place, "playTime"),
                "des", Backend.text(place, "des"),
                "desAlbum", Backend.pictures(place.get("desAlbum")));
    }

    // ---- a route's points

    /** The user's newest draft, as {lineId}; no data when there is none. */
    private Object drafts(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> draft = null;
        for (Map<String, Object> line : store.table("lines")) {
            if (owns(user, line) && isDraft(line)) {
                draft = line;
            }
        }
        return Backend.ok(draft == null ? null : Backend.obj("lineId", Backend.text(draft, "id")));
    }

    /**
     * The route's days with their points in order, the distance and driving time from each point
     * to the next and the day's totals. No dayList while the route has no point.
     */
    private Object lineDataList(Backend.Req req) {
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        List<Object> days = new ArrayList<>();
        int dayCount = dayCount(line);
        for (int day = 1; day <= dayCount; day++) {
            List<Map<String, Object>> points = points(line, day);
            if (points.isEmpty()) {
                continue;
            }
            List<Object> items = new ArrayList<>();
            double dayKm = 0;
            for (int i = 0; i < points.size(); i++) {
                double km = i == 0 ? 0 : km(points.get(i - 1), points.get(i));
                dayKm += km;
                items.add(pointItem(points.get(i), i == 0 ? null : km));
            }
            days.add(Backend.obj(
                    "dayId", day,
                    "totalDistanceText", distanceText(dayKm),
                    "totalDurationTimeText", durationText(dayKm),
                    "lineDataList", items));
        }
        return Backend.ok(Backend.obj(
                "locus", Backend.text(line, "locus"),
                "sortId", 1,
                "totalDay", Math.max(1, dayCount),
                "dayList", days.isEmpty() ? null : days));
    }

    private Map<String, Object> pointItem(Map<String, Object> point, Double kmFromPrevious) {
        return Backend.obj(
                "lineDataId", Backend.text(point, "id"),
                "caption", Backend.text(point, "caption"),
                "lineId", Backend.text(point, "lineId"),
                "dayId", Backend.text(point, "dayId"),
                "ordId", (int) Backend.number(point, "sort"),
                "locationId", Backend.text(point, "locationId"),
                "locationSortId", Backend.text(point, "locationSortId"),
                "distanceText", kmFromPrevious == null ? "" : distanceText(kmFromPrevious),
                "durationTimeText", kmFromPrevious == null ? "" : durationText(kmFromPrevious),
                "playTimeText", minutesText((int) Backend.number(point, "playTime")),
                "startTime", Backend.text(point, "startTime"),
                "province", Backend.text(point, "province"),
                "city", Backend.text(point, "city"),
                "amapLng", Backend.text(point, "amapLng"),
                "amapLat", Backend.text(point, "amapLat"),
                "addtime", time(Backend.number(point, "addtime")));
    }

    /** One point with all that the point editor shows. */
    private Object lineDataDetail(Backend.Req req) {
        Map<String, Object> point = store.find("lineData", req.get("lineDataId"));
        if (point == null) {
            return Backend.fail(1001, "地点不存在");
        }
        List<Object> album = new ArrayList<>();
        for (String picture : Backend.pictures(point.get("album"))) {
            album.add(Backend.obj("original", picture));
        }
        return Backend.ok(Backend.obj(
                "lineId", Backend.text(point, "lineId"),
                "dayid", (int) Backend.number(point, "dayId"),
                "startTime", Backend.text(point, "startTime"),
                "price", Backend.text(point, "price"),
                "caption", Backend.text(point, "caption"),
                "address", Backend.text(point, "address"),
                "phone", Backend.text(point, "phone"),
                "des", Backend.text(point, "des"),
                "advice", Backend.text(point, "advice"),
                "amapLat", Backend.text(point, "amapLat"),
                "amapLng", Backend.text(point, "amapLng"),
                "desAlbumcontent", album));
    }

    /**
     * Adds a point at the end of its day, or with "lineDataId" changes that point. Without a
     * "lineId" a new draft route is made for it. A point with no place id makes a new place that
     * later searches find. Pictures: the kept URLs of "oldPic" and the files uploaded as "pic[]".
     */
    private Object saveLineData(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line;
        if (req.get("lineId").isEmpty()) {
            line = store.add("lines", Backend.obj("userId", Backend.text(user, "id"), "caption", "", "flag", DRAFT,
                    "totalDay", 1, "addtime", now()));
        } else {
            line = store.find("lines", req.get("lineId"));
            if (line == null || !owns(user, line)) {
                return Backend.fail(1001, "路书不存在");
            }
        }
        int day = Math.max(1, req.getInt("dayId", 1));
        Map<String, Object> point;
        if (req.get("lineDataId").isEmpty()) {
            point = store.add("lineData", Backend.obj("lineId", Backend.text(line, "id"), "dayId", day,
                    "sort", points(line, day).size() + 1, "addtime", now()));
        } else {
            point = store.find("lineData", req.get("lineDataId"));
            if (point == null || !Backend.text(point, "lineId").equals(Backend.text(line, "id"))) {
                return Backend.fail(1001, "地点不存在");
            }
        }
        String locationId = req.get("locationId");
        if (locationId.isEmpty()) {
            locationId = Backend.text(store.add("places", Backend.obj(
                    "caption", req.get("caption"), "address", req.get("address"), "province", req.get("province"),
                    "city", req.get("city"), "district", req.get("district"), "amapLat", req.get("amapLat"),
                    "amapLng", req.get("amapLng"), "locationSortId", req.get("locationSortId"),
                    "price", req.get("price"), "phone", req.get("phone"), "des", req.get("des"))), "id");
            store.find("places", locationId).put("locationId", locationId);
        }
        for (String key : new String[]{"caption", "locationSortId", "advice", "des", "price", "address", "phone",
                "amapLat", "amapLng", "province", "city", "district"}) {
            point.put(key, req.get(key));
        }
        point.put("locationId", locationId);
        // The editor sends no start time, and a stay time only when one was picked.
        if (!req.get("startTime").isEmpty()) {
            point.put("startTime", req.get("startTime"));
        }
        if (!req.get("playTime").isEmpty()) {
            point.put("playTime", (int) number(req.get("playTime")));
        }
        List<String> pictures = new ArrayList<>();
        for (String kept : req.get("oldPic").split(",")) {
            if (!kept.trim().isEmpty()) {
                pictures.add(kept.trim());
            }
        }
        String[] sizes = req.get("pic[].size").split(",");
        String[] files = req.get("pic[]").split(",");
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isEmpty()) {
                pictures.add(upload(files[i], i < sizes.length ? sizes[i] : "0"));
            }
        }
        point.put("album", pictures);
        line.put("totalDay", Math.max(dayCount(line), day));
        summarise(line);
        return Backend.ok(Backend.obj(
                "lineDataId", Integer.parseInt(Backend.text(point, "id")),
                "lineId", Integer.parseInt(Backend.text(line, "id")),
                "desc", Backend.text(point, "des"),
                "locationsortid", Backend.text(point, "locationSortId")));
    }

    /** Deletes one point; the points after it in its day move up. */
    private Object deletePoint(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> point = store.find("lineData", req.get("lineDataId"));
        Map<String, Object> line = point == null ? null : store.find("lines", Backend.text(point, "lineId"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "地点不存在");
        }
        int day = (int) Backend.number(point, "dayId");
        store.table("lineData").remove(point);
        renumber(line, day);
        if (points(line, day).isEmpty()) {
            dropDay(line, day);
        }
        summarise(line);
        return Backend.ok(null);
    }

    /** Deletes a day with all its points; the later days move up. */
    private Object deleteDay(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "路书不存在");
        }
        int day = req.getInt("dayId", 0);
        if (points(line, day).isEmpty()) {
            return Backend.fail(1001, "这一天还没有行程");
        }
        store.table("lineData").removeAll(points(line, day));
        dropDay(line, day);
        summarise(line);
        return Backend.ok(null);
    }

    /** Orders the points of one day as "orderIdList" (point ids, comma separated) lists them. */
    private Object setOrder(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> moved = store.find("lineData", req.get("lineDataId"));
        Map<String, Object> line = moved == null ? null : store.find("lines", Backend.text(moved, "lineId"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "地点不存在");
        }
        List<Map<String, Object>> day = points(line, (int) Backend.number(moved, "dayId"));
        int order = 1;
        for (String id : req.get("orderIdList").split(",")) {
            for (Map<String, Object> point : day) {
                if (Backend.text(point, "id").equals(id.trim())) {
                    point.put("sort", order++);
                }
            }
        }
        summarise(line);
        return Backend.ok(null);
    }

    /**
     * Sets a point's start time; each later point of its day then starts when the one before has
     * been stayed at and driven from. Replies the day's points with their start times.
     */
    private Object setStartTime(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> point = store.find("lineData", req.get("lineDataId"));
        Map<String, Object> line = point == null ? null : store.find("lines", Backend.text(point, "lineId"));
        int minutes = clockMinutes(req.get("startTime"));
        if (line == null || !owns(user, line) || minutes < 0) {
            return Backend.fail(1001, "时间设置失败");
        }
        List<Map<String, Object>> day = points(line, (int) Backend.number(point, "dayId"));
        point.put("startTime", clock(minutes));
        for (int i = day.indexOf(point) + 1; i < day.size(); i++) {
            Map<String, Object> previous = day.get(i - 1);
            minutes = clockMinutes(Backend.text(previous, "startTime")) + (int) Backend.number(previous, "playTime")
                    + (int) Math.round(km(previous, day.get(i)) / SPEED * 60);
            day.get(i).put("startTime", clock(minutes));
        }
        List<Object> times = new ArrayList<>();
        for (Map<String, Object> each : day) {
            times.add(Backend.obj("id", Backend.text(each, "id"), "startTime", Backend.text(each, "startTime")));
        }
        return Backend.ok(Backend.obj("list", times));
    }

    // ---- the route itself

    /**
     * What the save screen edits: title, description, cover, destination (the city of the last
     * point until one is chosen), toll, price, the themes with the route's ones checked, and the
     * cities of the points to choose the destination from.
     */
    private Object lineDetail(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "路书不存在");
        }
        Set<String> cities = new LinkedHashSet<>();
        for (Map<String, Object> point : allPoints(line)) {
            if (!Backend.text(point, "city").isEmpty()) {
                cities.add(Backend.text(point, "city"));
            }
        }
        String destination = Backend.text(line, "endLocationName");
        if (destination.isEmpty() && !cities.isEmpty()) {
            destination = new ArrayList<>(cities).get(cities.size() - 1);
        }
        List<String> checked = List.of(Backend.text(line, "theme").split(","));
        List<Object> themes = new ArrayList<>();
        for (JsonElement category : backend.catalogue("categories").getAsJsonArray()) {
            JsonObject theme = category.getAsJsonObject();
            if (ROUTE_THEMES.equals(theme.get("pid").getAsString())) {
                String cid = theme.get("cid").getAsString();
                themes.add(Backend.obj("cid", cid, "cname", theme.get("cname").getAsString(),
                        "isCheck", checked.contains(cid) ? 1 : 0));
            }
        }
        return Backend.ok(Backend.obj(
                "detail", Backend.obj(
                        "caption", Backend.text(line, "caption"),
                        "description", Backend.text(line, "description"),
                        "pic", Backend.text(line, "pic"),
                        "endlocationname", destination,
                        "roadtoll", Backend.text(line, "roadtoll"),
                        "priceDown", (int) Backend.number(line, "priceDown"),
                        "theme", themes),
                "destinationList", new ArrayList<>(cities)));
    }

    /**
     * Saves the route's title, description, toll, destination, price, themes and cover (a data
     * URI is stored as an uploaded picture). Action "publish" publishes it; "save" keeps its state.
     * Replies what sharing the route needs.
     */
    private Object saveLine(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = store.find("lines", req.get("lineId"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "路书不存在");
        }
        if (allPoints(line).isEmpty()) {
            return Backend.fail(1001, "请先添加行程地点");
        }
        String pic = req.get("pic");
        if (pic.startsWith("data:image")) {
            pic = upload("cover.jpg", String.valueOf(pic.length()));
        }
        line.put("caption", req.get("caption"));
        line.put("description", req.get("description"));
        line.put("roadtoll", req.get("roadtoll"));
        line.put("endLocationName", req.get("endLocationName"));
        line.put("endCity", req.get("endLocationName"));
        line.put("priceDown", number(req.get("priceDown")));
        line.put("theme", req.get("theme"));
        line.put("locus", req.get("locus"));
        line.put("pic", pic);
        line.put("album", List.of(pic));
        if ("publish".equals(req.get("action"))) {
            line.put("flag", PUBLISHED);
        }
        return Backend.ok(Backend.obj("shareInfo", Backend.obj(
                "title", Backend.text(line, "caption"),
                "content", Backend.text(line, "description"),
                "img", pic,
                "url", VIEW_URL + Backend.text(line, "id"))));
    }

    /** Keeps an uploaded picture ("pic", a path or data URI) and replies its URL. */
    private Object saveImage(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        if (req.get("pic").isEmpty()) {
            return Backend.fail(1001, "请选择图片");
        }
        return Backend.ok(List.of(upload(req.get("pic"), String.valueOf(req.get("pic").length()))));
    }

    // ---- my routes

    /**
     * One page ("page", "page_count", 15 a page) of the user's routes of one kind, newest first:
     * sortId 1 own routes out of draft, 2 collected, 3 drafts, 4 the routes of the user's
     * activities; with the totals of the first three kinds.
     */
    private Object myLines(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<List<Map<String, Object>>> kinds = List.of(mine(user, false), collected(user), mine(user, true),
                ofMyActivities(user));
        int sortId = req.getInt("sortId", 1);
        List<Map<String, Object>> lines = sortId >= 1 && sortId <= kinds.size() ? kinds.get(sortId - 1) : List.of();
        int count = Math.max(1, req.getInt("page_count", 15));
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * count;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> line : lines.subList(Math.min(from, lines.size()), Math.min(lines.size(), from + count))) {
            items.add(myLineItem(line));
        }
        return Backend.ok(Backend.obj(
                "total1", kinds.get(0).size(),
                "total2", kinds.get(1).size(),
                "total3", kinds.get(2).size(),
                "list", items));
    }

    private List<Map<String, Object>> mine(Map<String, Object> user, boolean drafts) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : store.table("lines")) {
            if (owns(user, line) && (isDraft(line) == drafts)) {
                lines.add(line);
            }
        }
        Collections.reverse(lines);
        return lines;
    }

    private List<Map<String, Object>> collected(Map<String, Object> user) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> favourite : store.table("favLines")) {
            Map<String, Object> line = store.find("lines", Backend.text(favourite, "lineId"));
            if (line != null && Backend.text(favourite, "userId").equals(Backend.text(user, "id"))) {
                lines.add(line);
            }
        }
        Collections.reverse(lines);
        return lines;
    }

    private List<Map<String, Object>> ofMyActivities(Map<String, Object> user) {
        Set<Map<String, Object>> lines = new LinkedHashSet<>();
        for (Map<String, Object> activity : store.table("activities")) {
            Map<String, Object> line = store.find("lines", Backend.text(activity, "lineid"));
            if (line != null && Backend.text(activity, "userId").equals(Backend.text(user, "id"))) {
                lines.add(line);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(lines);
        Collections.reverse(list);
        return list;
    }

    private Map<String, Object> myLineItem(Map<String, Object> line) {
        int activities = 0;
        for (Map<String, Object> activity : store.table("activities")) {
            if (Backend.text(activity, "lineid").equals(Backend.text(line, "id"))) {
                activities++;
            }
        }
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= dayCount(line); day++) {
            List<String> captions = new ArrayList<>();
            for (Map<String, Object> point : points(line, day)) {
                captions.add(Backend.text(point, "caption"));
            }
            days.add(String.join(" - ", captions));
        }
        String pic = Backend.text(line, "pic");
        if (pic.isEmpty()) {
            for (Map<String, Object> point : allPoints(line)) {
                List<String> pictures = Backend.pictures(point.get("album"));
                if (pic.isEmpty() && !pictures.isEmpty()) {
                    pic = pictures.get(0);
                }
            }
        }
        return Backend.obj(
                "id", Backend.text(line, "id"),
                "pic", pic,
                "caption", Backend.text(line, "caption"),
                "price", Backend.number(line, "price"),
                "price_down", Backend.number(line, "priceDown"),
                "isAct", activities > 0 ? 1 : 0,
                "flagset", Backend.text(line, "flagset"),
                "flag", line.get("flag") == null ? PUBLISHED : (int) Backend.number(line, "flag"),
                "click_num", (int) Backend.number(line, "clickNum"),
                "commentnum", (int) Backend.number(line, "commentNum"),
                "activityCount", activities,
                "totaldistanceView", Backend.text(line, "totalDistance"),
                "addtime", time(Backend.number(line, "addtime")),
                "line_data", days);
    }

    /** Deletes one of the user's routes with its points. */
    private Object deleteLine(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = store.find("lines", req.get("id"));
        if (line == null || !owns(user, line)) {
            return Backend.fail(1001, "路书不存在");
        }
        store.table("lineData").removeAll(allPoints(line));
        store.table("favLines").removeIf(favourite -> Backend.text(favourite, "lineId").equals(Backend.text(line, "id")));
        store.table("lines").remove(line);
        return Backend.ok(null);
    }

    /** Takes a route out of the user's collection. */
    private Object deleteFavourite(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        boolean removed = store.table("favLines").removeIf(favourite -> Backend.text(favourite, "lineId").equals(req.get("id"))
                && Backend.text(favourite, "userId").equals(Backend.text(user, "id")));
        return removed ? Backend.ok(null) : Backend.fail(1001, "未收藏该路书");
    }

    // ---- the route list by theme and line labels

    /**
     * One page (10 a page) of the published routes, newest first, that match the keyword, the
     * start city, the theme ("0" all) and every one of the line labels ("linelabel", comma
     * separated; a line's labels are its "linelabel" text); when none matches, realTotalCount is
     * 0 and all published routes come instead. With the theme tabs and their labels.
     */
    private Object browse(Backend.Req req) {
        List<Map<String, Object>> published = new ArrayList<>();
        for (Map<String, Object> line : store.table("lines")) {
            if (!isDraft(line) && (line.get("flag") == null || (int) Backend.number(line, "flag") == PUBLISHED)) {
                published.add(line);
            }
        }
        Collections.reverse(published);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> line : published) {
            if (browseMatches(line, req)) {
                found.add(line);
            }
        }
        List<Map<String, Object>> shown = found.isEmpty() ? published : found;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> line : Backend.page(shown, req, 10)) {
            Map<String, Object> author = store.find("users", Backend.text(line, "userId"));
            List<String> album = Backend.pictures(line.get("album"));
            items.add(Backend.obj(
                    "id", Backend.text(line, "id"),
                    "bigpic", album.isEmpty() ? Backend.text(line, "pic") : album.get(0),
                    "isAuthent", (int) Backend.number(author, "istour"),
                    "caption", Backend.text(line, "caption"),
                    "linkmark", Backend.text(line, "linelabel"),
                    "nickname", author != null ? Backend.text(author, "nickname") : Backend.text(line, "userName"),
                    "click_num", (int) Backend.number(line, "clickNum"),
                    "startCity", Backend.text(line, "startCity"),
                    "totalDay", (int) Backend.number(line, "totalDay"),
                    "isfree", Backend.number(line, "priceDown") > 0 ? "1" : "0",
                    "price_down", Backend.number(line, "priceDown")));
        }
        JsonObject labels = backend.catalogue("lineLabels").getAsJsonObject();
        List<Object> tabs = new ArrayList<>();
        tabs.add(Backend.obj("cid", "0", "cname", "全部", "lineLabel", labels.get("0")));
        for (JsonElement category : backend.catalogue("categories").getAsJsonArray()) {
            JsonObject theme = category.getAsJsonObject();
            if (ROUTE_THEMES.equals(theme.get("pid").getAsString())) {
                String cid = theme.get("cid").getAsString();
                tabs.add(Backend.obj("cid", cid, "cname", theme.get("cname").getAsString(),
                        "lineLabel", labels.has(cid) ? labels.get(cid) : List.of()));
            }
        }
        return Backend.ok(Backend.obj(
                "maxpage", Backend.pages(shown.size(), req, 10),
                "realTotalCount", found.size(),
                "freeline", items,
                "cateList", tabs));
    }

    private static boolean browseMatches(Map<String, Object> line, Backend.Req req) {
        String keyword = req.get("keyword").trim();
        if (!keyword.isEmpty() && !Backend.text(line, "caption").contains(keyword)
                && !Backend.text(line, "startCity").contains(keyword) && !Backend.text(line, "endCity").contains(keyword)) {
            return false;
        }
        String city = req.get("startCity").trim();
        if (!city.isEmpty() && !sameCity(city, Backend.text(line, "startCity"))) {
            return false;
        }
        String theme = req.get("theme").trim();
        if (!theme.isEmpty() && !"0".equals(theme) && !List.of(Backend.text(line, "theme").split(",")).contains(theme)) {
            return false;
        }
        List<String> labels = List.of(Backend.text(line, "linelabel").split(","));
        for (String label : req.get("linelabel").split(",")) {
            if (!label.trim().isEmpty() && !labels.contains(label.trim())) {
                return false;
            }
        }
        return true;
    }

    // ---- helpers

    private static boolean owns(Map<String, Object> user, Map<String, Object> line) {
        return Backend.text(line, "userId").equals(Backend.text(user, "id"));
    }

    private static boolean isDraft(Map<String, Object> line) {
        return line.get("flag") != null && (int) Backend.number(line, "flag") == DRAFT;
    }

    /** The points of one day of a route, in order. */
    private List<Map<String, Object>> points(Map<String, Object> line, int day) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map<String, Object> point : store.table("lineData")) {
            if (Backend.text(point, "lineId").equals(Backend.text(line, "id")) && (int) Backend.number(point, "dayId") == day) {
                points.add(point);
            }
        }
        points.sort(Comparator.comparingDouble(point -> Backend.number(point, "sort")));
        return points;
    }

    /** All points of a route, day by day. */
    private List<Map<String, Object>> allPoints(Map<String, Object> line) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (int day = 1; day <= dayCount(line); day++) {
            points.addAll(points(line, day));
        }
        return points;
    }

    private int dayCount(Map<String, Object> line) {
        int days = (int) Backend.number(line, "totalDay");
        for (Map<String, Object> point : store.table("lineData")) {
            if (Backend.text(point, "lineId").equals(Backend.text(line, "id"))) {
                days = Math.max(days, (int) Backend.number(point, "dayId"));
            }
        }
        return days;
    }

    private void renumber(Map<String, Object> line, int day) {
        int order = 1;
        for (Map<String, Object> point : points(line, day)) {
            point.put("sort", order++);
        }
    }

    /** Drops an emptied day: the later days move up one. */
    private void dropDay(Map<String, Object> line, int day) {
        int days = dayCount(line);
        for (Map<String, Object> point : store.table("lineData")) {
            int pointDay = (int) Backend.number(point, "dayId");
            if (Backend.text(point, "lineId").equals(Backend.text(line, "id")) && pointDay > day) {
                point.put("dayId", pointDay - 1);
            }
        }
        line.put("totalDay", Math.max(1, days - 1));
    }

    /** Keeps the route's start and end cities, days and length in step with its points. */
    private void summarise(Map<String, Object> line) {
        List<Map<String, Object>> points = allPoints(line);
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += km(points.get(i - 1), points.get(i));
        }
        line.put("totalDistance", distanceText(km));
        line.put("totalDay", Math.max(1, dayCount(line)));
        if (!points.isEmpty()) {
            line.put("startCity", Backend.text(points.get(0), "city").replace("市", ""));
            if (Backend.text(line, "endLocationName").isEmpty()) {
                line.put("endCity", Backend.text(points.get(points.size() - 1), "city").replace("市", ""));
            }
        }
    }

    /** Keeps an uploaded picture and returns its URL. */
    private String upload(String name, String size) {
        return upload(store, name, size);
    }

    /** Keeps an uploaded picture in the store and returns its URL. */
    static String upload(Store store, String name, String size) {
        Map<String, Object> image = store.add("images", Backend.obj("name", name, "size", size));
        String url = "https://images.example/upload/" + Backend.text(image, "id") + ".jpg";
        image.put("url", url);
        return url;
    }

    private static double km(Map<String, Object> from, Map<String, Object> to) {
        double lat1 = Backend.number(from, "amapLat");
        double lng1 = Backend.number(from, "amapLng");
        return metres(lat1, lng1, to) / 1000;
    }

    /** Great-circle distance in metres from a point to a record's amapLat/amapLng. */
    private static double metres(double lat, double lng, Map<String, Object> to) {
        double lat2 = Math.toRadians(Backend.number(to, "amapLat"));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Backend.number(to, "amapLng") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850米" under a kilometre, else kilometres to one decimal: "12.3公里". */
    private static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + "米" : Math.round(km * 10) / 10.0 + "公里";
    }

    /** The driving time over that distance: "" for none, else at least a minute. */
    private static String durationText(double km) {
        return km <= 0 ? "" : minutesText((int) Math.max(1, Math.round(km / SPEED * 60)));
    }

    /** "45分钟", "2小时", "1小时30分钟"; "" for none. */
    private static String minutesText(int minutes) {
        if (minutes <= 0) {
            return "";
        }
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
    }

    /** Minutes since midnight of "HH:mm", or -1. */
    private static int clockMinutes(String text) {
        String[] parts = text.trim().split(":");
        try {
            return parts.length == 2 ? Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(double seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) seconds * 1000));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** City names without "市": "北京市" is "北京". */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").trim().equals(b.replace("市", "").trim());
    }
}
