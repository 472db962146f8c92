/*
 * Part of the backend stand-in (see Backend): what the app's start and its five tabs ask for:
 * banners, the home page, the settings, the route and activity lists, tag lists, the signed-in
 * user's page, the unread messages and the chat token.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes come from the store's "lines" table, activities from "activities", users from "users",
 * messages from "messages"; banners, categories, seasons, day filters, settings and grades from
 * the catalogue.
 * <p>
 * A line: id, caption, startCity, startCityId, startProvinceId, endCity, endCityId, endProvinceId,
 * totalDay, totalDistance, price (budget a person), priceDown (price of the route), isFree ("1"
 * when paid for; without it, from priceDown), userId (its author; else userName and userPic),
 * clickNum, commentNum, album (picture URLs), theme (category ids, "11,15,") and flag (1
 * published; a line without flag counts as published).
 * <p>
 * An activity: id, caption, pic, city, startCity, sortId, flagName (the highlighted ones have
 * one), time, totalday, price, userId (else username), surplusCarNum, surplusPersonNum,
 * albumcontent (picture URLs); drafts (draft 1, see ActivityModule) are not listed.
 * <p>
 * A message: userId, sortId ("1" system, "2" wallet, "3" activity), caption, content, addTime,
 * isRead (1 once read).
 */
final class StartModule {
    /** The category whose children are the route themes. */
    private static final String ROUTE_THEMES = "1";
    /** Banners of the home page. */
    private static final String HOME_BANNERS = "1";
    /** Routes a season of the home page shows at most. */
    private static final int SEASON_SIZE = 10;

    private final Backend backend;
    private final Store store;

