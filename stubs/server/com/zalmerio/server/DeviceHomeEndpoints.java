// Stand-in for the smart-lock REST server's device home endpoints (part of SherlockServer): the
// account's list of locks, one lock's info, settings and the caller's identity on it, the operation
// log the app uploads and the log centre over all the account's locks.
// A lock is on an account's list when that account added it (DeviceEndpoints); settings start as
// a new lock of its model leaves the factory. Flags: "1" success, "00000" token invalid, "10006"
// bad parameters, "77777" no such data, "99999" the lock is not on the caller's list.
package com.zalmerio.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceHomeEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NO_DATA = "77777";
    private static final String NO_PERMISSION = "99999";

    private static final Gson GSON = new Gson();

    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    /** Settings of each lock by lock id (the values DeviceSettingsResp carries), made on first read. */
    private final Map<String, Map<String, String>> mSettings = new LinkedHashMap<>();
    /** The operation log, oldest first. */
    private final List<LogEntry> mLog = new ArrayList<>();
    private int mNextMsgId = 1;
    /** The keys shared on the locks (set by KeyEndpoints). */
    KeyEndpoints mKeys;

    /** One uploaded operation on a lock. */
    public static final class LogEntry {
        public final String msgId;
        public final String lockId;
        public final String operatorUid;
        public final String action;
        public final String time;

        LogEntry(String msgId, String lockId, String operatorUid, String action, String time) {
            this.msgId = msgId;
            this.lockId = lockId;
            this.operatorUid = operatorUid;
            this.action = action;
            this.time = time;
        }
    }

    DeviceHomeEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices) {
        mUsers = users;
        mDevices = devices;
        server.add("GET", "/device/mylist", this::myList);
        server.add("GET", "/device/info", this::info);
        server.add("GET", "/device/settings", this::settings);
        server.add("GET", "/device/supreme", this::supreme);
        server.add("GET", "/device/info/project", this::projectInfo);
        server.add("POST", "/lockmsg/upload", this::upload);
        server.add("GET", "/lockmsg/central", this::central);
    }

    /** The operations logged on this lock, oldest first. */
    public synchronized List<LogEntry> logOf(String lockId) {
        List<LogEntry> entries = new ArrayList<>();
        for (LogEntry entry : mLog) {
            if (entry.lockId.equals(lockId)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The locks on an account's list: those it added, then those on which it holds a shared key. */
    List<DeviceEndpoints.Registration> listOf(String uid) {
        List<DeviceEndpoints.Registration> locks = mDevices.ownedBy(uid);
        locks.removeIf(PartsEndpoints::isPart);
        if (mKeys != null) {
            locks.addAll(mKeys.sharedTo(uid));
        }
        return locks;
    }

    /** The lock with this id on the account's list, or null. */
    DeviceEndpoints.Registration onListOf(String uid, String lockId) {
        for (DeviceEndpoints.Registration device : listOf(uid)) {
            if (device.lockId.equals(lockId)) {
                return device;
            }
        }
        return null;
    }

    /** The stored settings of a lock (for the settings endpoints to change), made on first use. */
    Map<String, String> settingsOf(DeviceEndpoints.Registration device) {
        Map<String, String> settings = mSettings.get(device.lockId);
        if (settings == null) {
            settings = new LinkedHashMap<>();
            settings.put("autolock", "3");
            settings.put("rotation", "1");
            settings.put("battery", "");
            settings.put("battery_status", "0");
            // An S lock must be adjusted and tested once it is added; the other models need not.
            settings.put("tested", device.spec.isSModel() ? "3" : "1");
            settings.put("firmware_code", device.spec.firmwareVersion);
            settings.put("allow_init", "1");
            settings.put("key_tiptop", "3");
            settings.put("key_horizontality", "3");
            settings.put("slide_bar", "1");
            settings.put("security_mode", "3");
            settings.put("update_time", device.updateTime);
            mSettings.put(device.lockId, settings);
        }
        return settings;
    }

    private static Map<String, Object> tokenInvalid() {
        return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
    }

    private static Map<String, Object> notOnList() {
        return SherlockServer.reply(NO_PERMISSION, "the lock is not on this account's list", null);
    }

    private static int intParam(SherlockServer.Request request, String name, int otherwise) {
        try {
            String value = request.param(name);
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One page of a list, with the envelope's pagination. */
    private static <T> Map<String, Object> page(List<T> all, SherlockServer.Request request, Transform<T> transform) {
        int count = intParam(request, "count", 20);
        int page = intParam(request, "page", 1);
        if (count < 1 || page < 1) {
            return SherlockServer.reply(BAD_PARAMS, "count and page must be positive", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            data.add(transform.apply(all.get(i)));
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("current_page", page);
        pagination.put("per_page", count);
        pagination.put("total_count", all.size());
        Map<String, Object> envelope = SherlockServer.ok(data);
        envelope.put("pagination", pagination);
        return envelope;
    }

    private interface Transform<T> {
        Map<String, Object> apply(T item);
    }

    /** A lock as DeviceInfoResp carries it, for the account with this uid. */
    Map<String, Object> deviceInfo(DeviceEndpoints.Registration device) {
        Map<String, String> settings = settingsOf(device);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lock_id", device.lockId);
        data.put("lock_name", device.name);
        data.put("lock_alias", "");
        data.put("battery", settings.get("battery"));
        data.put("battery_status", settings.get("battery_status"));
        data.put("mac_address", device.spec.mac);
        data.put("sn", device.spec.sn);
        data.put("plat", "");
        data.put("model", device.spec.model.getValue());
        data.put("md5_device_uuid", device.spec.md5uuid);
        data.put("tested", settings.get("tested"));
        data.put("init_user_id", device.ownerUid);
        data.put("project_id", "");
        data.put("property_id", "");
        data.put("node_name", "");
        data.put("status", "1");
        data.put("user_status", "1");
        data.put("notify", "1");
        data.put("offline", "3");
        data.put("update_time", device.updateTime);
        data.put("create_time", device.updateTime);
        return data;
    }

    /** GET /device/mylist?token&count&page */
    private Map<String, Object> myList(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        return page(listOf(uid), request, this::deviceInfo);
    }

    /** GET /device/info?token&lock_id&mac_address&sn_code */
    private Map<String, Object> info(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = onListOf(uid, String.valueOf(request.param("lock_id")));
        if (device == null) {
            return notOnList();
        }
        String mac = request.param("mac_address");
        String sn = request.param("sn_code");
        if ((mac != null && !mac.equalsIgnoreCase(device.spec.mac)) || (sn != null && !sn.equalsIgnoreCase(device.spec.sn))) {
            return SherlockServer.reply(BAD_PARAMS, "mac_address or sn_code is not the lock's", null);
        }
        return SherlockServer.ok(deviceInfo(device));
    }

    /** GET /device/settings?token&lock_id */
    private Map<String, Object> settings(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = onListOf(uid, String.valueOf(request.param("lock_id")));
        if (device == null) {
            return notOnList();
        }
        return SherlockServer.ok(new LinkedHashMap<String, Object>(settingsOf(device)));
    }

    /** GET /device/supreme?token&lock_id: the caller's identity on the lock (its adder is admin). */
    private Map<String, Object> supreme(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        DeviceEndpoints.Registration device = onListOf(uid, String.valueOf(request.param("lock_id")));
        if (device == null) {
            return notOnList();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("identity", uid.equals(device.ownerUid) ? "1" : mKeys.identityOn(uid, device.lockId));
        data.put("status", uid.equals(device.ownerUid) ? "1" : mKeys.statusOn(uid, device.lockId));
        return SherlockServer.ok(data);
    }

    /** GET /device/info/project?token&project_id&lock_id: no lock of this server is in a project. */
    private Map<String, Object> projectInfo(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        if (onListOf(uid, String.valueOf(request.param("lock_id"))) == null) {
            return notOnList();
        }
        return SherlockServer.reply(NO_DATA, "the lock is in no project " + request.param("project_id"), null);
    }

    /** POST /lockmsg/upload {token, data: MsgUploadData as JSON text} */
    private Map<String, Object> upload(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        JsonObject data;
        try {
            data = GSON.fromJson(request.param("data"), JsonObject.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null || !data.has("lock_id") || !data.has("action") || !data.has("log_time")) {
            return SherlockServer.reply(BAD_PARAMS, "data must hold lock_id, action and log_time", null);
        }
        String lockId = data.get("lock_id").getAsString();
        if (onListOf(uid, lockId) == null) {
            return notOnList();
        }
        mLog.add(new LogEntry(String.valueOf(mNextMsgId++), lockId, uid,
                data.get("action").getAsString(), data.get("log_time").getAsString()));
        return SherlockServer.ok(null);
    }

    /** GET /lockmsg/central?token&count&page[&action&start_time&end_time]: newest first. */
    private Map<String, Object> central(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return tokenInvalid();
        }
        Map<String, DeviceEndpoints.Registration> locks = new LinkedHashMap<>();
        for (DeviceEndpoints.Registration device : listOf(uid)) {
            locks.put(device.lockId, device);
        }
        String action = request.param("action");
        String start = request.param("start_time");
        String end = request.param("end_time");
        List<LogEntry> entries = new ArrayList<>();
        for (LogEntry entry : mLog) {
            if (locks.containsKey(entry.lockId)
                    && (action == null || action.equals(entry.action))
                    && (start == null || Long.parseLong(entry.time) >= Long.parseLong(start))
                    && (end == null || Long.parseLong(entry.time) <= Long.parseLong(end))) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparingLong((LogEntry e) -> Long.parseLong(e.time))
                .thenComparingInt(e -> Integer.parseInt(e.msgId)).reversed());
        return page(entries, request, entry -> {
            Map<String, Object> operator = mUsers.infoOf(entry.operatorUid);
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("msg_id", entry.msgId);
            msg.put("operator_user_id", entry.operatorUid);
            msg.put("operator_pic", operator.get("pic"));
            msg.put("operator_name", operator.get("name") != null ? operator.get("name") : operator.get("mobile"));
            msg.put("operator_mobile", operator.get("mobile"));
            msg.put("target_user_id", null);
            msg.put("target_name", null);
            msg.put("target_mobile", null);
            msg.put("lock_name", locks.get(entry.lockId).name);
            msg.put("action", entry.action);
            msg.put("msg_time", entry.time);
            return msg;
        });
    }
}
