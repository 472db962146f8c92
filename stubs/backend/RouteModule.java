/*
 * Part of the backend stand-in (see Backend): the routes' own pages: the city lists, a route's
 * detail, album, favourites and day-by-day data, its comments, the places and hotels around a
 * stop, and buying a route (the order, balance payment and the Alipay and WeChat prepay replies).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Routes are the "lines" of {@link StartModule}; this module reads these further fields of a
 * line: description, seasonView, flagset (labels, "a,b"), endProvince, otherPrice, baoxian
 * (insurance), youfei (fuel), guolufei (tolls) and the switches isOpenWebOneGo,
 * isOpenWebNearHotels, isOpenWebNearFood, isOpenWebNearScenic (0 or missing: the app's own
 * screens). The line's clickNum grows on each view, its commentNum with its comments.
 * <p>
 * Tables:
 * <ul>
 * <li>"lineData": the stops of a line, with the fields linetool&amp;a=saveLineData posts: lineId,
 * dayId (1 the first day), caption, locationSortId (1 a place, 2 food, 3 a stay, 4 a sight),
 * startTime, playTime (minutes), advice, des, price, address, phone, amapLat, amapLng, province,
 * city, district, album (picture URLs) and sort (order in the day; else the order added);
 * RouteToolModule, which writes them, adds locationId and addtime (seconds).</li>
 * <li>"favLines": userId, lineId, addTime: a user's favourite routes.</li>
 * <li>"follows": userId, targetUid: whom a user follows.</li>
 * <li>"comments": userId, sortId ("2" a route), captionId, content, reuid (set on a reply: the
 * user replied to), marks (label cids), album (picture URLs), addTime (seconds).</li>
 * <li>"commentGoods": userId, commentId: the likes.</li>
 * <li>"orders": orderId (the out_trade_no), userId, sortId ("line"), aboutid (the line),
 * caption, totalPrice, payflag (1 paid), flag (0 cancelled), createTime, payTime (seconds). The
 * activity orders of the table (LeaderModule's, with an actId) are OrderModule's: it answers
 * the order page and the payments for them and hands the others on to this module.</li>
 * <li>"payments": WalletModule's.</li>
 * <li>"bills": the wallet's lines, as WalletModule reads them: userId, orderId, caption,
 * addtime (seconds), outin (0 paid out), cash.</li>
 * </ul>
 * A user's balance is the user record's "balance"; the pay password its "paypwd" (MD5, as the app
 * sends it). Cities, comment labels, places (pois) and hotels come from the catalogue.
 */
final class RouteModule {
    /** Pages of the web site that the app opens for a route. */
    private static final String WAP = "https://wx.travel.example/wechat.php";
    /** Radius of the places and hotels around a point. */
    private static final double NEARBY_KM = 30;
    /** Driving speed the travel times assume. */
    private static final double KM_AN_HOUR = 60;
    private static final int HOTELS_A_PAGE = 10;

    private final Backend backend;
    private final Store store;

