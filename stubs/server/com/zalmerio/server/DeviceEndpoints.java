// Stand-in for the smart-lock REST server's device registration endpoints (part of SherlockServer),
// the ones the Bluetooth SDK calls: stock query (by MAC and serial number, or by md5 UUID), pre-add,
// activation and add of devices and parts, and device authentication. The stock is the run's locks
// (com.zalmerio.standin.lock.StandInLocks); who owns which lock and its auth key are kept in memory.
// Flags: "1" success, "00000" token invalid, "10006" bad parameters, "77777" not in stock, "99999"
// not the owner, "11111" not allowed (signature or secret mismatch, already bound, no pre-add).
package com.zalmerio.server;

import com.zalmerio.sherlockble.bluetooth.crypto.AuthCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.BleScanner;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.standin.lock.StandInLocks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NOT_IN_STOCK = "77777";
    private static final String NO_PERMISSION = "99999";
    private static final String NOT_ALLOWED = "11111";

    private final UserEndpoints mUsers;
    private final SecureRandom mRandom = new SecureRandom();
    /** Registration state of each lock of the stock, by MAC. */
    private final Map<String, Registration> mDevices = new LinkedHashMap<>();
    private int mNextLockId = 1001;
    /** The keys shared on the locks (set by KeyEndpoints): a key holder authenticates within its access time. */
    KeyEndpoints mKeys;

    /** What the server knows of one lock of the stock. */
    public static final class Registration {
        public final StandInLocks.Spec spec;
        /** The uid of the account it belongs to; null while nobody has added it. */
        public String ownerUid;
        public String lockId;
        public String name;
        /** The auth key the lock holds (16 bytes as hex). */
        String authKey;
        String updateTime;
        String randomCode;
        String preAddUid;

        Registration(StandInLocks.Spec spec) {
            this.spec = spec;
        }
    }

    DeviceEndpoints(SherlockServer server, UserEndpoints users) {
        mUsers = users;
        for (StandInLocks.Spec spec : StandInLocks.all()) {
            mDevices.put(spec.mac, new Registration(spec));
        }
        server.add("GET", "/stock/device", this::stock);
        server.add("POST", "/device/preadd", r -> preAdd(r, false));
        server.add("POST", "/parts/preadd", r -> preAdd(r, true));
        server.add("POST", "/device/active", r -> activate(r, false));
        server.add("POST", "/parts/active", r -> activate(r, true));
        server.add("POST", "/device/add", this::add);
        server.add("POST", "/device/authenticate", r -> authenticate(r, false));
        server.add("POST", "/parts/authenticate", r -> authenticate(r, true));
    }

    /** The locks an account has added, in stock order. */
    public synchronized List<Registration> ownedBy(String uid) {
        List<Registration> owned = new ArrayList<>();
        for (Registration device : mDevices.values()) {
            if (uid != null && uid.equals(device.ownerUid)) {
                owned.add(device);
            }
        }
        return owned;
    }

    /** The added lock with this lock_id, or null. */
    synchronized Registration byLockId(String lockId) {
        for (Registration device : mDevices.values()) {
            if (lockId != null && lockId.equals(device.lockId)) {
                return device;
            }
        }
        return null;
    }

    /** The lock leaves its account: nobody has added it any more. */
    synchronized void release(Registration device) {
        device.ownerUid = null;
        device.lockId = null;
        device.name = null;
        device.authKey = null;
        device.updateTime = null;
    }

    /** Added and authenticated through the parts endpoints: the fingerprint pad (the SDK takes the keypad SG1 as a device). */
    private static boolean isPart(StandInLocks.Spec spec) {
        return spec.model == DeviceModel.SF1;
    }

    private Registration byMacAndSn(String mac, String sn) {
        StandInLocks.Spec spec = StandInLocks.byMac(mac);
        return spec == null || sn == null || !spec.sn.equalsIgnoreCase(sn) ? null : mDevices.get(spec.mac);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        return HexUtils.bytesToHex(b);
    }

    /** GET /stock/device?token&mac_address&sn or ?token&md5_device_uuid */
    private Map<String, Object> stock(SherlockServer.Request request) {
        if (mUsers.uidOf(request.param("token")) == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        String md5 = request.param("md5_device_uuid");
        Registration device;
        if (md5 != null) {
            StandInLocks.Spec spec = StandInLocks.byMd5uuid(md5);
            device = spec == null ? null : mDevices.get(spec.mac);
        } else {
            device = byMacAndSn(request.param("mac_address"), request.param("sn"));
        }
        if (device == null) {
            return SherlockServer.reply(NOT_IN_STOCK, "no such device in stock", null);
        }
        device.randomCode = randomHex(8);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mac_address", device.spec.mac);
        data.put("random_code", device.randomCode);
        data.put("id2_random", randomHex(8));
        data.put("model", device.spec.model.getValue());
        data.put("status", device.ownerUid != null ? "1" : "");
        data.put("stock_status", "1");
        return SherlockServer.ok(data);
    }

    /** POST /device/preadd, /parts/preadd {token, name, sn, mac_address, auth_code} */
    private Map<String, Object> preAdd(SherlockServer.Request request, boolean part) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Registration device = byMacAndSn(request.param("mac_address"), request.param("sn"));
        if (device == null || isPart(device.spec) != part || device.spec.isSModel()) {
            return SherlockServer.reply(NOT_IN_STOCK, "no such device in stock", null);
        }
        String authCode = request.param("auth_code");
        if (device.randomCode == null || authCode == null
                || !authCode.equalsIgnoreCase(device.spec.bindSign(device.randomCode))) {
            return SherlockServer.reply(NOT_ALLOWED, "the device's signature does not match", null);
        }
        device.preAddUid = uid;
        device.name = request.param("name");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("secret_data", device.spec.bindSecret(authCode));
        return SherlockServer.ok(data);
    }

    /** POST /device/active, /parts/active {token, mac_address, sn} */
    private Map<String, Object> activate(SherlockServer.Request request, boolean part) {
        String token = request.param("token");
        String uid = mUsers.uidOf(token);
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Registration device = byMacAndSn(request.param("mac_address"), request.param("sn"));
        if (device == null || isPart(device.spec) != part) {
            return SherlockServer.reply(NOT_IN_STOCK, "no such device in stock", null);
        }
        if (!uid.equals(device.preAddUid)) {
            return SherlockServer.reply(NOT_ALLOWED, "the device was not pre-added by this account", null);
        }
        device.preAddUid = null;
        device.randomCode = null;
        device.ownerUid = uid;
        device.lockId = String.valueOf(mNextLockId++);
        device.authKey = device.spec.key;
        device.updateTime = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(part ? "accessory_id" : "lock_id", device.lockId);
        data.put("auth_key", sealedAuthKey(device, token));
        return SherlockServer.ok(data);
    }

    /** POST /device/add {token, name, sn, md5_device_uuid, auth_key (sealed with the token)} */
    private Map<String, Object> add(SherlockServer.Request request) {
        String token = request.param("token");
        String uid = mUsers.uidOf(token);
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        StandInLocks.Spec spec = StandInLocks.byMd5uuid(request.param("md5_device_uuid"));
        if (spec == null || !spec.sn.equalsIgnoreCase(request.param("sn"))) {
            return SherlockServer.reply(NOT_IN_STOCK, "no such device in stock", null);
        }
        Registration device = mDevices.get(spec.mac);
        if (device.ownerUid != null) {
            return SherlockServer.reply(NOT_ALLOWED, "the device is bound already", null);
        }
        String authKey = AuthCipher.decrypt(token, request.param("auth_key"));
        if (authKey.length() != 32) {
            return SherlockServer.reply(BAD_PARAMS, "auth_key cannot be read", null);
        }
        device.ownerUid = uid;
        device.authKey = authKey;
        device.name = request.param("name");
        device.lockId = String.valueOf(mNextLockId++);
        device.updateTime = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lock_id", device.lockId);
        return SherlockServer.ok(data);
    }

    /**
     * POST /device/authenticate {token, mac_address, sn_code, nonce}, /parts/authenticate {token,
     * mac_address, sn}: the lock's auth key for its owner, sealed with the key the app derives from
     * its sign-in time.
     */
    private Map<String, Object> authenticate(SherlockServer.Request request, boolean part) {
        String token = request.param("token");
        String uid = mUsers.uidOf(token);
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        Registration device = byMacAndSn(request.param("mac_address"),
                request.param(part ? "sn" : "sn_code"));
        if (device == null || isPart(device.spec) != part) {
            return SherlockServer.reply(NOT_IN_STOCK, "no such device in stock", null);
        }
        if (!uid.equals(device.ownerUid) && (mKeys == null || !mKeys.mayOpenNow(uid, device.lockId))) {
            return SherlockServer.reply(NO_PERMISSION, "the device belongs to another account", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auth_key", sealedAuthKey(device, token));
        data.put("update_time", device.updateTime);
        data.put("login_key", "");
        data.put("session_key", "");
        return SherlockServer.ok(data);
    }

    private String sealedAuthKey(Registration device, String token) {
        return AuthCipher.encrypt(BleScanner.deriveKey(mUsers.loginTimeOf(token)), device.authKey);
    }
}