    private StartModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        StartModule module = new StartModule(backend);
        backend.on("default", "banner", module::banner);
        backend.on("default", "recommend", module::recommend);
        backend.on("default", "config", req -> Backend.ok(backend.catalogue("config")));
        backend.on("line", "getlist", module::lineList);
        backend.on("activity", "getlist", module::activityList);
        backend.on("cate", "getList", req -> Backend.ok(module.children(req.get("cid"))));
        backend.on("myself", "getUserInfo", module::userInfo);
        backend.on("messagesystem", "index", module::messageIndex);
        backend.on("rongcloud", "getToken", module::chatToken);
    }

    /** The banners of one place of the app, by "sortid". */
    private Object banner(Backend.Req req) {
        return Backend.ok(banners(req.get("sortid")));
    }

    private List<JsonElement> banners(String sortId) {
        List<JsonElement> banners = new ArrayList<>();
        for (JsonElement banner : backend.catalogue("banners").getAsJsonArray()) {
            if (sortId.equals(field(banner, "sortid"))) {
                banners.add(banner);
            }
        }
        return banners;
    }

    /** The categories under one category id. */
    private List<JsonElement> children(String cid) {
        List<JsonElement> children = new ArrayList<>();
        for (JsonElement category : backend.catalogue("categories").getAsJsonArray()) {
            if (cid.equals(field(category, "pid"))) {
                children.add(category);
            }
        }
        return children;
    }

    private static String field(JsonElement element, String key) {
        JsonElement value = element.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The home page: banners, route themes (after one for all, as the day list starts with 不限),
     * regions, and for each season of the catalogue the newest published routes of its theme
     * that start from "positionCity".
     */
    private Object recommend(Backend.Req req) {
        String city = req.get("positionCity");
        List<Object> seasons = new ArrayList<>();
        for (JsonElement season : backend.catalogue("seasons").getAsJsonArray()) {
            String theme = field(season, "theme");
            List<Object> routes = new ArrayList<>();
            for (Map<String, Object> line : publishedLines()) {
                if (routes.size() < SEASON_SIZE && (city.isEmpty() || sameCity(city, Backend.text(line, "startCity")))
                        && themes(line).contains(theme)) {
                    routes.add(lineItem(line));
                }
            }
            seasons.add(Backend.obj("name", field(season, "name"), "adList", routes));
        }
        List<JsonElement> themes = children(ROUTE_THEMES);
        themes.add(0, backend.catalogue("allThemes"));
        return Backend.ok(Backend.obj(
                "chip", banners(HOME_BANNERS),
                "cateother", themes,
                "aroundChina", backend.catalogue("aroundChina"),
                "dangjiList", seasons,
                "dayList", backend.catalogue("dayList")));
    }

    /**
     * One page of the published routes that match the filters, newest first. When none matches,
     * realCount is 0 and the list holds all published routes instead, as suggestions.
     */
    private Object lineList(Backend.Req req) {
        List<Map<String, Object>> lines = publishedLines();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            if (matches(line, req)) {
                found.add(line);
            }
        }
        List<Map<String, Object>> shown = found.isEmpty() ? lines : found;
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> line : Backend.page(shown, req, 10)) {
            items.add(lineItem(line));
        }
        return Backend.ok(Backend.obj("realCount", found.size(), "totalCount", shown.size(), "lineList", items));
    }

    private boolean matches(Map<String, Object> line, Backend.Req req) {
        String keyword = req.get("keyword").trim();
        if (!keyword.isEmpty() && !Backend.text(line, "caption").contains(keyword)
                && !Backend.text(line, "startCity").contains(keyword) && !Backend.text(line, "endCity").contains(keyword)) {
            return false;
        }
        if (!place(line, "start", req.get("startCity"), req.get("startCityId"), req.get("startProvinceId"))
                || !place(line, "end", req.get("endCity"), req.get("endCityId"), req.get("endProvinceId"))) {
            return false;
        }
        if (!inRange(Backend.number(line, "totalDay"), req.get("minDay"), req.get("maxDay"))) {
            return false;
        }
        String theme = req.get("theme").trim();
        return theme.isEmpty() || themes(line).contains(theme);
    }

    /**
     * A province id is compared with the line's province id; a city id with the line's city id
     * when the line has one, else the names are compared.
     */
    private static boolean place(Map<String, Object> line, String end, String name, String cityId, String provinceId) {
        if (!provinceId.isEmpty()) {
            return provinceId.equals(Backend.text(line, end + "ProvinceId"));
        }
        if (!cityId.isEmpty() && !Backend.text(line, end + "CityId").isEmpty()) {
            return cityId.equals(Backend.text(line, end + "CityId"));
        }
        return name.isEmpty() || sameCity(name, Backend.text(line, end + "City"));
    }

    /** City names the way the app shows them, without "市": "上海市" is "上海". */
    private static boolean sameCity(String a, String b) {
        return a.replace("市", "").trim().equals(b.replace("市", "").trim());
    }

    private static boolean inRange(double value, String min, String max) {
        try {
            if (!min.trim().isEmpty() && value < Double.parseDouble(min.trim())) {
                return false;
            }
            return max.trim().isEmpty() || value <= Double.parseDouble(max.trim());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static List<String> themes(Map<String, Object> line) {
        List<String> themes = new ArrayList<>();
        for (String theme : Backend.text(line, "theme").split(",")) {
            if (!theme.trim().isEmpty()) {
                themes.add(theme.trim());
            }
        }
        return themes;
    }

    /** Published lines, newest first. */
    private List<Map<String, Object>> publishedLines() {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : store.table("lines")) {
            if (line.get("flag") == null || Backend.number(line, "flag") == 1) {
                lines.add(line);
            }
        }
        Collections.reverse(lines);
        return lines;
    }

    /** A line as the route lists show it. */
    private Map<String, Object> lineItem(Map<String, Object> line) {
        Map<String, Object> author = store.find("users", Backend.text(line, "userId"));
        List<String> album = Backend.pictures(line.get("album"));
        double priceDown = Backend.number(line, "priceDown");
        String isFree = Backend.text(line, "isFree");
        if (isFree.isEmpty()) {
            isFree = priceDown > 0 ? "1" : "0";
        }
        return Backend.obj(
                "id", Backend.text(line, "id"),
                "caption", Backend.text(line, "caption"),
                "startCity", Backend.text(line, "startCity"),
                "endCity", Backend.text(line, "endCity"),
                "totalDay", (int) Backend.number(line, "totalDay"),
                "totalDistance", Backend.text(line, "totalDistance"),
                "price", amount(Backend.number(line, "price")),
                "isFree", isFree,
                "priceDown", amount(priceDown),
                "userPic", author != null ? Backend.text(author, "pic") : Backend.text(line, "userPic"),
                "userName", author != null ? Backend.text(author, "nickname") : Backend.text(line, "userName"),
                "clickNum", (int) Backend.number(line, "clickNum"),
                "commentNum", (int) Backend.number(line, "commentNum"),
                "album", album,
                "albumNum", album.size());
    }

    /** A price: whole amounts without a decimal point. */
    private static Number amount(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    /**
     * One page of the activities that match the filters: keyword, startCity (a name), totalDay
     * ("min|max" or a number of days), sortId, and flagList=1 for the highlighted ones. ordid 1
     * sorts by price up, 2 by price down; else newest first.
     */
    private Object activityList(Backend.Req req) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> activity : store.table("activities")) {
            if (matchesActivity(activity, req)) {
                found.add(activity);
            }
        }
        Collections.reverse(found);
        if ("1".equals(req.get("ordid"))) {
            found.sort(Comparator.comparingDouble(a -> Backend.number(a, "price")));
        } else if ("2".equals(req.get("ordid"))) {
            found.sort(Comparator.comparingDouble(a -> -Backend.number(a, "price")));
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> activity : Backend.page(found, req, 10)) {
            items.add(activityItem(activity));
        }
        return Backend.ok(Backend.obj("maxpage", Backend.pages(found.size(), req, 10), "list", items));
    }

    private static boolean matchesActivity(Map<String, Object> activity, Backend.Req req) {
        if (Backend.number(activity, "draft") == 1) {
            return false;
        }
        if ("1".equals(req.get("flagList")) && Backend.text(activity, "flagName").isEmpty()) {
            return false;
        }
        String keyword = req.get("keyword").trim();
        if (!keyword.isEmpty() && !Backend.text(activity, "caption").contains(keyword)
                && !Backend.text(activity, "city").contains(keyword) && !Backend.text(activity, "startCity").contains(keyword)) {
            return false;
        }
        String city = req.get("startCity");
        if (!city.isEmpty() && !sameCity(city, Backend.text(activity, "startCity"))) {
            return false;
        }
        String sortId = req.get("sortId");
        if (!sortId.isEmpty() && !sortId.equals(Backend.text(activity, "sortId"))) {
            return false;
        }
        String days = req.get("totalDay");
        String[] range = days.contains("|") ? days.split("\\|", -1) : new String[]{days, days};
        return inRange(Backend.number(activity, "totalday"), range[0], range[1]);
    }

    private Map<String, Object> activityItem(Map<String, Object> activity) {
        Map<String, Object> author = store.find("users", Backend.text(activity, "userId"));
        return Backend.obj(
                "id", Backend.text(activity, "id"),
                "caption", Backend.text(activity, "caption"),
                "pic", Backend.text(activity, "pic"),
                "city", Backend.text(activity, "city"),
                "startCity", Backend.text(activity, "startCity"),
                "flagName", Backend.text(activity, "flagName"),
                "time", Backend.text(activity, "time"),
                "totalday", (int) Backend.number(activity, "totalday"),
                "username", author != null ? Backend.text(author, "nickname") : Backend.text(activity, "username"),
                "price", amount(Backend.number(activity, "price")),
                "surplusCarNum", (int) Backend.number(activity, "surplusCarNum"),
                "surplusPersonNum", (int) Backend.number(activity, "surplusPersonNum"),
                "albumcontent", Backend.pictures(activity.get("albumcontent")));
    }

    /** The signed-in user's page: grade from the points, profile, guide state, passwords set. */
    private Object userInfo(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        int points = (int) Backend.number(user, "historyTotalJifen");
        JsonObject grade = null;
        JsonObject next = null;
        for (JsonElement element : backend.catalogue("grades").getAsJsonArray()) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("min").getAsInt() <= points) {
                grade = candidate;
            } else if (next == null) {
                next = candidate;
            }
        }
        long vipEnd = (long) Backend.number(user, "vipEndTime");
        return Backend.ok(Backend.obj(
                "groupInfo", Backend.obj(
                        "groupId", grade.get("groupId").getAsInt(),
                        "groupName", grade.get("groupName").getAsString(),
                        "historyTotalJifen", points,
                        "creditshigher", (next != null ? next : grade).get("min").getAsInt(),
                        "useJifen", (int) Backend.number(user, "useJifen")),
                "info", Backend.obj(
                        "uid", Backend.text(user, "id"),
                        "istour", (int) Backend.number(user, "istour"),
                        "isVipMemebers", vipEnd > System.currentTimeMillis() / 1000 ? 1 : 0,
                        "vipEndTime", vipEnd,
                        "pic", Backend.text(user, "pic"),
                        "sex", Backend.text(user, "sex"),
                        "linkman", Backend.text(user, "linkman"),
                        "nickname", Backend.text(user, "nickname"),
                        "mobile", Backend.text(user, "phone")),
                "tour", Backend.obj("flag", Backend.text(user, "tourFlag")),
                "ispwd", Backend.text(user, "password").isEmpty() ? 0 : 1,
                "ispaypwd", Backend.text(user, "paypwd").isEmpty() ? 0 : 1));
    }

    /** For each kind of system message: the newest one's caption and the unread count. */
    private Object messageIndex(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<Object> kinds = new ArrayList<>();
        int unread = 0;
        for (JsonElement kind : backend.catalogue("messageKinds").getAsJsonArray()) {
            String sortId = field(kind, "sortId");
            String caption = field(kind, "empty");
            int kindUnread = 0;
            for (Map<String, Object> message : store.table("messages")) {
                if (Backend.text(message, "userId").equals(Backend.text(user, "id"))
                        && sortId.equals(Backend.text(message, "sortId"))) {
                    caption = Backend.text(message, "caption");
                    if (Backend.number(message, "isRead") != 1) {
                        kindUnread++;
                    }
                }
            }
            unread += kindUnread;
            kinds.add(Backend.obj("sortId", sortId, "caption", caption, "unread_total", kindUnread));
        }
        return Backend.ok(Backend.obj("unread_total", unread, "list", kinds));
    }

    /** The chat token of a user ("userId"), made once and kept as the user's "rongToken". */
    private Object chatToken(Backend.Req req) {
        Map<String, Object> user = store.find("users", req.get("userId"));
        if (user == null) {
            return Backend.fail(1001, "用户不存在");
        }
        if (Backend.text(user, "rongToken").isEmpty()) {
            user.put("rongToken", UUID.randomUUID().toString().replace("-", ""));
        }
        return Backend.ok(Backend.obj("token", Backend.text(user, "rongToken")));
    }
}
