/*
 * Part of the backend stand-in (see Backend): comments on an activity someone joined, given from
 * its order: the activity and the labels to pick, and the comment with its stars.
 */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * An activity order of the store's "orders" (LeaderModule's: id, order_id, userId, actId) names
 * the activity of "activities" (caption, starttime, endtime, totalday, userId: its leader) that is
 * commented; the user must be the order's or the activity's leader. The labels come from the
 * catalogue's "activityCommentMarks".
 * <p>
 * A comment is a record of "comments" with sortId "1": userId, sortId, captionId (the activity),
 * orderId, score (stars, 1 to 5), marks (label cids), content, album (picture addresses),
 * addTime (seconds). Comments of other sortIds are handed on to the handler registered before
 * this module.
 */
final class ActivityCommentModule {
    /** Comments of this sortId are about an activity. */
    static final String ACTIVITY_COMMENTS = "1";
    private static final String PICTURES = "https://images.example/comment/";
    private static final int FAILED = 1001;

    private final Backend backend;
    private final Store store;

    private ActivityCommentModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        ActivityCommentModule module = new ActivityCommentModule(backend);
        backend.on("myorder", "activityComment", module::commentPage);
        // the app asks for it as written, with a space: "a= sureComment"
        backend.on("myorder", " sureComment", module::stars);
        Function<Backend.Req, Object> otherCreate = backend.handler("comment", "create");
        backend.on("comment", "create", req -> ACTIVITY_COMMENTS.equals(req.get("sortId"))
                ? module.comment(req) : otherCreate == null ? null : otherCreate.apply(req));
    }

    /** The activity of the order "orderId" and the labels a comment can pick. */
    private Object commentPage(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, req.get("orderId"));
        if (order == null) {
            return Backend.fail(FAILED, "订单不存在");
        }
        Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
        List<Object> labels = new ArrayList<>();
        for (JsonElement mark : backend.catalogue("activityCommentMarks").getAsJsonArray()) {
            labels.add(mark);
        }
        return Backend.ok(Backend.obj(
                "actInfo", Backend.obj(
                        "id", Backend.text(activity, "id"),
                        "caption", Backend.text(activity, "caption"),
                        "starttime", Backend.text(activity, "starttime"),
                        "endtime", Backend.text(activity, "endtime"),
                        "totalday", (int) Backend.number(activity, "totalday")),
                "label", labels));
    }

    /** The stars and labels ("score", "markId") given to the activity of the order "orderId". */
    private Object stars(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, req.get("orderId"));
        if (order == null) {
            return Backend.fail(FAILED, "订单不存在");
        }
        keep(user, order, req, "", new ArrayList<>());
        return Backend.done("评价成功");
    }

    /**
     * A comment on the activity "captionId" of the order "orderId": stars, labels, text and the
     * pictures uploaded as "pic" files, each kept under a picture address of its own.
     */
    private Object comment(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> order = order(user, req.get("orderId"));
        if (order == null || !Backend.text(order, "actId").equals(req.get("captionId"))) {
            return Backend.fail(FAILED, "订单不存在");
        }
        List<String> album = new ArrayList<>();
        String id = store.newId();
        for (String file : req.get("pic").split(",")) {
            if (!file.trim().isEmpty()) {
                album.add(PICTURES + id + "-" + (album.size() + 1) + ".jpg");
            }
        }
        keep(user, order, req, req.get("content"), album);
        return Backend.done("评论成功");
    }

    private void keep(Map<String, Object> user, Map<String, Object> order, Backend.Req req, String content,
                      List<String> album) {
        List<String> marks = new ArrayList<>();
        for (String mark : req.get("markId").split(",")) {
            if (!mark.trim().isEmpty()) {
                marks.add(mark.trim());
            }
        }
        double score;
        try {
            score = Double.parseDouble(req.get("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        store.add("comments", Backend.obj(
                "userId", Backend.text(user, "id"),
                "sortId", ACTIVITY_COMMENTS,
                "captionId", Backend.text(order, "actId"),
                "orderId", Backend.text(order, "id"),
                "score", score,
                "marks", marks,
                "content", content,
                "album", album,
                "addTime", System.currentTimeMillis() / 1000));
    }

    /** The order by its id or its number, if it is the user's or of an activity the user leads. */
    private Map<String, Object> order(Map<String, Object> user, String key) {
        for (Map<String, Object> order : store.table("orders")) {
            if (key.equals(Backend.text(order, "id")) || key.equals(Backend.text(order, "order_id"))) {
                Map<String, Object> activity = store.find("activities", Backend.text(order, "actId"));
                String userId = Backend.text(user, "id");
                boolean mine = userId.equals(Backend.text(order, "userId")) || userId.equals(Backend.text(activity, "userId"));
                return mine && activity != null ? order : null;
            }
        }
        return null;
    }
}
