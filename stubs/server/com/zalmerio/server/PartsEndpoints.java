// Stand-in for the smart-lock REST server's parts endpoints (part of SherlockServer): the parts
// (fingerprint pads, SF1, added through /parts/preadd and /parts/active; keypad pads, SG1, which
// the Bluetooth SDK adds through the device endpoints; kept in DeviceEndpoints), listed
// (/parts/list), renamed (/parts/edit), related to one of the account's locks (/parts/bind,
// /parts/unbind), reset (/parts/reset), and the fingerprints enrolled on them
// (/parts/accessory/*). Also the list of the account's locks a part can be related to
// (/device/initlist, filtered by model). Only the part's owner changes it.
// Flags: "1" success, "00000" token invalid, "10006" bad parameters, "77777" no such part or
// fingerprint, "99999" not the owner.
package com.zalmerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PartsEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NO_DATA = "77777";
    private static final String NO_PERMISSION = "99999";

    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    private final DeviceHomeEndpoints mDeviceHome;
    /** The lock each part is related to (lock_id), by accessory_id. */
    private final Map<String, String> mRelated = new LinkedHashMap<>();
    /** The fingerprints enrolled on each part, by accessory_id. */
    private final Map<String, List<Fingerprint>> mFingerprints = new LinkedHashMap<>();
    private int mNextApId = 5001;

    /** One fingerprint on a part. */
    public static final class Fingerprint {
        public final String apId;
        public final String hardwareIndex;
        public String name;
        final String category;
        final String createTime;

        Fingerprint(String apId, String hardwareIndex, String name, String category) {
            this.apId = apId;
            this.hardwareIndex = hardwareIndex;
            this.name = name;
            this.category = category;
            this.createTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
    }

    PartsEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices, DeviceHomeEndpoints deviceHome) {
        mUsers = users;
        mDevices = devices;
        mDeviceHome = deviceHome;
        server.add("GET", "/parts/list", this::list);
        server.add("POST", "/parts/edit", this::edit);
        server.add("POST", "/parts/reset", this::reset);
        server.add("POST", "/parts/bind", this::bind);
        server.add("POST", "/parts/unbind", this::unbind);
        server.add("GET", "/parts/accessory/list", this::fingerprints);
        server.add("POST", "/parts/accessory/add", this::addFingerprint);
        server.add("POST", "/parts/accessory/edit", this::editFingerprint);
        server.add("POST", "/parts/accessory/del", this::deleteFingerprint);
        server.add("GET", "/device/initlist", this::initList);
    }

    static boolean isPart(DeviceEndpoints.Registration device) {
        return device.spec.model == DeviceModel.SF1 || device.spec.model == DeviceModel.SG1;
    }

    /** The parts an account has added, in stock order. */
    public synchronized List<DeviceEndpoints.Registration> partsOf(String uid) {
        List<DeviceEndpoints.Registration> parts = new ArrayList<>();
        for (DeviceEndpoints.Registration device : mDevices.ownedBy(uid)) {
            if (isPart(device)) {
                parts.add(device);
            }
        }
        return parts;
    }

    /** The lock_id of the lock the part is related to, or null. */
    public synchronized String relatedLockOf(String accessoryId) {
        return mRelated.get(accessoryId);
    }

    /** The fingerprints on the part. */
    public synchronized List<Fingerprint> fingerprintsOf(String accessoryId) {
        return new ArrayList<>(stored(accessoryId));
    }

    private List<Fingerprint> stored(String accessoryId) {
        List<Fingerprint> list = mFingerprints.get(accessoryId);
        if (list == null) {
            list = new ArrayList<>();
            mFingerprints.put(accessoryId, list);
        }
        return list;
    }

    /** The account's part with this accessory_id, or null. */
    private DeviceEndpoints.Registration partOf(String uid, String accessoryId) {
        DeviceEndpoints.Registration device = mDevices.byLockId(accessoryId);
        return device != null && isPart(device) && uid.equals(device.ownerUid) ? device : null;
    }

    /** A part as PartsListResp carries it. */
    private Map<String, Object> partInfo(DeviceEndpoints.Registration part) {
        String lockId = mRelated.get(part.lockId);
        DeviceEndpoints.Registration lock = lockId == null ? null : mDevices.byLockId(lockId);
        Map<String, String> settings = mDeviceHome.settingsOf(part);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessory_id", part.lockId);
        data.put("lock_id", lockId == null ? "" : lockId);
        data.put("lock_name", lock == null ? "" : lock.name);
        data.put("battery", settings.get("battery"));
        data.put("battery_status", settings.get("battery_status"));
        data.put("mac_address", part.spec.mac);
        data.put("sn", part.spec.sn);
        data.put("plat", "");
        data.put("model", part.spec.model.getValue());
        data.put("tested", settings.get("tested"));
        data.put("name", part.name);
        data.put("user_status", "1");
        data.put("notify", "1");
        data.put("status", "1");
        data.put("fw_version", settings.containsKey("fw_version") ? settings.get("fw_version") : part.spec.firmwareVersion);
        data.put("create_time", part.updateTime);
        data.put("update_time", part.updateTime);
        return data;
    }

    /** GET /parts/list?token&project_id&count&page */
    private synchronized Map<String, Object> list(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DeviceEndpoints.Registration part : partsOf(uid)) {
            rows.add(partInfo(part));
        }
        return page(rows, request);
    }

    /** POST /parts/edit {token, accessory_id, name, battery_status, fw_version} */
    private synchronized Map<String, Object> edit(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration part = partOf(uid, request.param("accessory_id"));
        if (part == null) {
            return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
        }
        String name = request.param("name");
        if (name != null && name.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "the name is empty", null);
        }
        if (name != null) {
            part.name = name;
        }
        Map<String, String> settings = mDeviceHome.settingsOf(part);
        if (request.param("battery_status") != null && !request.param("battery_status").isEmpty()) {
            settings.put("battery_status", request.param("battery_status"));
        }
        if (request.param("fw_version") != null && !request.param("fw_version").isEmpty()) {
            settings.put("fw_version", request.param("fw_version"));
        }
        return SherlockServer.ok(null);
    }

    /** POST /parts/reset {token, accessory_id}: the part leaves the account, with its fingerprints and lock. */
    private synchronized Map<String, Object> reset(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration part = partOf(uid, request.param("accessory_id"));
        if (part == null) {
            return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
        }
        mRelated.remove(part.lockId);
        mFingerprints.remove(part.lockId);
        mDevices.release(part);
        return SherlockServer.ok(null);
    }

    /** POST /parts/bind {token, accessory_ids (JSON list of accessory_id), lock_id} */
    private synchronized Map<String, Object> bind(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration lock = mDevices.byLockId(request.param("lock_id"));
        String ids = request.param("accessory_ids");
        if (lock == null || isPart(lock) || !uid.equals(lock.ownerUid)) {
            return SherlockServer.reply(NO_PERMISSION, "not the lock's owner", null);
        }
        if (ids == null || ids.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "accessory_ids is empty", null);
        }
        List<DeviceEndpoints.Registration> parts = new ArrayList<>();
        try {
            for (JsonElement id : new JsonParser().parse(ids).getAsJsonArray()) {
                DeviceEndpoints.Registration part = partOf(uid, id.getAsString());
                if (part == null) {
                    return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
                }
                parts.add(part);
            }
        } catch (RuntimeException e) {
            return SherlockServer.reply(BAD_PARAMS, "accessory_ids is a JSON list of accessory ids", null);
        }
        for (DeviceEndpoints.Registration part : parts) {
            mRelated.put(part.lockId, lock.lockId);
        }
        return SherlockServer.ok(null);
    }

    /** POST /parts/unbind {token, accessory_id} */
    private synchronized Map<String, Object> unbind(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration part = partOf(uid, request.param("accessory_id"));
        if (part == null) {
            return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
        }
        if (mRelated.remove(part.lockId) == null) {
            return SherlockServer.reply(NO_DATA, "the part is related to no lock", null);
        }
        return SherlockServer.ok(null);
    }

    /** GET /parts/accessory/list?token&accessory_id&count&page */
    private synchronized Map<String, Object> fingerprints(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration part = partOf(uid, request.param("accessory_id"));
        if (part == null) {
            return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Fingerprint finger : stored(part.lockId)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", finger.apId);
            row.put("ap_id", finger.apId);
            row.put("accessory_id", part.lockId);
            row.put("hardware_index", finger.hardwareIndex);
            row.put("name", finger.name);
            row.put("status", "1");
            row.put("category", finger.category);
            row.put("create_time", finger.createTime);
            row.put("update_time", finger.createTime);
            row.put("operator_id", uid);
            row.put("operator_name", "");
            rows.add(row);
        }
        return page(rows, request);
    }

    /** POST /parts/accessory/add {token, accessory_id, name, hardware_index, category} */
    private synchronized Map<String, Object> addFingerprint(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration part = partOf(uid, request.param("accessory_id"));
        if (part == null) {
            return SherlockServer.reply(NO_PERMISSION, "not the part's owner", null);
        }
        String name = request.param("name");
        String index = request.param("hardware_index");
        if (name == null || name.trim().isEmpty() || index == null || index.isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "name and hardware_index are needed", null);
        }
        List<Fingerprint> list = stored(part.lockId);
        list.removeIf(finger -> finger.hardwareIndex.equals(index));
        String category = request.param("category");
        list.add(new Fingerprint(String.valueOf(mNextApId++), index, name, category == null ? "" : category));
        return SherlockServer.ok(null);
    }

    /** The fingerprint with this ap_id on one of the account's parts, or null. */
    private Fingerprint fingerprintOf(String uid, String apId) {
        for (Map.Entry<String, List<Fingerprint>> entry : mFingerprints.entrySet()) {
            for (Fingerprint finger : entry.getValue()) {
                if (finger.apId.equals(apId)) {
                    return partOf(uid, entry.getKey()) == null ? null : finger;
                }
            }
        }
        return null;
    }

    /** POST /parts/accessory/edit {token, ap_id, name} */
    private synchronized Map<String, Object> editFingerprint(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Fingerprint finger = fingerprintOf(uid, String.valueOf(request.param("ap_id")));
        if (finger == null) {
            return SherlockServer.reply(NO_DATA, "no such fingerprint", null);
        }
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "the name is empty", null);
        }
        finger.name = name;
        return SherlockServer.ok(null);
    }

    /** POST /parts/accessory/del {token, ap_id} */
    private synchronized Map<String, Object> deleteFingerprint(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Fingerprint finger = fingerprintOf(uid, String.valueOf(request.param("ap_id")));
        if (finger == null) {
            return SherlockServer.reply(NO_DATA, "no such fingerprint", null);
        }
        for (List<Fingerprint> list : mFingerprints.values()) {
            list.remove(finger);
        }
        return SherlockServer.ok(null);
    }

    /**
     * GET /device/initlist?token&models&project_id&count&page: the account's own locks (not parts),
     * only those of the models in the JSON list models when it is given.
     */
    private synchronized Map<String, Object> initList(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Set<String> models = null;
        String filter = request.param("models");
        if (filter != null && !filter.isEmpty()) {
            models = new HashSet<>();
            try {
                JsonArray array = new JsonParser().parse(filter).getAsJsonArray();
                for (JsonElement element : array) {
                    models.add(element.getAsString().toUpperCase());
                }
            } catch (RuntimeException e) {
                return SherlockServer.reply(BAD_PARAMS, "models is a JSON list of model names", null);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DeviceEndpoints.Registration device : mDevices.ownedBy(uid)) {
            if (!isPart(device) && (models == null || models.contains(device.spec.model.toString().toUpperCase()))) {
                rows.add(mDeviceHome.deviceInfo(device));
            }
        }
        return page(rows, request);
    }

    /** One page of rows, with the envelope's pagination. */
    private static Map<String, Object> page(List<Map<String, Object>> all, SherlockServer.Request request) {
        int count;
        int page;
        try {
            count = request.param("count") == null ? 20 : Integer.parseInt(request.param("count"));
            page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
        } catch (NumberFormatException e) {
            return SherlockServer.reply(BAD_PARAMS, "count and page are numbers", null);
        }
        if (count < 1 || page < 1) {
            return SherlockServer.reply(BAD_PARAMS, "count and page must be positive", null);
        }
        List<Map<String, Object>> data = new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * count),
                Math.min(all.size(), page * count)));
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("current_page", page);
        pagination.put("per_page", count);
        pagination.put("total_count", all.size());
        Map<String, Object> envelope = SherlockServer.ok(data);
        envelope.put("pagination", pagination);
        return envelope;
    }
}
