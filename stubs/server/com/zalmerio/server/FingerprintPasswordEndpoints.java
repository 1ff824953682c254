// Stand-in for the smart-lock REST server's fingerprint and keypad-password records (part of
// SherlockServer): the names the app gives to the fingerprints and passwords stored on a lock, by the
// lock's slot index (hardware_index). Only the lock's owner (DeviceEndpoints) reads and changes them.
// Flags: "1" success, "00000" token invalid, "10006" bad parameters, "99999" not the owner,
// "11111" not allowed (the slot has a record already), "44444" no such record.
package com.zalmerio.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FingerprintPasswordEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NO_PERMISSION = "99999";
    private static final String NOT_ALLOWED = "11111";
    private static final String NO_SUCH_RECORD = "44444";

    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    private final Kind mFingerprints = new Kind("fingerprint", 501);
    private final Kind mPasswords = new Kind("cryptogram", 701);

    /** One record: a named slot of a lock. */
    private static final class Record {
        String id;
        String lockId;
        String hardwareIndex;
        String name;
        String createTime;
        String operatorId;
    }

    /** The records of one kind (fingerprints or passwords) and their JSON field prefix. */
    private static final class Kind {
        final String prefix;
        final Map<String, Record> records = new LinkedHashMap<>();
        int nextId;

        Kind(String prefix, int firstId) {
            this.prefix = prefix;
            this.nextId = firstId;
        }
    }

    FingerprintPasswordEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices) {
        mUsers = users;
        mDevices = devices;
        for (Kind kind : new Kind[]{mFingerprints, mPasswords}) {
            server.add("GET", "/" + kind.prefix + "/list", r -> list(kind, r));
            server.add("POST", "/" + kind.prefix + "/add", r -> add(kind, r));
            server.add("POST", "/" + kind.prefix + "/edit", r -> edit(kind, r));
            server.add("POST", "/" + kind.prefix + "/del", r -> delete(kind, r));
        }
    }

    private static Map<String, String> names(Kind kind, String lockId) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Record record : kind.records.values()) {
            if (record.lockId.equals(lockId)) {
                names.put(record.hardwareIndex, record.name);
            }
        }
        return names;
    }

    /** The flag that refuses this account the lock, or null when it is the lock's owner. */
    private String refusal(String uid, String lockId) {
        if (uid == null) {
            return TOKEN_INVALID;
        }
        DeviceEndpoints.Registration lock = mDevices.byLockId(lockId);
        return lock == null || !uid.equals(lock.ownerUid) ? NO_PERMISSION : null;
    }

    private static Map<String, Object> refused(String flag) {
        return SherlockServer.reply(flag, TOKEN_INVALID.equals(flag) ? "token invalid"
                : "the lock belongs to another account", null);
    }

    /** GET /fingerprint/list, /cryptogram/list ?token&lock_id&count&page (pages from 1) */
    private synchronized Map<String, Object> list(Kind kind, SherlockServer.Request request) {
        String lockId = request.param("lock_id");
        String flag = refusal(mUsers.uidOf(request.param("token")), lockId);
        if (flag != null) {
            return refused(flag);
        }
        int count;
        int page;
        try {
            count = Integer.parseInt(request.param("count"));
            page = Integer.parseInt(request.param("page"));
        } catch (NumberFormatException e) {
            return SherlockServer.reply(BAD_PARAMS, "count and page must be numbers", null);
        }
        if (count < 1 || page < 1) {
            return SherlockServer.reply(BAD_PARAMS, "count and page start at 1", null);
        }
        List<Record> all = new ArrayList<>();
        for (Record record : kind.records.values()) {
            if (record.lockId.equals(lockId)) {
                all.add(record);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
            Record record = all.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(kind.prefix + "_id", record.id);
            item.put(kind.prefix + "_name", record.name);
            item.put("hardware_index", record.hardwareIndex);
            item.put("status", "1");
            item.put("create_time", record.createTime);
            item.put("operator_id", record.operatorId);
            data.add(item);
        }
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("current_page", page);
        pagination.put("per_page", count);
        pagination.put("total_count", all.size());
        Map<String, Object> envelope = SherlockServer.ok(data);
        envelope.put("pagination", pagination);
        return envelope;
    }

    /** POST /fingerprint/add, /cryptogram/add {token, lock_id, hardware_index, name} */
    private synchronized Map<String, Object> add(Kind kind, SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        String lockId = request.param("lock_id");
        String flag = refusal(uid, lockId);
        if (flag != null) {
            return refused(flag);
        }
        String index = request.param("hardware_index");
        String name = request.param("name");
        if (isEmpty(index) || isEmpty(name)) {
            return SherlockServer.reply(BAD_PARAMS, "hardware_index and name are required", null);
        }
        if (names(kind, lockId).containsKey(index)) {
            return SherlockServer.reply(NOT_ALLOWED, "the lock's slot " + index + " has a record already", null);
        }
        Record record = new Record();
        record.id = String.valueOf(kind.nextId++);
        record.lockId = lockId;
        record.hardwareIndex = index;
        record.name = name.trim();
        record.createTime = String.valueOf(System.currentTimeMillis() / 1000);
        record.operatorId = uid;
        kind.records.put(record.id, record);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(kind.prefix + "_id", record.id);
        return SherlockServer.ok(data);
    }

    /** POST /fingerprint/edit {token, fingerprint_id, name}, /cryptogram/edit {token, cryptogram_id, name} */
    private synchronized Map<String, Object> edit(Kind kind, SherlockServer.Request request) {
        Record record = kind.records.get(String.valueOf(request.param(kind.prefix + "_id")));
        if (record == null) {
            return SherlockServer.reply(NO_SUCH_RECORD, "no such " + kind.prefix, null);
        }
        String flag = refusal(mUsers.uidOf(request.param("token")), record.lockId);
        if (flag != null) {
            return refused(flag);
        }
        String name = request.param("name");
        if (isEmpty(name)) {
            return SherlockServer.reply(BAD_PARAMS, "name is required", null);
        }
        record.name = name.trim();
        return SherlockServer.ok(null);
    }

    /** POST /fingerprint/del {token, fingerprint_id}, /cryptogram/del {token, cryptogram_id} */
    private synchronized Map<String, Object> delete(Kind kind, SherlockServer.Request request) {
        Record record = kind.records.get(String.valueOf(request.param(kind.prefix + "_id")));
        if (record == null) {
            return SherlockServer.reply(NO_SUCH_RECORD, "no such " + kind.prefix, null);
        }
        String flag = refusal(mUsers.uidOf(request.param("token")), record.lockId);
        if (flag != null) {
            return refused(flag);
        }
        kind.records.remove(record.id);
        return SherlockServer.ok(null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
