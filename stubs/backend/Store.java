/*
 * Part of the backend stand-in (see Backend): what the app posted, kept in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state: users and their tokens, and a table of records for each kind of thing
 * (routes, activities, comments, orders...). A record is a map of the fields that go out as JSON.
 */
public class Store {
    private final Backend backend;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    private int nextId = 1;

    Store(Backend backend) {
        this.backend = backend;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The records of one kind, in the order they were added. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record with a new "id" (unless it has one) and returns it. */
    public synchronized Map<String, Object> add(String table, Map<String, Object> record) {
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.putIfAbsent("id", newId());
        table(table).add(copy);
        return copy;
    }

    public synchronized Map<String, Object> find(String table, String id) {
        for (Map<String, Object> record : table(table)) {
            if (String.valueOf(record.get("id")).equals(id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Adds a user who can sign in with this phone and password. Other fields of the record, all
     * optional: linkman, pic, sex ("0" woman), paypwd, istour (1 a guide), tourFlag (guide
     * application: -1 rejected, 0 under review, 1 approved), vipEndTime (seconds),
     * historyTotalJifen and useJifen (points earned and points left).
     */
    public synchronized Map<String, Object> addUser(String phone, String password, String nickname) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("phone", phone);
        user.put("password", password);
        user.put("nickname", nickname);
        return add("users", user);
    }

    /** A user record by phone, or null. */
    public synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> user : table("users")) {
            if (phone.equals(user.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** Signs the user in: a new token that {@link #user(String)} knows. */
    public synchronized String signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, String.valueOf(user.get("id")));
        return token;
    }

    /** Ends the sign-in of a token. */
    public synchronized void signOut(String token) {
        tokens.remove(token);
    }

    /** The user a token belongs to, or null. */
    public synchronized Map<String, Object> user(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", id);
    }
}
