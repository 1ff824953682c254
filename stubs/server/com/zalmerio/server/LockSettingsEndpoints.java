// Stand-in for the smart-lock REST server's lock settings endpoints (part of SherlockServer): rename,
// the settings the app uploads (kept with the lock's settings in DeviceHomeEndpoints), the lock's
// reset (it leaves the account), the lock's QR code (a real PNG made with ZXing core) and the
// firmware releases with their image files. Locks are DeviceEndpoints' registrations; releases are
// published here. Flags: "1" success, "00000" token invalid, "10006" bad parameters, "99999" not the
// owner, "10030" no newer version.
package com.zalmerio.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class LockSettingsEndpoints {
    private static final String TOKEN_INVALID = "00000";
    private static final String BAD_PARAMS = "10006";
    private static final String NO_PERMISSION = "99999";
    private static final String NO_NEWER_VERSION = "10030";
    /** Where the firmware images are served. */
    private static final String FIRMWARE_PATH = "/firmware/";

    private final SherlockServer mServer;
    private final UserEndpoints mUsers;
    private final DeviceEndpoints mDevices;
    private final DeviceHomeEndpoints mHome;
    /** Published firmware releases, oldest first. */
    private final List<Release> mReleases = new ArrayList<>();
    /** Firmware image files by name (what FIRMWARE_PATH serves). */
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();

    /** One firmware release of a model. */
    private static final class Release {
        String model;
        String version;
        String log;
        boolean major;
        String file;
    }

    LockSettingsEndpoints(SherlockServer server, UserEndpoints users, DeviceEndpoints devices,
                          DeviceHomeEndpoints home) {
        mServer = server;
        mUsers = users;
        mDevices = devices;
        mHome = home;
        server.add("POST", "/device/edit", this::edit);
        server.add("POST", "/device/conform", this::conform);
        server.add("POST", "/device/reset", this::reset);
        server.add("POST", "/device/qrcode/wechat", this::qrCode);
        server.add("GET", "/ver/firmware", this::firmware);
        server.add("GET", "/ver/fwlist", this::firmwareList);
    }

    /**
     * Publishes a firmware release of a model (DeviceModel value, e.g. "201"): its image is served
     * from this server, named after the model and version; the image's first line names the version
     * as the locks read it.
     */
    public synchronized void publishFirmware(String model, String version, String log, boolean major, byte[] body) {
        Release release = new Release();
        release.model = model;
        release.version = version;
        release.log = log;
        release.major = major;
        release.file = model + "_" + version + ".bin";
        byte[] head = ("version=" + version + "\n").getBytes(StandardCharsets.ISO_8859_1);
        byte[] image = new byte[head.length + body.length];
        System.arraycopy(head, 0, image, 0, head.length);
        System.arraycopy(body, 0, image, head.length, body.length);
        mReleases.add(release);
        mFiles.put(release.file, image);
        synchronized (mServer) {
            mServer.addFile("GET", FIRMWARE_PATH + release.file, "application/octet-stream", r -> file(release.file));
        }
    }

    /** The lock's settings as the server keeps them (what the app uploaded). */
    public Map<String, String> settingsOf(DeviceEndpoints.Registration device) {
        synchronized (mServer) {
            return new LinkedHashMap<>(mHome.settingsOf(device));
        }
    }

    /** Removes a release's image file from the server's storage; the release stays listed. */
    public synchronized void deleteFirmwareFile(String model, String version) {
        for (Release release : mReleases) {
            if (release.model.equals(model) && release.version.equals(version)) {
                mFiles.remove(release.file);
            }
        }
    }

    /** The lock with that lock_id if the token's account owns it, else null. */
    private DeviceEndpoints.Registration owned(String uid, SherlockServer.Request request) {
        DeviceEndpoints.Registration device = mDevices.byLockId(request.param("lock_id"));
        return device != null && uid.equals(device.ownerUid) ? device : null;
    }

    /** POST /device/edit {token, lock_id, name, notify} */
    private Map<String, Object> edit(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration device = owned(uid, request);
        if (device == null) {
            return SherlockServer.reply(NO_PERMISSION, "no permission on this lock", null);
        }
        String name = request.param("name");
        if (name == null || name.trim().isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "name is required", null);
        }
        device.name = name;
        return SherlockServer.ok(null);
    }

    /** POST /device/conform {token, lock_id, data: the settings as a JSON object in a string} */
    private Map<String, Object> conform(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration device = owned(uid, request);
        if (device == null) {
            return SherlockServer.reply(NO_PERMISSION, "no permission on this lock", null);
        }
        JsonObject settings;
        try {
            settings = new Gson().fromJson(request.param("data"), JsonObject.class);
        } catch (RuntimeException e) {
            settings = null;
        }
        if (settings == null) {
            return SherlockServer.reply(BAD_PARAMS, "data is not a JSON object", null);
        }
        Map<String, String> stored = mHome.settingsOf(device);
        for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                stored.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return SherlockServer.ok(null);
    }

    /** POST /device/reset {token, lock_id}: the lock leaves the account (back to the stock). */
    private Map<String, Object> reset(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration device = owned(uid, request);
        if (device == null) {
            return SherlockServer.reply(NO_PERMISSION, "no permission on this lock", null);
        }
        mDevices.release(device);
        return SherlockServer.ok(null);
    }

    /**
     * POST /device/qrcode/wechat {token, lock_id}: a PNG (base64) of a QR code that opens the lock's
     * page in the WeChat mini program.
     */
    private Map<String, Object> qrCode(SherlockServer.Request request) {
        String uid = mUsers.uidOf(request.param("token"));
        if (uid == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        DeviceEndpoints.Registration device = owned(uid, request);
        if (device == null) {
            return SherlockServer.reply(NO_PERMISSION, "no permission on this lock", null);
        }
        return SherlockServer.ok(Base64.getEncoder().encodeToString(qrPng(qrText(device))));
    }

    /** What a lock's QR code says: its mini-program page, named by lock id and serial number. */
    public String qrText(DeviceEndpoints.Registration device) {
        return mServer.baseUrl() + "wx/lock?lock_id=" + device.lockId + "&sn=" + device.spec.sn;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * GET /ver/firmware?token&model&ver_code: the newest release of the model newer than the
     * version the lock runs.
     */
    private synchronized Map<String, Object> firmware(SherlockServer.Request request) {
        if (mUsers.uidOf(request.param("token")) == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        String model = request.param("model");
        String installed = request.param("ver_code");
        if (model == null || installed == null || installed.isEmpty()) {
            return SherlockServer.reply(BAD_PARAMS, "model and ver_code are required", null);
        }
        Release newest = null;
        for (Release release : mReleases) {
            if (release.model.equals(model) && compare(release.version, installed) > 0
                    && (newest == null || compare(release.version, newest.version) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            return SherlockServer.reply(NO_NEWER_VERSION, "no newer version", null);
        }
        return SherlockServer.ok(info(newest));
    }

    /** GET /ver/fwlist?token&model: every release of the model, newest first. */
    private synchronized Map<String, Object> firmwareList(SherlockServer.Request request) {
        if (mUsers.uidOf(request.param("token")) == null) {
            return SherlockServer.reply(TOKEN_INVALID, "token invalid", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Release release : mReleases) {
            if (release.model.equals(request.param("model"))) {
                list.add(0, info(release));
            }
        }
        return SherlockServer.ok(list);
    }

    private Map<String, Object> info(Release release) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ver", release.version);
        data.put("ver_code", release.version);
        data.put("ver_url", mServer.baseUrl() + FIRMWARE_PATH.substring(1) + release.file);
        data.put("is_major", release.major ? "1" : "3");
        data.put("ver_log", release.log);
        return data;
    }

    /** Compares dotted version numbers part by part ("1.0.10" after "1.0.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** GET /firmware/NAME: the image file, or none (404) when the server no longer holds it. */
    private synchronized byte[] file(String name) {
        return mFiles.get(name);
    }
}
