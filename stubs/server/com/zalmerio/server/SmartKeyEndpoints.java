// Stand-in for the smart-lock REST server's smart-key endpoints (part of SherlockServer): the fobs
// (smart keys) paired with a lock, as the app reports them after the lock tells it its key list
// (/skey/sync), renamed (/skey/edit) and removed (/skey/del). The lists live in KeyEndpoints, which
// answers /skey/list. A fob is known by its address: the app names it as skey_id when it renames or
// removes it, so the server gives each fob its address as skey_id. Only the lock's owner changes them.
// Flags: "1" success, "00000" token invalid, "10006" bad parameters, "77777" no such smart key,
// "99999" not the lock's owner.
package com.zalmerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SmartKeyEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NO_DATA = "77777";
    private static final String NO_PERMISSION = "99999";

    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    private final KeyEndpoints mKeys;

    SmartKeyEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices, KeyEndpoints keys) {
        mUsers = users;
        mDevices = devices;
        mKeys = keys;
        server.add("POST", "/skey/sync", this::sync);
        server.add("POST", "/skey/edit", this::edit);
        server.add("POST", "/skey/del", this::delete);
    }

    /**
     * POST /skey/sync {token, lock_id, data}: data is the JSON list [{mac_address, name}] of every
     * fob the lock now holds; the lock's list becomes that list.
     */
    private Map<String, Object> sync(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        if (device == null || !uid.equals(device.ownerUid)) {
            return SherlockServer.reply(NO_PERMISSION, "not the lock's owner", null);
        }
        List<Map<String, Object>> fobs = new ArrayList<>();
        try {
            JsonArray data = new JsonParser().parse(String.valueOf(request.param("data"))).getAsJsonArray();
            for (JsonElement element : data) {
                JsonObject item = element.getAsJsonObject();
                String mac = item.get("mac_address").getAsString();
                String name = item.has("name") && !item.get("name").isJsonNull() ? item.get("name").getAsString() : "";
                if (mac.isEmpty() || name.trim().isEmpty()) {
                    return SherlockServer.reply(BAD_PARAMS, "each smart key needs an address and a name", null);
                }
                Map<String, Object> fob = new LinkedHashMap<>();
                fob.put("skey_id", mac);
                fob.put("name", name);
                fob.put("mac_address", mac);
                fobs.add(fob);
            }
        } catch (RuntimeException e) {
            return SherlockServer.reply(BAD_PARAMS, "data is a JSON list of {mac_address, name}", null);
        }
        synchronized (mKeys) {
            List<Map<String, Object>> stored = mKeys.smartKeysOf(device.lockId);
            stored.clear();
            stored.addAll(fobs);
        }
        return SherlockServer.ok(null);
    }

    /** POST /skey/edit {token, skey_id, name} */
    private Map<String, Object> edit(SherlockServer.Request request) {
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "name is empty", null);
        }
        return change(request, fobs -> fobs.get(0).put("name", name.trim()));
    }

    /** POST /skey/del {token, skey_id} */
    private Map<String, Object> delete(SherlockServer.Request request) {
        return change(request, fobs -> fobs.remove(0));
    }

    /** Runs the change on a one-element view of the caller's fob with this skey_id. */
    private Map<String, Object> change(SherlockServer.Request request, java.util.function.Consumer<List<Map<String, Object>>> action) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        String skeyId = request.param("skey_id");
        synchronized (mKeys) {
            for (DeviceEndpoints.Registration device : mDevices.ownedBy(uid)) {
                List<Map<String, Object>> stored = mKeys.smartKeysOf(device.lockId);
                for (int i = 0; i < stored.size(); i++) {
                    if (stored.get(i).get("skey_id").equals(skeyId)) {
                        action.accept(stored.subList(i, i + 1));
                        return SherlockServer.ok(null);
                    }
                }
            }
        }
        return SherlockServer.reply(NO_DATA, "no such smart key", null);
    }
}
