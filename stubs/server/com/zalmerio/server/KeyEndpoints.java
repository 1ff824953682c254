// Stand-in for the smart-lock REST server's key endpoints (part of SherlockServer): keys an account
// shares to other accounts on its lock (identity, access time rules, status, alias, offline and
// notify switches), the lock's users and visitors computed from those keys, the lock's operation
// log, and the lock's smart keys. A key's access time (access_type 1 permanent, 3 weekly rules
// {"3":{"<day 1-7>":{"start":"HH:mm","end":"HH:mm"}}}, 5 temporary {"5":{"start":s,"end":s}} in epoch
// seconds) decides whether its holder may open the lock now (DeviceEndpoints' device auth asks).
// Flags: "1" success, "00000" token invalid, "10006" bad parameters, "20001" number not registered,
// "77777" no such data, "99999" not allowed on this lock.
package com.zalmerio.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class KeyEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NOT_REGISTERED = "20001";
    private static final String NO_DATA = "77777";
    private static final String NO_PERMISSION = "99999";

    /** IdentityType codes. */
    private static final String ADMIN = "1";
    private static final String MASTER = "3";
    private static final String VISITOR = "5";
    /** VisitorStatus codes. */
    private static final String NORMAL = "1";
    private static final String DISABLED = "9";
    /** AccessTimeType codes. */
    private static final String FOREVER = "1";
    private static final String OFTEN = "3";
    private static final String TEMP = "5";

    private static final Gson GSON = new Gson();

    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    private final DeviceHomeEndpoints mDeviceHome;
    private final List<Key> mKeys = new ArrayList<>();
    /** Smart keys (fobs) of each lock by lock id, each as SmartKeyInfo carries it. */
    private final Map<String, List<Map<String, Object>>> mSmartKeys = new LinkedHashMap<>();
    private int mNextKeyId = 5001;

    /** One key: what an account holds on a lock, given by another account. */
    public static final class Key {
        public final String keyId;
        public final String lockId;
        public final String uid;
        public final String fromUid;
        public String name;
        public String identity;
        public String accessType;
        public String rules;
        /** VisitorStatus of the holder on the lock (normal or disabled). */
        public String status = NORMAL;
        public String alias;
        public String offline;
        public String notify;

        Key(String keyId, String lockId, String uid, String fromUid) {
            this.keyId = keyId;
            this.lockId = lockId;
            this.uid = uid;
            this.fromUid = fromUid;
        }
    }

    KeyEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices, DeviceHomeEndpoints deviceHome) {
        mUsers = users;
        mDevices = devices;
        mDeviceHome = deviceHome;
        devices.mKeys = this;
        deviceHome.mKeys = this;
        for (String filter : new String[]{"", "admin", "host", "guest"}) {
            server.add("GET", "/visitor/userlist/" + filter, r -> userList(r, filter));
        }
        server.add("GET", "/visitor/projectlist", this::projectVisitors);
        server.add("GET", "/visitor/info", this::visitorInfo);
        server.add("POST", "/visitor/edit", this::editVisitor);
        server.add("POST", "/visitor/del", this::deleteVisitors);
        server.add("GET", "/key/userlist", this::userKeys);
        server.add("GET", "/key/projectlist", this::projectKeys);
        server.add("POST", "/key/share", this::share);
        server.add("POST", "/key/edit", this::editKey);
        server.add("POST", "/key/del", this::deleteKeys);
        server.add("GET", "/lockmsg/list", this::lockLog);
        server.add("GET", "/skey/list", this::smartKeys);
    }

    /** The keys held on this lock, oldest first. */
    public synchronized List<Key> keysOf(String lockId) {
        List<Key> keys = new ArrayList<>();
        for (Key key : mKeys) {
            if (key.lockId.equals(lockId)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The smart keys of a lock (for the smart-key endpoints to fill), made on first use. */
    List<Map<String, Object>> smartKeysOf(String lockId) {
        return mSmartKeys.computeIfAbsent(lockId, id -> new ArrayList<>());
    }

    /** The keys this account holds on this lock. */
    List<Key> held(String uid, String lockId) {
        List<Key> keys = new ArrayList<>();
        for (Key key : mKeys) {
            if (key.uid.equals(uid) && key.lockId.equals(lockId)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The added locks on which this account holds a key. */
    List<DeviceEndpoints.Registration> sharedTo(String uid) {
        List<DeviceEndpoints.Registration> locks = new ArrayList<>();
        for (Key key : mKeys) {
            DeviceEndpoints.Registration device = mDevices.byLockId(key.lockId);
            if (key.uid.equals(uid) && device != null && !locks.contains(device)) {
                locks.add(device);
            }
        }
        return locks;
    }

    /** The highest identity among the account's keys on the lock (admin before master before visitor), or null. */
    String identityOn(String uid, String lockId) {
        String best = null;
        for (Key key : held(uid, lockId)) {
            if (best == null || Integer.parseInt(key.identity) < Integer.parseInt(best)) {
                best = key.identity;
            }
        }
        return best;
    }

    /** The account's status on the lock: disabled when every key it holds there is disabled. */
    String statusOn(String uid, String lockId) {
        List<Key> keys = held(uid, lockId);
        for (Key key : keys) {
            if (!DISABLED.equals(key.status)) {
                return NORMAL;
            }
        }
        return keys.isEmpty() ? null : DISABLED;
    }

    /** Whether the account may open the lock now through a key it holds (enabled, within its access time). */
    boolean mayOpenNow(String uid, String lockId) {
        long now = System.currentTimeMillis();
        for (Key key : held(uid, lockId)) {
            if (!DISABLED.equals(key.status) && withinAccessTime(key, now)) {
                return true;
            }
        }
        return false;
    }

    static boolean withinAccessTime(Key key, long nowMs) {
        if (FOREVER.equals(key.accessType)) {
            return true;
        }
        try {
            JsonObject rules = GSON.fromJson(key.rules, JsonObject.class);
            if (TEMP.equals(key.accessType)) {
                JsonObject range = rules.getAsJsonObject(TEMP);
                long now = nowMs / 1000;
                return now >= Long.parseLong(range.get("start").getAsString())
                        && now <= Long.parseLong(range.get("end").getAsString());
            }
            if (OFTEN.equals(key.accessType)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nowMs);
                // Monday is day 1, Sunday day 7.
                int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                JsonElement today = rules.getAsJsonObject(OFTEN).get(String.valueOf(day));
                if (today == null) {
                    return false;
                }
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                return minute >= minutes(today.getAsJsonObject().get("start").getAsString())
                        && minute <= minutes(today.getAsJsonObject().get("end").getAsString());
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Whether the rules are readable for the access type and a temporary range does not end before it starts. */
    private static boolean validRules(String accessType, String rules) {
        if (FOREVER.equals(accessType)) {
            return true;
        }
        try {
            JsonObject parsed = GSON.fromJson(rules, JsonObject.class);
            if (TEMP.equals(accessType)) {
                JsonObject range = parsed.getAsJsonObject(TEMP);
                return Long.parseLong(range.get("start").getAsString()) < Long.parseLong(range.get("end").getAsString());
            }
            if (OFTEN.equals(accessType)) {
                JsonObject days = parsed.getAsJsonObject(OFTEN);
                for (Map.Entry<String, JsonElement> day : days.entrySet()) {
                    int d = Integer.parseInt(day.getKey());
                    JsonObject time = day.getValue().getAsJsonObject();
                    if (d < 1 || d > 7 || minutes(time.get("start").getAsString()) >= minutes(time.get("end").getAsString())) {
                        return false;
                    }
                }
                return days.size() > 0;
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    private static Map<String, Object> tokenInvalid() {
        return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
    }

    private static Map<String, Object> notAllowed() {
        return SherlockServer.reply(NO_PERMISSION, "not allowed on this lock", null);
    }

    /** The caller's identity on the lock: admin for its adder, else its key's, else null. */
    private String callerIdentity(String uid, DeviceEndpoints.Registration device) {
        return uid.equals(device.ownerUid) ? ADMIN : identityOn(uid, device.lockId);
    }

    /** Admins and masters manage the lock's users. */
    private boolean manages(String uid, DeviceEndpoints.Registration device) {
        String identity = callerIdentity(uid, device);
        return ADMIN.equals(identity) || MASTER.equals(identity);
    }

    private Key keyById(String keyId) {
        for (Key key : mKeys) {
            if (key.keyId.equals(keyId)) {
                return key;
            }
        }
        return null;
    }

    /** One user of a lock as VisitorInfo carries it, from the keys the user holds there. */
    private Map<String, Object> visitor(String uid, String lockId) {
        List<Key> keys = held(uid, lockId);
        Key first = keys.get(0);
        Map<String, Object> account = mUsers.infoOf(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", uid);
        data.put("user_name", account.get("name") != null ? account.get("name") : account.get("mobile"));
        data.put("user_pic", account.get("pic"));
        data.put("mobile", account.get("mobile"));
        data.put("identity", identityOn(uid, lockId));
        data.put("from_user_id", first.fromUid);
        data.put("visitor_alias", first.alias != null ? first.alias : first.name);
        data.put("status", statusOn(uid, lockId));
        data.put("notify", first.notify);
        data.put("offline", first.offline);
        data.put("mac_address", "");
        return data;
    }

    /** The lock's users (one row each) whose keys match. */
    private List<Map<String, Object>> visitors(String lockId, java.util.function.Predicate<Key> match) {
        List<String> uids = new ArrayList<>();
        for (Key key : mKeys) {
            if (key.lockId.equals(lockId) && match.test(key) && !uids.contains(key.uid)) {
                uids.add(key.uid);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : uids) {
            rows.add(visitor(uid, lockId));
        }
        return rows;
    }

    /** A page of rows, with the envelope's pagination. */
    private static Map<String, Object> page(List<Map<String, Object>> all, SherlockServer.Request request) {
        int count;
        int page;
        try {
            count = request.param("count") == null ? 50 : Integer.parseInt(request.param("count"));
            page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        } catch (NumberFormatException e) {
            count = -1;
            page = -1;
        }
        if (count < 1 || page < 1) {
            return SherlockServer.reply(BAD_PARAMS, "count and page must be positive", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            data.add(all.get(i));
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("current_page", page);
        pagination.put("per_page", count);
        pagination.put("total_count", all.size());
        Map<String, Object> envelope = SherlockServer.ok(data);
        envelope.put("pagination", pagination);
        return envelope;
    }

    /**
     * GET /visitor/userlist/{identity}?token&count&page&lock_id&user_id: the lock's users holding a
     * key that user_id gave, of the identity (admin, host = master, guest = visitor; empty = any).
     */
    private Map<String, Object> userList(SherlockServer.Request request, String filter) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || callerIdentity(uid, device) == null) {
            return notAllowed();
        }
        String from = request.param("user_id");
        String identity = "admin".equals(filter) ? ADMIN : "host".equals(filter) ? MASTER : "guest".equals(filter) ? VISITOR : null;
        return page(visitors(device.lockId, key -> (from == null || from.equals(key.fromUid))
                && (identity == null || identity.equals(key.identity))), request);
    }

    /** GET /visitor/projectlist?token&project_id&lock_id&status: the lock's users with this status. */
    private Map<String, Object> projectVisitors(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || !manages(uid, device)) {
            return notAllowed();
        }
        String status = request.param("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : visitors(device.lockId, key -> true)) {
            if (status == null || status.isEmpty() || status.equals(row.get("status"))) {
                rows.add(row);
            }
        }
        return SherlockServer.ok(rows);
    }

    /** GET /visitor/info?token&lock_id&visitor_id */
    private Map<String, Object> visitorInfo(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        String visitorId = request.param("visitor_id");
        if (device == null || callerIdentity(uid, device) == null || (!uid.equals(visitorId) && !manages(uid, device))) {
            return notAllowed();
        }
        if (visitorId == null || held(visitorId, device.lockId).isEmpty()) {
            return SherlockServer.reply(NO_DATA, "no such user on the lock", null);
        }
        return SherlockServer.ok(visitor(visitorId, device.lockId));
    }

    /** POST /visitor/edit {token, lock_id, visitor_id, visitor_alias, visitor_status, offline, notify} */
    private Map<String, Object> editVisitor(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || !manages(uid, device)) {
            return notAllowed();
        }
        List<Key> keys = held(String.valueOf(request.param("visitor_id")), device.lockId);
        if (keys.isEmpty()) {
            return SherlockServer.reply(NO_DATA, "no such user on the lock", null);
        }
        String status = request.param("visitor_status");
        if (status != null && !NORMAL.equals(status) && !DISABLED.equals(status)) {
            return SherlockServer.reply(BAD_PARAMS, "visitor_status must be 1 or 9", null);
        }
        for (Key key : keys) {
            if (request.param("visitor_alias") != null) {
                key.alias = request.param("visitor_alias");
            }
            if (status != null) {
                key.status = status;
            }
            if (request.param("offline") != null) {
                key.offline = request.param("offline");
            }
            if (request.param("notify") != null) {
                key.notify = request.param("notify");
            }
        }
        return SherlockServer.ok(null);
    }

    /** POST /visitor/del {token, lock_id, visitor_ids}: the users lose every key on the lock. */
    private Map<String, Object> deleteVisitors(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        String ids = request.param("visitor_ids");
        if (device == null || !manages(uid, device)) {
            return notAllowed();
        }
        if (ids == null || ids.isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "visitor_ids is empty", null);
        }
        for (String visitorId : ids.split(",")) {
            mKeys.removeAll(held(visitorId.trim(), device.lockId));
        }
        return SherlockServer.ok(null);
    }

    /** A key as KeyInfo carries it. */
    private Map<String, Object> keyInfo(Key key) {
        Map<String, Object> from = mUsers.infoOf(key.fromUid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("identity", key.identity);
        data.put("key_id", key.keyId);
        data.put("key_name", key.name);
        data.put("from_user_id", key.fromUid);
        data.put("from_user_name", from.get("name") != null ? from.get("name") : from.get("mobile"));
        data.put("from_user_alias", "");
        data.put("access_type", key.accessType);
        data.put("rules", key.rules);
        data.put("status", key.status);
        return data;
    }

    /** GET /key/userlist?token&lock_id&user_id&project_id: the user's keys on the lock. */
    private Map<String, Object> userKeys(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        String userId = request.param("user_id") == null ? uid : request.param("user_id");
        if (device == null || callerIdentity(uid, device) == null || (!uid.equals(userId) && !manages(uid, device))) {
            return notAllowed();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Key key : held(userId, device.lockId)) {
            rows.add(keyInfo(key));
        }
        return SherlockServer.ok(rows);
    }

    /** GET /key/projectlist?token&lock_id&status: the lock's keys with this status. */
    private Map<String, Object> projectKeys(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || !manages(uid, device)) {
            return notAllowed();
        }
        String status = request.param("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Key key : keysOf(device.lockId)) {
            if (status == null || status.isEmpty() || status.equals(key.status)) {
                rows.add(keyInfo(key));
            }
        }
        return SherlockServer.ok(rows);
    }

    /**
     * POST /key/share {token, project_id, lock_ids, mobiles, c_code, name, identity, access_type,
     * rules, offline, notify}: each registered number gets a key on each lock.
     */
    private Map<String, Object> share(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        String lockIds = request.param("lock_ids");
        String mobiles = request.param("mobiles");
        String cCode = request.param("c_code");
        String identity = request.param("identity");
        String accessType = request.param("access_type");
        String rules = request.param("rules");
        if (lockIds == null || lockIds.isEmpty() || mobiles == null || mobiles.trim().isEmpty() || cCode == null
                || !(ADMIN.equals(identity) || MASTER.equals(identity) || VISITOR.equals(identity))
                || !validRules(accessType, rules)) {
            return SherlockServer.reply(BAD_PARAMS, "lock_ids, mobiles, c_code, identity, access_type or rules are wrong", null);
        }
        List<DeviceEndpoints.Registration> locks = new ArrayList<>();
        for (String lockId : lockIds.split(",")) {
            DeviceEndpoints.Registration device = mDevices.byLockId(lockId.trim());
            if (device == null || !manages(uid, device)
                    // Only the lock's adder gives admin keys; a master gives visitor keys.
                    || (!uid.equals(device.ownerUid) && !(MASTER.equals(callerIdentity(uid, device)) && VISITOR.equals(identity)))) {
                return notAllowed();
            }
            locks.add(device);
        }
        List<String> receivers = new ArrayList<>();
        for (String mobile : mobiles.split(",")) {
            UserEndpoints.Account account = mUsers.byNumber(cCode.replace("+", ""), mobile.trim());
            if (account == null) {
                return SherlockServer.reply(NOT_REGISTERED, "+" + cCode + " " + mobile.trim() + " is not registered", null);
            }
            if (account.uid.equals(uid)) {
                return SherlockServer.reply(BAD_PARAMS, "a key cannot be shared to oneself", null);
            }
            receivers.add(account.uid);
        }
        for (DeviceEndpoints.Registration device : locks) {
            for (String receiver : receivers) {
                if (receiver.equals(device.ownerUid)) {
                    return SherlockServer.reply(BAD_PARAMS, "the account added the lock itself", null);
                }
                Key key = new Key(String.valueOf(mNextKeyId++), device.lockId, receiver, uid);
                key.name = request.param("name");
                key.identity = identity;
                key.accessType = accessType;
                key.rules = rules == null ? "" : rules;
                key.offline = request.param("offline");
                key.notify = request.param("notify");
                mKeys.add(key);
            }
        }
        return SherlockServer.ok(null);
    }

    /** POST /key/edit {token, key_id, identity, access_type, rules, project_id} */
    private Map<String, Object> editKey(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        Key key = keyById(String.valueOf(request.param("key_id")));
        if (key == null) {
            return SherlockServer.reply(NO_DATA, "no such key", null);
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(key.lockId);
        if (device == null || !manages(uid, device)) {
            return notAllowed();
        }
        String identity = request.param("identity");
        String accessType = request.param("access_type") != null ? request.param("access_type") : key.accessType;
        String rules = request.param("rules") != null ? request.param("rules") : key.rules;
        if ((identity != null && !(ADMIN.equals(identity) || MASTER.equals(identity) || VISITOR.equals(identity)))
                || !validRules(accessType, rules)) {
            return SherlockServer.reply(BAD_PARAMS, "identity, access_type or rules are wrong", null);
        }
        if (identity != null) {
            key.identity = identity;
        }
        key.accessType = accessType;
        key.rules = rules;
        return SherlockServer.ok(null);
    }

    /** POST /key/del {token, key_ids} */
    private Map<String, Object> deleteKeys(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        String ids = request.param("key_ids");
        if (ids == null || ids.isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "key_ids is empty", null);
        }
        List<Key> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            Key key = keyById(id.trim());
            if (key == null) {
                return SherlockServer.reply(NO_DATA, "no such key " + id, null);
            }
            DeviceEndpoints.Registration device = mDevices.byLockId(key.lockId);
            if (device == null || !manages(uid, device)) {
                return notAllowed();
            }
            gone.add(key);
        }
        mKeys.removeAll(gone);
        return SherlockServer.ok(null);
    }

    /**
     * GET /lockmsg/list?token&count&page&lock_id[&action&operator&start_time&end_time]: the lock's
     * operations by every account, newest first.
     */
    private Map<String, Object> lockLog(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || callerIdentity(uid, device) == null) {
            return notAllowed();
        }
        String action = request.param("action");
        String operator = request.param("operator");
        String start = request.param("start_time");
        String end = request.param("end_time");
        List<DeviceHomeEndpoints.LogEntry> entries = new ArrayList<>();
        try {
            for (DeviceHomeEndpoints.LogEntry entry : mDeviceHome.logOf(device.lockId)) {
                if ((action == null || action.equals(entry.action))
                        && (operator == null || operator.equals(entry.operatorUid))
                        && (start == null || Long.parseLong(entry.time) >= Long.parseLong(start))
                        && (end == null || Long.parseLong(entry.time) <= Long.parseLong(end))) {
                    entries.add(entry);
                }
            }
        } catch (NumberFormatException e) {
            return SherlockServer.reply(BAD_PARAMS, "start_time and end_time are epoch seconds", null);
        }
        entries.sort(Comparator.comparingLong((DeviceHomeEndpoints.LogEntry e) -> Long.parseLong(e.time))
                .thenComparingInt(e -> Integer.parseInt(e.msgId)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DeviceHomeEndpoints.LogEntry entry : entries) {
            Map<String, Object> operatorInfo = mUsers.infoOf(entry.operatorUid);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("msg_id", entry.msgId);
            msg.put("operator_user_id", entry.operatorUid);
            msg.put("operator_pic", operatorInfo.get("pic"));
            msg.put("operator_name", operatorInfo.get("name") != null ? operatorInfo.get("name") : operatorInfo.get("mobile"));
            msg.put("operator_mobile", operatorInfo.get("mobile"));
            msg.put("target_user_id", null);
            msg.put("target_name", null);
            msg.put("target_mobile", null);
            msg.put("lock_name", device.name);
            msg.put("action", entry.action);
            msg.put("msg_time", entry.time);
            rows.add(msg);
        }
        return page(rows, request);
    }

    /** GET /skey/list?token&lock_id */
    private Map<String, Object> smartKeys(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || callerIdentity(uid, device) == null) {
            return notAllowed();
        }
        return SherlockServer.ok(new ArrayList<>(smartKeysOf(device.lockId)));
    }
}
