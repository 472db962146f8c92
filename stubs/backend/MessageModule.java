/*
 * Part of the backend stand-in (see Backend): the message centre (the v2 message API), the chat's
 * server side (group details, leaving a group, messages published into a private chat), scanned
 * codes and share callbacks.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Messages are the records of the "messages" table (see StartModule): userId, sortId ("1" system,
 * "2" wallet, "3" activity), caption, content, addTime, isRead, and optionally urltitle (label of
 * the message's link), data (the page the message opens: className and params) and extraData (of
 * a wallet message: type, cash, accountlog_id).
 * <p>
 * A chat group is a record of "chatGroups": groupname, sortid ("5" the group of an invitation,
 * whose id is captionid), members (user ids); leaving an invitation (AppointmentModule's
 * appointmentenroll&a=cancel) takes its user out of that group too. What the app publishes into a
 * private chat goes to "chatMessages", what it scans to "scans", the shares it reports to
 * "shares".
 */
final class MessageModule {
    private static final String MESSAGE_API = "v2/api/m/message/";
    /** Messages a page of the message list holds. */
    private static final int PAGE_SIZE = 10;
    /** The reply code of a page with no messages. */
    private static final int NO_DATA = 1005;
    private static final int FAILED = 1001;

    private final Backend backend;
    private final Store store;

    private MessageModule(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        MessageModule module = new MessageModule(backend);
        backend.onPath(MESSAGE_API + "message_overview", module::overview);
        backend.onPath(MESSAGE_API + "message_list", module::messageList);
        backend.onPath(MESSAGE_API + "delete_my_message", module::deleteMessage);
        backend.onPath(MESSAGE_API + "clear_my_message", module::clearMessages);
        backend.on("rongcloud", "getGroupInfo", module::groupInfo);
        backend.on("rongcloud", "groupQuit", module::groupQuit);
        backend.on("rongcloud", "publishPrivate", module::publishPrivate);
        backend.on("camera", "index", module::scan);
        backend.on("share", "callback", module::shareCallback);
    }

    /** The message centre's rows: the same counts as messagesystem&a=index. */
    private Object overview(Backend.Req req) {
        Backend.Req index = new Backend.Req("");
        index.fields.putAll(req.fields);
        index.fields.put("m", "messagesystem");
        index.fields.put("a", "index");
        return backend.answer(index);
    }

    /**
     * One page ("page" from 1) of the user's messages of one kind ("sortId"), newest first; the
     * messages listed count as read. A page with none has code 1005.
     */
    private Object messageList(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        List<Map<String, Object>> mine = messages(user, req.get("sortId"));
        Collections.reverse(mine);
        List<Map<String, Object>> shown = Backend.page(mine, req, PAGE_SIZE);
        if (shown.isEmpty()) {
            return Backend.fail(NO_DATA, "暂无消息");
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> message : shown) {
            message.put("isRead", 1);
            items.add(Backend.obj(
                    "id", Backend.text(message, "id"),
                    "caption", Backend.text(message, "caption"),
                    "content", Backend.text(message, "content"),
                    "addTime", Backend.text(message, "addTime"),
                    "urltitle", Backend.text(message, "urltitle"),
                    "data", message.get("data"),
                    "extraData", message.get("extraData")));
        }
        return Backend.ok(Backend.obj("list", items));
    }

    /** Deletes one of the user's messages ("id"). */
    private Object deleteMessage(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> message = store.find("messages", req.get("id"));
        if (message == null || !Backend.text(message, "userId").equals(Backend.text(user, "id"))) {
            return Backend.fail(FAILED, "消息不存在");
        }
        store.table("messages").remove(message);
        return Backend.done("删除成功");
    }

    /** Deletes all the user's messages of one kind ("sortId"). */
    private Object clearMessages(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        store.table("messages").removeAll(messages(user, req.get("sortId")));
        return Backend.done("清空成功");
    }

    private List<Map<String, Object>> messages(Map<String, Object> user, String sortId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> message : store.table("messages")) {
            if (Backend.text(message, "userId").equals(Backend.text(user, "id"))
                    && sortId.equals(Backend.text(message, "sortId"))) {
                found.add(message);
            }
        }
        return found;
    }

    /** A chat group ("groupId") and its members. */
    private Object groupInfo(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        Map<String, Object> group = store.find("chatGroups", req.get("groupId"));
        if (group == null) {
            return Backend.fail(FAILED, "群组不存在");
        }
        List<Object> users = new ArrayList<>();
        for (String id : members(group)) {
            Map<String, Object> member = store.find("users", id);
            if (member != null) {
                users.add(Backend.obj(
                        "uid", id,
                        "nickname", Backend.text(member, "nickname"),
                        "pic", Backend.text(member, "pic")));
            }
        }
        return Backend.ok(Backend.obj(
                "groupInfo", Backend.obj(
                        "groupname", Backend.text(group, "groupname"),
                        "sortid", Backend.text(group, "sortid"),
                        "captionid", Backend.text(group, "captionid")),
                "userList", users));
    }

    /** The user leaves the chat group "groupId". */
    private Object groupQuit(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        Map<String, Object> group = store.find("chatGroups", req.get("groupId"));
        List<String> members = group == null ? new ArrayList<>() : members(group);
        if (!members.remove(Backend.text(user, "id"))) {
            return Backend.fail(FAILED, "你不在该群中");
        }
        group.put("members", members);
        return Backend.done("已退出该群");
    }

    private static List<String> members(Map<String, Object> group) {
        List<String> members = new ArrayList<>();
        Object value = group.get("members");
        if (value instanceof List) {
            for (Object id : (List<?>) value) {
                members.add(String.valueOf(id));
            }
        }
        return members;
    }

    /**
     * A message published into the private chat of the signed-in user ("toUserId") with
     * "fromUserId", about the activity "actId".
     */
    private Object publishPrivate(Backend.Req req) {
        if (backend.user(req) == null) {
            return Backend.loginLost();
        }
        store.add("chatMessages", Backend.obj(
                "fromUserId", req.get("fromUserId"),
                "toUserId", req.get("toUserId"),
                "content", req.get("content"),
                "actId", req.get("actId")));
        return Backend.ok(null);
    }

    /**
     * A scanned code ("content"), kept with the user who scanned it: a link is opened
     * (redirectTo); any other text is not a code the server knows.
     */
    private Object scan(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        String content = req.get("content").trim();
        store.add("scans", Backend.obj("userId", Backend.text(user, "id"), "content", content));
        if (content.startsWith("http://") || content.startsWith("https://")) {
            return Backend.ok(Backend.obj("action", "redirectTo", "url", content));
        }
        Map<String, Object> reply = Backend.fail(FAILED, "无法识别的二维码");
        reply.put("data", Backend.obj("action", "none", "url", ""));
        return reply;
    }

    /** The user shared the page of a thing ("type", "id"). */
    private Object shareCallback(Backend.Req req) {
        Map<String, Object> user = backend.user(req);
        if (user == null) {
            return Backend.loginLost();
        }
        store.add("shares", Backend.obj("userId", Backend.text(user, "id"), "type", req.get("type"),
                "aboutId", req.get("id")));
        return Backend.ok(null);
    }
}