    private RouteModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        RouteModule module = new RouteModule(backend);
        backend.on("city", "getList", req -> Backend.ok(backend.catalogue("cities")));
        backend.on("city", "search", module::citySearch);
        backend.on("line", "view", module::lineView);
        backend.on("line", "getAlbum", module::lineAlbum);
        backend.on("line", "addFav", module::addFav);
        backend.on("line", "lineData", module::lineData);
        backend.on("comment", "getList", module::commentList);
        backend.on("comment", "create", module::commentCreate);
        backend.on("comment", "delete", module::commentDelete);
        backend.on("comment", "setGood", module::commentGood);
        backend.on("comment", "getMarkScore", module::markScore);
        backend.on("linetool", "searchLocationByGeo", module::placesNear);
        backend.onPath("v2/api/m/search_hotels", module::hotelsNear);
        backend.onPath("v2/api/m/nearby/hotel_from_airbnb", module::hotelsNear);
        backend.on("line", "order", module::order);
        backend.on("myorder", "view", module::orderView);
        backend.on("default", "balancePay", module::balancePay);
        backend.on("line", "alipay", req -> module.billing(req, "alipay"));
        backend.on("line", "wxpay", req -> module.billing(req, "wxpay"));
    }

    // ---- cities

    /** The cities whose name holds "keyWords"; no list when none does. */
    private Object citySearch(Backend.Req req) {
        String keyword = req.get("keyWords").trim();
        JsonObject cities = backend.catalogue("cities").getAsJsonObject();
        Map<String, JsonElement> found = new LinkedHashMap<>();
        for (String part : new String[]{"domestic", "international"}) {
            for (JsonElement group : cities.getAsJsonArray(part)) {
                for (JsonElement city : group.getAsJsonObject().getAsJsonArray("list")) {
                    if (!keyword.isEmpty() && field(city, "name").contains(keyword)) {
                        found.putIfAbsent(field(city, "cid"), city);
                    }
                }
            }
        }
        return Backend.ok(found.isEmpty() ? Backend.obj() : Backend.obj("list", new ArrayList<>(found.values())));
    }

    // ---- a route

    private Map<String, Object> line(String id) {
        return store.find("lines", id);
    }

    /** A route's page: header, author, sharing, days and stops, budget; the viewer's marks. */
    private Object lineView(Backend.Req req) {
        Map<String, Object> line = line(req.get("id"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        line.put("clickNum", (int) Backend.number(line, "clickNum") + 1);
        Map<String, Object> user = backend.user(req);
        String userId = user == null ? "" : Backend.text(user, "id");
        String lineId = Backend.text(line, "id");
        boolean bought = !userId.isEmpty() && paidOrder(userId, lineId) != null;
        Map<String, Object> author = store.find("users", Backend.text(line, "userId"));
        List<String> album = Backend.pictures(line.get("album"));

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", lineId);
        info.put("uid", Backend.text(line, "userId"));
        info.put("caption", Backend.text(line, "caption"));
        info.put("description", Backend.text(line, "description"));
        info.put("seasonView", Backend.text(line, "seasonView"));
        info.put("flagset", Backend.text(line, "flagset"));
        info.put("totalday", (int) Backend.number(line, "totalDay"));
        info.put("totaldistance", Backend.text(line, "totalDistance"));
        info.put("endprovince", Backend.text(line, "endProvince"));
        info.put("endlocationname", Backend.text(line, "endCity"));
        info.put("album", album);
        info.put("ablumPic_num", album.size());
        info.put("click_num", (int) Backend.number(line, "clickNum"));
        info.put("fav_num", favourites(lineId).size());
        info.put("collection", favourite(userId, lineId) != null ? 1 : 0);
        info.put("isFollowAuthor", follows(userId, Backend.text(line, "userId")) ? "1" : "0");
        info.put("isfree", isFree(line));
        info.put("buyWeather", bought ? "1" : "0");
        info.put("price", Backend.number(line, "price"));
        info.put("price_down", Backend.number(line, "priceDown"));
        info.put("otherprice", Backend.number(line, "otherPrice"));
        info.put("baoxian", Backend.number(line, "baoxian"));
        info.put("youfei", Backend.number(line, "youfei"));
        info.put("guolufei", Backend.number(line, "guolufei"));
        for (String key : new String[]{"isOpenWebOneGo", "isOpenWebNearHotels", "isOpenWebNearFood", "isOpenWebNearScenic"}) {
            info.put(key, (int) Backend.number(line, key));
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payflag", bought ? "1" : "0");
        data.put("lineInfo", info);
        data.put("userInfo", Backend.obj(
                "pic", author != null ? Backend.text(author, "pic") : Backend.text(line, "userPic"),
                "nickname", author != null ? Backend.text(author, "nickname") : Backend.text(line, "userName")));
        data.put("shareInfo", Backend.obj(
                "title", Backend.text(line, "caption"),
                "desc", Backend.text(line, "description"),
                "pic", album.isEmpty() ? "" : album.get(0),
                "link", WAP + "?m=line&a=view&id=" + lineId));
        data.put("lineDataList", lineDataList(line));
        return Backend.ok(data);
    }

    /** "0" when the route is free: its isFree field, else whether it has a price. */
    private static String isFree(Map<String, Object> line) {
        String isFree = Backend.text(line, "isFree");
        if (!isFree.isEmpty()) {
            return isFree;
        }
        return Backend.number(line, "priceDown") > 0 ? "1" : "0";
    }

    /** The stops of a line by day (1, 2, ...), each day in its order. */
    private TreeMap<Integer, List<Map<String, Object>>> days(String lineId) {
        TreeMap<Integer, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> stop : store.table("lineData")) {
            if (lineId.equals(Backend.text(stop, "lineId"))) {
                days.computeIfAbsent(Math.max(1, (int) Backend.number(stop, "dayId")), k -> new ArrayList<>()).add(stop);
            }
        }
        for (List<Map<String, Object>> day : days.values()) {
            // A stable sort: stops without "sort" keep the order they were added in.
            day.sort(Comparator.comparingDouble(stop -> stop.get("sort") == null ? Double.MAX_VALUE : Backend.number(stop, "sort")));
        }
        return days;
    }

    private Map<String, Object> lineDataList(Map<String, Object> line) {
        List<Object> lines = new ArrayList<>();
        List<Object> listAll = new ArrayList<>();
        List<Object> food = new ArrayList<>();
        List<Object> spot = new ArrayList<>();
        List<Object> budget = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> day : days(Backend.text(line, "id")).entrySet()) {
            List<Map<String, Object>> stops = day.getValue();
            List<Object> stopsOfDay = new ArrayList<>();
            List<Object> detailsOfDay = new ArrayList<>();
            List<Object> foodOfDay = new ArrayList<>();
            List<Object> spotsOfDay = new ArrayList<>();
            double dayKm = 0;
            for (int i = 0; i < stops.size(); i++) {
                Map<String, Object> stop = stops.get(i);
                double km = i + 1 < stops.size() ? km(stop, stops.get(i + 1)) : -1;
                dayKm += Math.max(0, km);
                String distance = km < 0 ? "" : kmText(km) + "公里";
                String moveTime = km < 0 ? "" : duration(km / KM_AN_HOUR * 60);
                String sort = sortId(stop);
                stopsOfDay.add(Backend.obj(
                        "id", Backend.text(stop, "id"),
                        "caption", Backend.text(stop, "caption"),
                        "starttime", Backend.text(stop, "startTime"),
                        "locationsortid", sort,
                        "distanceName", distance,
                        "movetimeName", moveTime,
                        "lat", Backend.text(stop, "amapLat"),
                        "lng", Backend.text(stop, "amapLng"),
                        "amapLat", Backend.text(stop, "amapLat"),
                        "amapLng", Backend.text(stop, "amapLng"),
                        "baiduLat", Backend.text(stop, "amapLat"),
                        "baiduLng", Backend.text(stop, "amapLng")));
                detailsOfDay.add(Backend.obj(
                        "caption", Backend.text(stop, "caption"),
                        "locationsortid", sort,
                        "price", price(stop),
                        "phone", Backend.text(stop, "phone"),
                        "address", Backend.text(stop, "address"),
                        "advice", Backend.text(stop, "advice"),
                        "des", Backend.text(stop, "des"),
                        "playTimeText", playTime(stop),
                        "distanceName", distance,
                        "movetimeName", moveTime,
                        "albumcontent", albumContent(stop)));
                Map<String, Object> place = Backend.obj(
                        "caption", Backend.text(stop, "caption"),
                        "locationsortid", sort,
                        "type", sort,
                        "price", price(stop),
                        "des", Backend.text(stop, "des"),
                        "data", Backend.obj("phone", Backend.text(stop, "phone"), "playtime", playTime(stop)),
                        "albumcontent", albumContent(stop));
                if ("2".equals(sort) || "3".equals(sort)) {
                    foodOfDay.add(place);
                } else {
                    spotsOfDay.add(place);
                }
            }
            double hours = dayKm / KM_AN_HOUR;
            lines.add(Backend.obj(
                    "beginPlaeName", Backend.text(stops.get(0), "caption"),
                    "lastPlayName", Backend.text(stops.get(stops.size() - 1), "caption"),
                    "distanceTotalName", kmText(dayKm),
                    "movetimeTotalName", duration(hours * 60),
                    "list", stopsOfDay));
            listAll.add(Backend.obj("list", detailsOfDay));
            food.add(Backend.obj("list", foodOfDay));
            spot.add(Backend.obj("list", spotsOfDay));
            budget.add(budget(day.getKey(), stops));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("baoxian", Backend.number(line, "baoxian"));
        data.put("youfei", Backend.number(line, "youfei"));
        data.put("guolufei", Backend.number(line, "guolufei"));
        data.put("line", lines);
        data.put("listAll", listAll);
        data.put("food", food);
        data.put("spot", spot);
        data.put("budget", budget);
        return data;
    }

    /** The costs of one day: what its meals, sights and stays cost. */
    private Map<String, Object> budget(int dayId, List<Map<String, Object>> stops) {
        List<Object> eat = new ArrayList<>();
        List<Object> play = new ArrayList<>();
        List<Object> live = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> stop : stops) {
            String sort = sortId(stop);
            Map<String, Object> cost = Backend.obj(
                    "caption", Backend.text(stop, "caption"),
                    "price", price(stop),
                    "starttime", Backend.text(stop, "startTime"),
                    "locationsortid", sort);
            if ("2".equals(sort)) {
                eat.add(cost);
            } else if ("3".equals(sort)) {
                live.add(cost);
            } else if ("4".equals(sort)) {
                play.add(cost);
            } else {
                continue;
            }
            total += Backend.number(stop, "price");
        }
        return Backend.obj("dayid", String.valueOf(dayId), "totalPrice", total, "eat", eat, "play", play, "live", live);
    }

    /**
     * A route's days as an activity's route tab reads them ("lineid"): for each day its first and
     * last stop, distance and time, its stops, and its costs.
     */
    private Object lineData(Backend.Req req) {
        Map<String, Object> line = line(req.get("lineid"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        Map<String, Object> data = lineDataList(line);
        List<Object> days = new ArrayList<>();
        List<?> lines = (List<?>) data.get("line");
        List<?> details = (List<?>) data.get("listAll");
        List<?> budgets = (List<?>) data.get("budget");
        for (int i = 0; i < lines.size(); i++) {
            Map<?, ?> day = (Map<?, ?>) lines.get(i);
            List<Object> stops = new ArrayList<>();
            List<?> stopsOfDay = (List<?>) day.get("list");
            List<?> detailsOfDay = (List<?>) ((Map<?, ?>) details.get(i)).get("list");
            for (int j = 0; j < stopsOfDay.size(); j++) {
                Map<?, ?> stop = (Map<?, ?>) stopsOfDay.get(j);
                Map<?, ?> detail = (Map<?, ?>) detailsOfDay.get(j);
                stops.add(Backend.obj(
                        "caption", stop.get("caption"),
                        "des", detail.get("des"),
                        "starttime", stop.get("starttime"),
                        "distanceName", stop.get("distanceName"),
                        "movetimeName", stop.get("movetimeName"),
                        "locationsortid", stop.get("locationsortid"),
                        "albumcontent", detail.get("albumcontent")));
            }
            Map<?, ?> budget = (Map<?, ?>) budgets.get(i);
            days.add(Backend.obj(
                    "info", Backend.obj(
                            "beginPlaeName", day.get("beginPlaeName"),
                            "lastPlayName", day.get("lastPlayName"),
                            "distanceTotalName", day.get("distanceTotalName"),
                            "movetimeTotalName", day.get("movetimeTotalName")),
                    "list", stops,
                    "money", Backend.obj("eat", budget.get("eat"), "play", budget.get("play"), "live", budget.get("live"))));
        }
        return Backend.ok(Backend.obj("linedata", days));
    }

    /** A route's pictures: its own ("1") and those of its stops, with the counts by kind. */
    private Object lineAlbum(Backend.Req req) {
        Map<String, Object> line = line(req.get("id"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        List<Object> list = new ArrayList<>();
        for (String picture : Backend.pictures(line.get("album"))) {
            list.add(Backend.obj("locationsortId", "1", "max", picture));
        }
        int[] counts = new int[5];
        for (List<Map<String, Object>> day : days(Backend.text(line, "id")).values()) {
            for (Map<String, Object> stop : day) {
                String sort = sortId(stop);
                for (String picture : Backend.pictures(stop.get("album"))) {
                    list.add(Backend.obj("locationsortId", sort, "max", picture));
                    counts[Math.max(0, Math.min(4, Integer.parseInt(sort)))]++;
                }
            }
        }
        return Backend.ok(Backend.obj("list", list,
                "count", Backend.obj("sort_2", counts[2], "sort_3", counts[3], "sort_4", counts[4])));
    }

    /** Adds the route ("id") to the user's favourites, or takes it out when it is there. */
    private Object addFav(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = line(req.get("id"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        Map<String, Object> favourite = favourite(Backend.text(user, "id"), Backend.text(line, "id"));
        if (favourite != null) {
            store.table("favLines").remove(favourite);
            return Backend.done("已取消收藏");
        }
        store.add("favLines", Backend.obj("userId", Backend.text(user, "id"), "lineId", Backend.text(line, "id"), "addTime", now()));
        return Backend.done("收藏成功");
    }

    private List<Map<String, Object>> favourites(String lineId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> favourite : store.table("favLines")) {
            if (lineId.equals(Backend.text(favourite, "lineId"))) {
                found.add(favourite);
            }
        }
        return found;
    }

    private Map<String, Object> favourite(String userId, String lineId) {
        for (Map<String, Object> favourite : favourites(lineId)) {
            if (!userId.isEmpty() && userId.equals(Backend.text(favourite, "userId"))) {
                return favourite;
            }
        }
        return null;
    }

    private boolean follows(String userId, String targetUid) {
        for (Map<String, Object> follow : store.table("follows")) {
            if (!userId.isEmpty() && userId.equals(Backend.text(follow, "userId"))
                    && targetUid.equals(Backend.text(follow, "targetUid"))) {
                return true;
            }
        }
        return false;
    }

    // ---- comments

    /**
     * One page of the comments on a thing ("sortId", "captionId"), newest first, each with the
     * replies to its author; replies are not listed on their own.
     */
    private Object commentList(Backend.Req req) {
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : comments(req.get("sortId"), req.get("captionId"))) {
            if (Backend.text(comment, "reuid").isEmpty()) {
                comments.add(comment);
            }
        }
        Collections.reverse(comments);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> comment : Backend.page(comments, req, 10)) {
            list.add(commentItem(comment));
        }
        return Backend.ok(Backend.obj("totalcount", comments.size(), "list", list));
    }

    private List<Map<String, Object>> comments(String sortId, String captionId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> comment : store.table("comments")) {
            if (sortId.equals(Backend.text(comment, "sortId")) && captionId.equals(Backend.text(comment, "captionId"))) {
                found.add(comment);
            }
        }
        return found;
    }

    private Map<String, Object> commentItem(Map<String, Object> comment) {
        Map<String, Object> author = store.find("users", Backend.text(comment, "userId"));
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> reply : comments(Backend.text(comment, "sortId"), Backend.text(comment, "captionId"))) {
            if (Backend.text(comment, "userId").equals(Backend.text(reply, "reuid"))) {
                Map<String, Object> replier = store.find("users", Backend.text(reply, "userId"));
                replies.add(Backend.obj(
                        "uid", Backend.text(reply, "userId"),
                        "nickname", Backend.text(replier, "nickname"),
                        "content", Backend.text(reply, "content"),
                        "createtime", time((long) Backend.number(reply, "addTime"))));
            }
        }
        List<Object> album = new ArrayList<>();
        for (String picture : Backend.pictures(comment.get("album"))) {
            album.add(Backend.obj("min", picture, "original", picture));
        }
        int goods = 0;
        for (Map<String, Object> good : store.table("commentGoods")) {
            if (Backend.text(comment, "id").equals(Backend.text(good, "commentId"))) {
                goods++;
            }
        }
        return Backend.obj(
                "id", Backend.text(comment, "id"),
                "uid", Backend.text(comment, "userId"),
                "nickname", Backend.text(author, "nickname"),
                "content", Backend.text(comment, "content"),
                "addtime", time((long) Backend.number(comment, "addTime")),
                "good_num", goods,
                "user", Backend.obj(
                        "pic", Backend.text(author, "pic"),
                        "nickname", Backend.text(author, "nickname"),
                        "groupname", Backend.number(author, "istour") == 1 ? "领队" : ""),
                "album", album,
                "replyList", replies);
    }

    /**
     * Keeps a comment, or a reply when "reuid" names the user replied to. Pictures come as the
     * "album" text ("####" between them) or as uploaded "pic[]" files; each is kept under a
     * picture address of its own.
     */
    private Object commentCreate(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        if (req.get("content").trim().isEmpty()) {
            return Backend.fail(1001, "评论内容不能为空");
        }
        String sortId = req.get("sortId");
        Map<String, Object> line = "2".equals(sortId) ? line(req.get("captionId")) : null;
        if ("2".equals(sortId) && line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        String id = store.newId();
        List<String> album = new ArrayList<>();
        List<String> sent = new ArrayList<>();
        for (String picture : req.get("album").split("####")) {
            if (!picture.trim().isEmpty()) {
                sent.add(picture.trim());
            }
        }
        for (String file : req.get("pic[]").split(",")) {
            if (!file.trim().isEmpty()) {
                sent.add(file.trim());
            }
        }
        for (String picture : sent) {
            album.add(picture.startsWith("http") ? picture
                    : "https://images.example/comment/" + id + "-" + (album.size() + 1) + ".jpg");
        }
        List<String> marks = new ArrayList<>();
        for (String mark : req.get("commentdata").split(",")) {
            if (!mark.trim().isEmpty()) {
                marks.add(mark.trim());
            }
        }
        store.add("comments", Backend.obj(
                "id", id,
                "userId", Backend.text(user, "id"),
                "sortId", sortId,
                "captionId", req.get("captionId"),
                "orderId", req.get("orderId"),
                "content", req.get("content"),
                "reuid", req.get("reuid"),
                "marks", marks,
                "album", album,
                "addTime", now()));
        if (line != null && req.get("reuid").isEmpty()) {
            line.put("commentNum", (int) Backend.number(line, "commentNum") + 1);
        }
        return Backend.done("评论成功");
    }

    /** Deletes the user's own comment ("cid") with its likes. */
    private Object commentDelete(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> comment = store.find("comments", req.get("cid"));
        if (comment == null) {
            return Backend.fail(1001, "评论不存在");
        }
        if (!Backend.text(user, "id").equals(Backend.text(comment, "userId"))) {
            return Backend.fail(1001, "只能删除自己的评论");
        }
        store.table("comments").remove(comment);
        store.table("commentGoods").removeIf(good -> Backend.text(comment, "id").equals(Backend.text(good, "commentId")));
        Map<String, Object> line = "2".equals(Backend.text(comment, "sortId")) ? line(Backend.text(comment, "captionId")) : null;
        if (line != null && Backend.text(comment, "reuid").isEmpty()) {
            line.put("commentNum", Math.max(0, (int) Backend.number(line, "commentNum") - 1));
        }
        return Backend.done("删除成功");
    }

    /** Likes a comment ("cid") with type "add", takes the like back with "cancel". */
    private Object commentGood(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> comment = store.find("comments", req.get("cid"));
        if (comment == null) {
            return Backend.fail(1001, "评论不存在");
        }
        Map<String, Object> mine = null;
        for (Map<String, Object> good : store.table("commentGoods")) {
            if (Backend.text(comment, "id").equals(Backend.text(good, "commentId"))
                    && Backend.text(user, "id").equals(Backend.text(good, "userId"))) {
                mine = good;
            }
        }
        if ("add".equals(req.get("type"))) {
            if (mine != null) {
                return Backend.fail(1001, "已经赞过了");
            }
            store.add("commentGoods", Backend.obj("userId", Backend.text(user, "id"), "commentId", Backend.text(comment, "id")));
            return Backend.done("点赞成功");
        }
        if (mine == null) {
            return Backend.fail(1001, "还没有赞过");
        }
        store.table("commentGoods").remove(mine);
        return Backend.done("已取消点赞");
    }

    /**
     * The comment labels with how many comments on the thing picked each; checked and
     * isUserMarked tell what the signed-in user picked.
     */
    private Object markScore(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        String userId = user == null ? "" : Backend.text(user, "id");
        List<Map<String, Object>> comments = comments(req.get("sortId"), req.get("captionId"));
        Set<String> mine = new LinkedHashSet<>();
        int marked = 0;
        for (Map<String, Object> comment : comments) {
            if (!userId.isEmpty() && userId.equals(Backend.text(comment, "userId")) && !marks(comment).isEmpty()) {
                marked = 1;
                mine.addAll(marks(comment));
            }
        }
        List<Object> labels = new ArrayList<>();
        for (JsonElement mark : backend.catalogue("commentMarks").getAsJsonArray()) {
            String cid = field(mark, "cid");
            int count = 0;
            for (Map<String, Object> comment : comments) {
                if (marks(comment).contains(cid)) {
                    count++;
                }
            }
            labels.add(Backend.obj("cid", Integer.parseInt(cid), "cname", field(mark, "cname"),
                    "commentNum", count, "checked", mine.contains(cid) ? 1 : 0));
        }
        return Backend.ok(Backend.obj("isUserMarked", marked, "markScore", labels));
    }

    private static List<String> marks(Map<String, Object> comment) {
        return Backend.pictures(comment.get("marks"));
    }

    // ---- around a stop

    /**
     * The places of a kind ("locationSortId") within reach of a point ("lat", "lng"), nearest
     * first, at most "pageCount": the catalogue's and those users made (RouteToolModule's "places").
     */
    private Object placesNear(Backend.Req req) {
        double lat = parse(req.get("lat"));
        double lng = parse(req.get("lng"));
        String sort = req.get("locationSortId");
        List<Map<String, Object>> places = new ArrayList<>();
        for (JsonElement element : backend.catalogue("pois").getAsJsonArray()) {
            places.add(backend.gson.fromJson(element, LinkedHashMap.class));
        }
        places.addAll(store.table("places"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> poi : places) {
            double km = km(lat, lng, parse(Backend.text(poi, "amapLat")), parse(Backend.text(poi, "amapLng")));
            if (km <= NEARBY_KM && (sort.isEmpty() || sort.equals(Backend.text(poi, "locationSortId")))) {
                Map<String, Object> place = new LinkedHashMap<>(poi);
                place.put("distance", String.valueOf(Math.round(km * 1000)));
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> Backend.number(place, "distance")));
        int count = req.getInt("pageCount", 20);
        return Backend.ok(found.subList(0, Math.min(found.size(), Math.max(1, count))));
    }

    /**
     * The catalogue's hotels around a stop of a route ("poiId"): kind "airbnb" on its own path,
     * else "type" 2 hotels and 3 homestays; nearest first, ten a "page".
     */
    private Object hotelsNear(Backend.Req req) {
        String kind = req.path.endsWith("hotel_from_airbnb") ? "airbnb" : "3".equals(req.get("type")) ? "homestay" : "hotel";
        Map<String, Object> stop = store.find("lineData", req.get("poiId"));
        List<Map<String, Object>> found = new ArrayList<>();
        if (stop != null) {
            double lat = Backend.number(stop, "amapLat");
            double lng = Backend.number(stop, "amapLng");
            for (JsonElement element : backend.catalogue("nearbyHotels").getAsJsonArray()) {
                JsonObject hotel = element.getAsJsonObject();
                double km = km(lat, lng, parse(field(hotel, "lat")), parse(field(hotel, "lng")));
                if (km <= NEARBY_KM && kind.equals(field(hotel, "kind"))) {
                    found.add(Backend.obj(
                            "comeFromId", hotel.get("comeFromId").getAsInt(),
                            "isCanGo", hotel.get("isCanGo").getAsInt(),
                            "hotelName", field(hotel, "hotelName"),
                            "province", field(hotel, "province"),
                            "salePrice", hotel.get("salePrice").getAsInt(),
                            "appearancePicUrl", field(hotel, "pic"),
                            "wapUrl", field(hotel, "wapUrl"),
                            "geo", Backend.obj("lat", field(hotel, "lat"), "lng", field(hotel, "lng")),
                            "km", km));
                }
            }
        }
        found.sort(Comparator.comparingDouble(hotel -> Backend.number(hotel, "km")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> hotel : Backend.page(found, req, HOTELS_A_PAGE)) {
            Map<String, Object> item = new LinkedHashMap<>(hotel);
            item.remove("km");
            list.add(item);
        }
        int page = Math.max(1, req.getInt("page", 1));
        return Backend.ok(Backend.obj(
                "page", Backend.obj("hasNext", page < Backend.pages(found.size(), req, HOTELS_A_PAGE)),
                "list", list));
    }

    // ---- buying a route

    /** A new order of the signed-in user for a route ("lineId") at its price. */
    private Object order(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> line = line(req.get("lineId"));
        if (line == null) {
            return Backend.fail(1001, "路书不存在");
        }
        if (paidOrder(Backend.text(user, "id"), Backend.text(line, "id")) != null) {
            return Backend.fail(1001, "您已购买过该路书");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + store.newId();
        store.add("orders", Backend.obj(
                "orderId", orderId,
                "userId", Backend.text(user, "id"),
                "sortId", "line",
                "aboutid", Backend.text(line, "id"),
                "caption", Backend.text(line, "caption"),
                "totalPrice", Backend.number(line, "priceDown"),
                "payflag", 0,
                "flag", 1,
                "createTime", now()));
        return Backend.ok(Backend.obj("out_trade_no", orderId));
    }

    private Map<String, Object> order(String orderId) {
        for (Map<String, Object> order : store.table("orders")) {
            if (!orderId.isEmpty() && orderId.equals(Backend.text(order, "orderId"))) {
                return order;
            }
        }
        return null;
    }

    private Map<String, Object> paidOrder(String userId, String lineId) {
        for (Map<String, Object> order : store.table("orders")) {
            if ("line".equals(Backend.text(order, "sortId")) && userId.equals(Backend.text(order, "userId"))
                    && lineId.equals(Backend.text(order, "aboutid")) && Backend.number(order, "payflag") == 1) {
                return order;
            }
        }
        return null;
    }

    /** The signed-in user's order ("orderid") and balance. */
    private Object orderView(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(req.get("orderid"));
        if (order == null || !Backend.text(user, "id").equals(Backend.text(order, "userId"))) {
            return Backend.fail(1001, "订单不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Backend.text(order, "id"));
        item.put("order_id", Backend.text(order, "orderId"));
        item.put("aboutid", Backend.text(order, "aboutid"));
        item.put("caption", Backend.text(order, "caption"));
        item.put("createtime", time((long) Backend.number(order, "createTime")));
        item.put("paytime", order.get("payTime") == null ? "" : time((long) Backend.number(order, "payTime")));
        item.put("payflag", (int) Backend.number(order, "payflag"));
        item.put("flag", (int) Backend.number(order, "flag"));
        item.put("total_price", Backend.number(order, "totalPrice"));
        return Backend.ok(Backend.obj("order", item, "account", Backend.obj("use_money", Backend.number(user, "balance"))));
    }

    /** Pays the user's order ("orderid") from the balance: see WalletModule.pay. */
    private Object balancePay(Backend.Req req) {
        Object payable = payable(req, "orderid");
        if (!isOrder(payable)) {
            return payable;
        }
        Map<String, Object> order = cast(payable);
        Map<String, Object> refused = WalletModule.pay(store, backend.user(req), req.get("paypwd"), Backend.text(order, "orderId"),
                Backend.text(order, "caption"), Backend.number(order, "totalPrice"));
        if (refused != null) {
            return refused;
        }
        order.put("payflag", 1);
        order.put("payTime", now());
        return Backend.done("支付成功");
    }

    /** The user's unpaid order (the request's field names it), or the reason it can't be paid. */
    private Object payable(Backend.Req req, String field) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(req.get(field));
        if (order == null || !Backend.text(user, "id").equals(Backend.text(order, "userId"))) {
            return Backend.fail(1001, "订单不存在");
        }
        if (Backend.number(order, "payflag") == 1) {
            return Backend.fail(1001, "订单已支付");
        }
        return order;
    }

    /** Asks "channel"'s billing service for the order ("out_trade_no"): see WalletModule.billing. */
    private Object billing(Backend.Req req, String channel) {
        Object payable = payable(req, "out_trade_no");
        if (!isOrder(payable)) {
            return payable;
        }
        Map<String, Object> order = cast(payable);
        return WalletModule.billing(store, backend.user(req), channel, Backend.text(order, "orderId"), Backend.text(order, "caption"),
                Backend.number(order, "totalPrice"));
    }

    private static boolean isOrder(Object reply) {
        return reply instanceof Map && ((Map<?, ?>) reply).containsKey("orderId");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object order) {
        return (Map<String, Object>) order;
    }

    // ---- helpers

    private static String field(JsonElement element, String key) {
        JsonElement value = element.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<Object> albumContent(Map<String, Object> stop) {
        List<Object> album = new ArrayList<>();
        for (String picture : Backend.pictures(stop.get("album"))) {
            album.add(Backend.obj("min", picture, "original", picture));
        }
        return album;
    }

    /** The stop's kind: "1" to "4", "1" when it has none. */
    private static String sortId(Map<String, Object> stop) {
        String sort = Backend.text(stop, "locationSortId");
        return sort.matches("[1-4]") ? sort : "1";
    }

    /** A price as a number text: "0" when none is given. */
    private static String price(Map<String, Object> stop) {
        return Backend.text(Backend.obj("price", Backend.number(stop, "price")), "price");
    }

    /** How long to stay: playTime minutes as "2小时30分钟"; "" when none is given. */
    private static String playTime(Map<String, Object> stop) {
        double minutes = Backend.number(stop, "playTime");
        return minutes > 0 ? duration(minutes) : "";
    }

    private static String duration(double minutes) {
        long total = Math.round(minutes);
        long hours = total / 60;
        long rest = total % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    private static String kmText(double km) {
        return Backend.text(Backend.obj("km", Math.round(km * 10) / 10.0), "km");
    }

    private static double km(Map<String, Object> from, Map<String, Object> to) {
        return km(Backend.number(from, "amapLat"), Backend.number(from, "amapLng"),
                Backend.number(to, "amapLat"), Backend.number(to, "amapLng"));
    }

    /** Great-circle distance in kilometres. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
