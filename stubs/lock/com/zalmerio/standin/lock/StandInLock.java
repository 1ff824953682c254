// Stand-in for a smart lock (outside party, no hardware here): one lock of StandInLocks in radio
// range of StandInRadio. It advertises, is bound, logs the app in and carries out the commands of
// the SDK's two frame formats as the SDK defines them: ED frames for
// non-S models, EF frames for S models. Framing, checksums, parity and AES come from the SDK's own
// classes (SLPacket, Packet, AesCipher, ByteUtils, HexUtils, ByteArrayUtils).
package com.zalmerio.standin.lock;

import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.entities.Packet;
import com.zalmerio.sherlockble.bluetooth.entities.SLPacket;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State kept: bound or not (and the binding mode its button starts), the auth key, locked or
 * unlocked and the lock count, the settings toggles, fingerprints and passwords by index, smart keys
 * (and whether the app still has to collect a changed key list), battery and firmware version.
 *
 * <p>Non-S models: the button starts binding mode ({@link #pressButton()}); OtaMode restarts the
 * lock into its DFU bootloader, which advertises at the MAC + 1 and takes the firmware (Nordic DFU).
 * S models take firmware on their own address (Quintic OTA). A firmware image names its version in
 * a {@code version=...} line near its start, or else in the last number of its file name.
 */
public final class StandInLock implements StandInRadio.Device {
    static final UUID SERVICE = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    static final UUID NOTIFY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    private static final byte ED = (byte) 0xED;
    private static final byte EF = (byte) 0xEF;
    private static final int CHUNK = 20;

    /** Reply to a frame that cannot be read (EF). */
    private static final int EF_DECODE_ERROR = 29999;

    private final StandInLocks.Spec spec;
    private final SecureRandom random = new SecureRandom();

    // What the lock keeps.
    private boolean bound;
    private boolean bindingMode;
    private byte[] authKey;
    private boolean locked = true;
    private int lockCounts;
    private int battery = 87;
    private String firmwareVersion;
    private boolean securityMode;
    private boolean reversed;
    private boolean autoLock;
    private boolean touchBarDisabled;
    private boolean resetKeyDisabled;
    private boolean trimmed;
    private final TreeSet<Integer> fingerprints = new TreeSet<>();
    private final Map<Integer, String> passwords = new TreeMap<>();
    private final List<String> smartKeys = new ArrayList<>();
    private boolean keyUpdatePending;
    private int smartKeysMade;
    /** The part (a fingerprint pad) held close to the lock, or null: AddSKey pairs it. */
    private String partNear;

    // The current link.
    private StandInRadio.Link link;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte[] sessionKey;
    private boolean loggedIn;
    private byte[] nonce;
    private String signedChallenge;
    private boolean bindChecked;
    private int enrolIndex;
    private int enrolProgress;
    private boolean noFingerOnEnrolment;
    private byte[] initChallenge;
    private byte[] keyChallenge;

    // DFU bootloader (non-S models after OtaMode).
    private Bootloader bootloader;

    StandInLock(StandInLocks.Spec spec) {
        this.spec = spec;
        this.firmwareVersion = spec.firmwareVersion;
        if (!spec.isSModel()) {
            authKey = HexUtils.hexToBytes(spec.key);
        }
    }

    public StandInLocks.Spec spec() {
        return spec;
    }

    /** Presses the lock's set button: an unbound non-S lock advertises binding mode. */
    public synchronized void pressButton() {
        if (!bound && !spec.isSModel()) {
            bindingMode = true;
        }
    }

    /**
     * Holds this part (a fingerprint pad, by its MAC) close to the lock, as the app asks while
     * linking them: the lock's next AddSKey pairs the part's own address instead of a fob's.
     */
    public synchronized void holdPartNear(String partMac) {
        partNear = partMac;
    }

    /** Whether the bolt is thrown (as the lock's own indicator shows it). */
    public synchronized boolean isLocked() {
        return locked;
    }

    /** Whether the lock is bound to an account (a factory reset unbinds it). */
    public synchronized boolean isBound() {
        return bound;
    }

    /** The addresses of the smart keys (fobs) paired with the lock, oldest first. */
    public synchronized List<String> smartKeys() {
        return new ArrayList<>(smartKeys);
    }

    /** Whether the lock still waits for the app to answer its smart-key list (and advertises so). */
    public synchronized boolean isKeyUpdatePending() {
        return keyUpdatePending;
    }

    /** The batteries run down to this level (percent), which the lock reports from then on. */
    public synchronized void runBatteryDownTo(int percent) {
        battery = percent;
    }

    /** The firmware version the lock runs. */
    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    /** The settings toggles the lock keeps, in the order reversed, security mode, touch bar
     *  disabled, reset key disabled, auto-lock. */
    public synchronized boolean[] toggles() {
        return new boolean[] {reversed, securityMode, touchBarDisabled, resetKeyDisabled, autoLock};
    }

    /**
     * Someone types digits on the lock's keypad: the lock opens when they are one of its
     * passwords. Returns whether it opened.
     */
    public synchronized boolean enterOnKeypad(String digits) {
        if (!passwords.containsValue(digits)) {
            return false;
        }
        locked = false;
        lockCounts++;
        return true;
    }

    /** The slots that hold an enrolled finger. */
    public synchronized List<Integer> fingerprintSlots() {
        return new ArrayList<>(fingerprints);
    }

    /**
     * Nobody puts a finger on the sensor during the next enrolment: its first report says the
     * sensor timed out waiting for an image (result 0x08), and the enrolment ends.
     */
    public synchronized void noFingerOnNextEnrolment() {
        noFingerOnEnrolment = true;
    }

    /** Whether the key position has been trimmed since the last factory reset. */
    public synchronized boolean isTrimmed() {
        return trimmed;
    }

    @Override
    public String getMac() {
        return spec.mac;
    }

    // ---------------------------------------------------------------------------------------------
    // Advertising

    @Override
    public synchronized StandInRadio.Advertisement advertise() {
        if (bootloader != null) {
            return null;
        }
        byte[] mac = ByteArrayUtils.addressToBytes(spec.mac);
        if (spec.model == DeviceModel.M1) {
            // A lock of the Mi range: no SherLock_ name, a 16-bit service data beacon (UUID 0xFE95,
            // then frame control and the product id 0x0175, little-endian).
            byte[] beacon = {(byte) 0x95, (byte) 0xFE, 0x00, 0x00, 0x75, 0x01};
            byte[] record = ByteUtils.concat(new byte[]{2, 0x01, 0x06},
                    new byte[]{(byte) (beacon.length + 1), 0x16}, beacon);
            return new StandInRadio.Advertisement(spec.mac, null, -60, record);
        }
        byte[] data;
        if (spec.isSModel()) {
            // Long layout: company id, version, subtype, product id, MAC, identity, flags, model.
            data = new byte[17];
            data[0] = (byte) 0xA8;
            data[1] = 0x01;
            data[2] = 0x01;
            data[3] = 0x01;
            System.arraycopy(ByteUtils.toBytes(spec.model.getValue().hashCode(), false), 0, data, 4, 4);
            System.arraycopy(mac, 0, data, 8, 6);
            data[14] = 0x01;
            data[15] = (byte) ((bound ? 1 : 0) | (keyUpdatePending ? 2 : 0) | (bindingMode ? 8 : 0));
            data[16] = modelCode(spec.model);
        } else {
            // Short layout: company id, MAC tail, flags, identity, model.
            data = new byte[9];
            data[0] = (byte) 0xA8;
            data[1] = 0x01;
            System.arraycopy(mac, 2, data, 2, 4);
            data[6] = (byte) ((bound ? 1 : 0) | (keyUpdatePending ? 2 : 0) | (bindingMode ? 4 : 0));
            data[7] = 0x20;
            data[8] = modelCode(spec.model);
        }
        byte[] name = spec.name().getBytes(StandardCharsets.UTF_8);
        byte[] record = ByteUtils.concat(
                new byte[]{2, 0x01, 0x06},
                new byte[]{(byte) (data.length + 1), (byte) 0xFF}, data,
                new byte[]{(byte) (name.length + 1), 0x09}, name);
        return new StandInRadio.Advertisement(spec.mac, spec.name(), -48 - (mac[5] & 0x0F), record);
    }

    private static byte modelCode(DeviceModel model) {
        switch (model) {
            case S1:
                return 0;
            case S2:
                return 1;
            case SG1:
                return 3;
            case SF1:
                return 4;
            case G1:
                return 10;
            case P2:
                return 21;
            case A1:
                return 30;
            case F1:
                return 40;
            default:
                return (byte) 0xFF;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Link

    @Override
    public synchronized boolean onConnect(StandInRadio.Link link) {
        if (bootloader != null) {
            return false;
        }
        this.link = link;
        endSession();
        return true;
    }

    @Override
    public synchronized void onDisconnect() {
        link = null;
        endSession();
    }

    private void endSession() {
        received.reset();
        sessionKey = null;
        loggedIn = false;
        nonce = null;
        enrolProgress = 0;
        initChallenge = null;
        keyChallenge = null;
    }

    /**
     * Restarts: the link ends from the lock's side shortly after its last reply went out (the
     * reply reaches the app first, as from a real lock), unless the app has ended it already.
     */
    private void restart() {
        final StandInRadio.Link l = link;
        if (l == null) {
            return;
        }
        LATER.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (StandInLock.this) {
                    if (link != l) {
                        return;
                    }
                    link = null;
                    endSession();
                }
                l.drop();
            }
        }, RESTART_MS, TimeUnit.MILLISECONDS);
    }

    private static final long RESTART_MS = 150;
    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-lock");
        t.setDaemon(true);
        return t;
    });

    @Override
    public synchronized boolean onNotify(UUID service, UUID characteristic, boolean enabled) {
        if (!NOTIFY.equals(characteristic)) {
            return false;
        }
        // An S lock that is set up asks the app to authenticate as soon as it listens.
        if (enabled && spec.isSModel() && bound && authKey != null) {
            byte[] sessionKeyId = randomBytes(16);
            sendEf(10001, authKey, ByteUtils.concat(ByteArrayUtils.addressToBytes(spec.mac), sessionKeyId));
        }
        return true;
    }

    @Override
    public synchronized byte[] onRead(UUID service, UUID characteristic) {
        return null;
    }

    @Override
    public synchronized boolean onWrite(UUID service, UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic) || link == null) {
            return false;
        }
        if (received.size() == 0 && (value.length == 0 || (value[0] != ED && value[0] != EF))) {
            return true;
        }
        received.write(value, 0, value.length);
        byte[] frame = received.toByteArray();
        int length;
        if (frame[0] == ED) {
            if (frame.length < 4) {
                return true;
            }
            length = frame[3] & 0xFF;
        } else {
            if (frame.length < 10) {
                return true;
            }
            length = ByteUtils.toInt(Arrays.copyOfRange(frame, 8, 10), false);
        }
        if (frame.length < length) {
            return true;
        }
        received.reset();
        if (frame[0] == ED) {
            onEdFrame(Arrays.copyOf(frame, length));
        } else {
            onEfFrame(Arrays.copyOf(frame, length));
        }
        return true;
    }

    private void send(byte[] frame) {
        if (link == null) {
            return;
        }
        for (int i = 0; i < frame.length; i += CHUNK) {
            link.notify(SERVICE, NOTIFY, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK)));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ED frames (non-S models)

    private void onEdFrame(byte[] frame) {
        if (frame.length < 5) {
            return;
        }
        byte category = frame[1];
        byte type = frame[2];
        byte[] body = Arrays.copyOfRange(frame, 4, frame.length - 1);
        // The checksum is the SDK's own: rebuild the frame and compare.
        if (!Arrays.equals(SLPacket.wrap(ED, category, type, body).getBuffer(), frame)) {
            replyEd(category, (byte) (type + 1), 3, 0, new byte[0]);
            return;
        }
        if (category == 0x01) {
            onEdBind(type, body);
        } else if (category == 0x02) {
            onEdAuth(type, body);
        } else if (category == 0x03 && type == 0x01) {
            onEdBusiness(body);
        } else if (category == 0x04 && type == 0x02) {
            onEdReportAck(body);
        }
    }

    /** A reply: status, error, payload. A status other than 0 carries nothing else. */
    private void replyEd(byte category, byte type, int status, int error, byte[] payload) {
        byte[] body = status != 0 ? new byte[]{(byte) status}
                : ByteUtils.concat(new byte[]{0, (byte) error}, payload);
        send(SLPacket.wrap(ED, category, type, body).getBuffer());
    }

    private static byte[] tlv(int type, byte[] value) {
        return ByteUtils.concat(new byte[]{(byte) type, (byte) value.length}, value);
    }

    private void onEdBind(byte type, byte[] body) {
        byte reply = (byte) (type + 1);
        // Binding error 1: already bound (or not in binding mode); 3: the check failed.
        if (bound || !bindingMode) {
            replyEd((byte) 0x01, reply, 0, 1, new byte[0]);
            return;
        }
        if (type == 0x01) {
            replyEd((byte) 0x01, reply, 0, 0, ByteUtils.concat(
                    tlv(0x01, spec.id2.getBytes(StandardCharsets.UTF_8)),
                    tlv(0x02, spec.sn.getBytes(StandardCharsets.UTF_8))));
        } else if (type == 0x03) {
            signedChallenge = new String(body, StandardCharsets.UTF_8);
            bindChecked = false;
            replyEd((byte) 0x01, reply, 0, 0, ByteUtils.concat(
                    tlv(0x01, spec.id2.getBytes(StandardCharsets.UTF_8)),
                    tlv(0x02, HexUtils.hexToBytes(spec.bindSign(signedChallenge)))));
        } else if (type == 0x05) {
            bindChecked = signedChallenge != null
                    && spec.bindSecret(spec.bindSign(signedChallenge)).equalsIgnoreCase(HexUtils.bytesToHex(body));
            replyEd((byte) 0x01, reply, 0, bindChecked ? 0 : 3, new byte[0]);
        } else if (type == 0x07) {
            if (!bindChecked) {
                replyEd((byte) 0x01, reply, 0, 3, new byte[0]);
                return;
            }
            bound = true;
            bindingMode = false;
            bindChecked = false;
            signedChallenge = null;
            replyEd((byte) 0x01, reply, 0, 0, new byte[0]);
        }
    }

    private void onEdAuth(byte type, byte[] body) {
        if (type == 0x01) {
            if (!bound) {
                replyEd((byte) 0x02, (byte) 0x02, 0, 2, new byte[0]);
                return;
            }
            nonce = randomBytes(8);
            loggedIn = false;
            replyEd((byte) 0x02, (byte) 0x02, 0, 0, nonce);
        } else if (type == 0x03) {
            // The login key is AES(auth key)(session key 16 || nonce XOR auth key).
            byte[] plain = nonce == null ? null : cipher(authKey).decrypt(body);
            byte[] expected = nonce == null ? null : cipher(authKey).transform(nonce);
            if (plain == null || plain.length != 16 + expected.length
                    || !Arrays.equals(Arrays.copyOfRange(plain, 16, plain.length), expected)) {
                loggedIn = false;
                replyEd((byte) 0x02, (byte) 0x04, 0, 1, new byte[0]);
                return;
            }
            sessionKey = Arrays.copyOf(plain, 16);
            nonce = null;
            loggedIn = true;
            replyEd((byte) 0x02, (byte) 0x04, 0, 0, new byte[0]);
        }
    }

    private void onEdBusiness(byte[] body) {
        if (!loggedIn) {
            replyEd((byte) 0x03, (byte) 0x02, 1, 0, new byte[0]);
            return;
        }
        byte[] plain = cipher(sessionKey).decrypt(body);
        if (plain == null || plain.length < 1) {
            replyEd((byte) 0x03, (byte) 0x02, 3, 0, new byte[0]);
            return;
        }
        int command = plain[0] & 0xFF;
        byte[] args = Arrays.copyOfRange(plain, 1, plain.length);
        Result result = execute(command, args);
        byte[] sealed = cipher(sessionKey).encrypt(ByteUtils.concat(new byte[]{(byte) command}, result.data));
        replyEd((byte) 0x03, (byte) 0x02, 0, result.error, sealed);
        after(command, result);
        if (command == 0x12 && result.error == 0) {
            reportEnrolment();
        }
    }

    /** The next fingerprint-adding report: result, index, progress (25 per touch). */
    private void reportEnrolment() {
        if (noFingerOnEnrolment) {
            noFingerOnEnrolment = false;
            enrolProgress = 0;
            byte[] sealed = cipher(sessionKey).encrypt(new byte[]{0x01, 0x08, (byte) enrolIndex, 0});
            send(SLPacket.wrap(ED, (byte) 0x04, (byte) 0x01, sealed).getBuffer());
            return;
        }
        enrolProgress = Math.min(100, enrolProgress + 25);
        if (enrolProgress == 100) {
            fingerprints.add(enrolIndex);
        }
        byte[] sealed = cipher(sessionKey).encrypt(new byte[]{0x01, 0x00, (byte) enrolIndex, (byte) enrolProgress});
        send(SLPacket.wrap(ED, (byte) 0x04, (byte) 0x01, sealed).getBuffer());
        if (enrolProgress == 100) {
            enrolProgress = 0;
        }
    }

    private void onEdReportAck(byte[] body) {
        byte[] plain = body.length > 2 && sessionKey != null
                ? cipher(sessionKey).decrypt(Arrays.copyOfRange(body, 2, body.length)) : null;
        if (plain != null && plain.length > 0 && plain[0] == 0x01 && enrolProgress > 0) {
            reportEnrolment();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // EF frames (S models)

    private void onEfFrame(byte[] frame) {
        if (frame.length < 11) {
            return;
        }
        int id = ByteUtils.toInt(Arrays.copyOfRange(frame, 2, 4), false);
        int time = ByteUtils.toInt(Arrays.copyOfRange(frame, 4, 8), false);
        byte[] data = Arrays.copyOfRange(frame, 10, frame.length - 1);
        // The parity is the SDK's own: rebuild the frame and compare.
        if (!Arrays.equals(Packet.wrap(id, time, data).getBuffer(), frame)) {
            sendEf(EF_DECODE_ERROR, null, new byte[0]);
            return;
        }
        if (id == 10011) {
            onEfSetup(data);
        } else if (id == 20001) {
            onEfAuthAnswer(data);
        } else if (id == 20003) {
            onEfInitAnswer(data);
        } else if (id == 20013) {
            onEfKeyUpdateAnswer(data);
        } else if (id == 30001) {
            onEfBusiness(data);
        }
    }

    /** An EF frame; with a key the data goes sealed, without it as it is. */
    private void sendEf(int id, byte[] key, byte[] plain) {
        byte[] data = key == null ? plain : cipher(key).encrypt(plain);
        send(Packet.wrap(id, (int) (System.currentTimeMillis() / 1000), data).getBuffer());
    }

    private void onEfSetup(byte[] data) {
        byte[] setupKey = HexUtils.hexToBytes(spec.key);
        byte[] plain = cipher(setupKey).decrypt(data);
        if (plain == null || plain.length < 32) {
            sendEf(EF_DECODE_ERROR, null, new byte[0]);
            return;
        }
        // Setup error 1: already bound; 2: the code (md5 UUID) does not match.
        int error = bound ? 1 : HexUtils.bytesToHex(Arrays.copyOf(plain, 16)).equalsIgnoreCase(spec.md5uuid) ? 0 : 2;
        byte[] answer = new byte[]{(byte) error, 0};
        if (error == 0) {
            authKey = Arrays.copyOfRange(plain, 16, 32);
            bound = true;
            byte[] espKey = Arrays.copyOf(cipher(setupKey).encrypt(authKey), 16);
            byte[] espMac = Arrays.copyOf(spec.mac.getBytes(StandardCharsets.US_ASCII), 24);
            answer = ByteUtils.concat(answer, espKey, espMac);
        }
        sendEf(20011, setupKey, answer);
    }

    private void onEfAuthAnswer(byte[] data) {
        byte[] plain = authKey == null ? null : cipher(authKey).decrypt(data);
        if (plain == null || plain.length < 34 || plain[0] != 0 || plain[1] != 0) {
            sendEf(EF_DECODE_ERROR, null, new byte[0]);
            return;
        }
        sessionKey = Arrays.copyOfRange(plain, 2, 18);
        initChallenge = randomBytes(4);
        sendEf(10003, sessionKey, ByteUtils.concat(initChallenge, efStatus()));
    }

    private void onEfInitAnswer(byte[] data) {
        byte[] plain = sessionKey == null ? null : cipher(sessionKey).decrypt(data);
        if (plain == null || plain.length < 6 || initChallenge == null
                || !Arrays.equals(Arrays.copyOfRange(plain, 2, 6), initChallenge)) {
            sendEf(EF_DECODE_ERROR, null, new byte[0]);
            return;
        }
        initChallenge = null;
        loggedIn = true;
        if (keyUpdatePending) {
            sendKeyList();
        }
    }

    /** Tells the app the lock's smart keys (after they changed). */
    private void sendKeyList() {
        keyChallenge = randomBytes(4);
        byte[] list = new byte[]{(byte) smartKeys.size()};
        for (String key : smartKeys) {
            list = ByteUtils.concat(list, ByteArrayUtils.addressToBytes(key));
        }
        sendEf(10013, sessionKey, ByteUtils.concat(keyChallenge, list));
    }

    private void onEfKeyUpdateAnswer(byte[] data) {
        byte[] plain = sessionKey == null ? null : cipher(sessionKey).decrypt(data);
        if (plain != null && plain.length >= 6 && keyChallenge != null
                && Arrays.equals(Arrays.copyOfRange(plain, 2, 6), keyChallenge)) {
            keyChallenge = null;
            keyUpdatePending = false;
        }
    }

    private void onEfBusiness(byte[] data) {
        byte[] plain = loggedIn ? cipher(sessionKey).decrypt(data) : null;
        if (plain == null || plain.length < 1) {
            sendEf(EF_DECODE_ERROR, null, new byte[0]);
            return;
        }
        int command = plain[0] & 0xFF;
        Result result = EF_COMMANDS.contains(command)
                ? execute(command, Arrays.copyOfRange(plain, 1, plain.length)) : new Result(1);
        if (command == 0x07 && result.error == 0) {
            // Adding a smart key: first "waiting for the key" (4), then the result.
            sendEf(10002, sessionKey, new byte[]{4, 0, (byte) command});
        }
        sendEf(10002, sessionKey, new byte[]{(byte) result.error, 0, (byte) command});
        after(command, result);
    }

    private static final List<Integer> EF_COMMANDS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 15, 22, 28);

    /** The status list of the EF init request: type, two length bytes, value. */
    private byte[] efStatus() {
        return ByteUtils.concat(
                efTlv(0x01, flag(bound)),
                efTlv(0x03, flag(securityMode)),
                efTlv(0x04, ByteUtils.toBytes(lockCounts, false)),
                efTlv(0x05, ByteUtils.toBytes(battery, false)),
                efTlv(0x06, flag(false)),
                efTlv(0x07, flag(false)),
                efTlv(0x08, ByteUtils.toBytes(versionNumber(firmwareVersion), false)),
                efTlv(0x09, flag(reversed)),
                efTlv(0x0C, flag(touchBarDisabled)),
                efTlv(0x0F, flag(resetKeyDisabled)));
    }

    private static byte[] efTlv(int type, byte[] value) {
        return ByteUtils.concat(new byte[]{(byte) type}, ByteUtils.toBytes((short) value.length, false), value);
    }

    private static int versionNumber(String version) {
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Commands (same numbers in both formats)

    private static final class Result {
        final int error;
        final byte[] data;
        /** What happens once the reply is out: restart, factory reset, DFU. */
        int then;

        Result(int error) {
            this(error, new byte[0]);
        }

        Result(int error, byte[] data) {
            this.error = error;
            this.data = data;
        }
    }

    private static final int THEN_RESTART = 1;
    private static final int THEN_FACTORY_RESET = 2;
    private static final int THEN_DFU = 3;

    private Result execute(int command, byte[] args) {
        switch (command) {
            case 0x01:
                locked = false;
                lockCounts++;
                return new Result(0);
            case 0x02:
                locked = true;
                lockCounts++;
                return new Result(0);
            case 0x03:
            case 0x04:
                trimmed = true;
                return new Result(0);
            case 0x05: {
                Result r = new Result(0);
                r.then = THEN_FACTORY_RESET;
                return r;
            }
            case 0x06: {
                Result r = new Result(0);
                r.then = THEN_RESTART;
                return r;
            }
            case 0x07: {
                // A smart key in reach pairs: the lock learns its address (a part held close, or a fob).
                if (partNear != null) {
                    smartKeys.add(ByteArrayUtils.bytesToAddress(ByteArrayUtils.addressToBytes(partNear)));
                    partNear = null;
                } else {
                    smartKeysMade++;
                    byte[] mac = ByteArrayUtils.addressToBytes(spec.mac);
                    mac[0] = (byte) 0xDA;
                    mac[1] = (byte) 0x7E;
                    mac[5] = (byte) (mac[5] + smartKeysMade);
                    smartKeys.add(ByteArrayUtils.bytesToAddress(mac));
                }
                keyUpdatePending = true;
                return new Result(0);
            }
            case 0x08: {
                String address = args.length == 6 ? ByteArrayUtils.bytesToAddress(args) : "";
                if (!smartKeys.remove(address)) {
                    return new Result(1);
                }
                keyUpdatePending = true;
                return new Result(0);
            }
            case 0x09:
                if (args.length < 1) {
                    return new Result(1);
                }
                securityMode = args[0] == 1;
                return new Result(0);
            case 0x0B:
                if (args.length < 1) {
                    return new Result(1);
                }
                reversed = args[0] == 1;
                return new Result(0);
            case 0x0C: {
                if (args.length < 2 || passwords.containsKey(args[0] & 0xFF)) {
                    return new Result(1);
                }
                passwords.put(args[0] & 0xFF, new String(args, 1, args.length - 1, StandardCharsets.UTF_8));
                return new Result(0);
            }
            case 0x0D:
                if (args.length < 1) {
                    return new Result(1);
                }
                autoLock = args[0] == 1;
                return new Result(0);
            case 0x0E:
                return new Result(args.length == 1 && passwords.remove(args[0] & 0xFF) != null ? 0 : 1);
            case 0x0F:
                if (args.length < 1) {
                    return new Result(1);
                }
                touchBarDisabled = args[0] == 1;
                return new Result(0);
            case 0x12: {
                int index = 1;
                while (fingerprints.contains(index)) {
                    index++;
                }
                if (index > 100) {
                    return new Result(1);
                }
                enrolIndex = index;
                enrolProgress = 0;
                return new Result(0);
            }
            case 0x13:
                return new Result(args.length == 1 && fingerprints.remove(args[0] & 0xFF) ? 0 : 1);
            case 0x14:
                return new Result(0, indexList(new ArrayList<>(fingerprints)));
            case 0x16:
                if (args.length < 1) {
                    return new Result(1);
                }
                resetKeyDisabled = args[0] == 1;
                return new Result(0);
            case 0x17: {
                Result r = new Result(0);
                r.then = THEN_DFU;
                return r;
            }
            case 0x19:
                return new Result(0, edStatus());
            case 0x1B:
                return new Result(0, indexList(new ArrayList<>(passwords.keySet())));
            case 0x1C:
                // The accessories bound to the lock (smart keys, parts) are let go.
                if (!smartKeys.isEmpty()) {
                    smartKeys.clear();
                    keyUpdatePending = true;
                }
                return new Result(0);
            default:
                return new Result(1);
        }
    }

    private void after(int command, Result result) {
        if (result.error != 0) {
            return;
        }
        if (result.then == THEN_RESTART) {
            restart();
        } else if (result.then == THEN_FACTORY_RESET) {
            factoryReset();
            restart();
        } else if (result.then == THEN_DFU) {
            // The lock comes back as its DFU bootloader, on the MAC + 1.
            restart();
            bootloader = new Bootloader();
            StandInRadio.register(bootloader);
        }
    }

    private void factoryReset() {
        bound = false;
        bindingMode = false;
        authKey = spec.isSModel() ? null : HexUtils.hexToBytes(spec.key);
        locked = true;
        securityMode = false;
        reversed = false;
        autoLock = false;
        touchBarDisabled = false;
        resetKeyDisabled = false;
        trimmed = false;
        fingerprints.clear();
        passwords.clear();
        smartKeys.clear();
        keyUpdatePending = false;
    }

    private static byte[] indexList(List<Integer> indexes) {
        byte[] data = new byte[indexes.size() + 1];
        data[0] = (byte) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            data[i + 1] = (byte) (int) indexes.get(i);
        }
        return data;
    }

    /** The status list of the ED GetDeviceStatus reply: type, one length byte, value. */
    private byte[] edStatus() {
        return ByteUtils.concat(
                tlv(0x01, flag(bound)),
                tlv(0x03, flag(securityMode)),
                tlv(0x04, ByteUtils.toBytes(lockCounts, false)),
                tlv(0x05, ByteUtils.toBytes(battery, false)),
                tlv(0x06, flag(false)),
                tlv(0x07, flag(false)),
                tlv(0x08, firmwareVersion.getBytes(StandardCharsets.UTF_8)),
                tlv(0x09, flag(reversed)),
                tlv(0x0A, flag(autoLock)),
                tlv(0x0C, flag(touchBarDisabled)),
                tlv(0x0F, flag(resetKeyDisabled)));
    }

    private static byte[] flag(boolean on) {
        return new byte[]{(byte) (on ? 1 : 0)};
    }

    private static AesCipher cipher(byte[] key) {
        AesCipher cipher = new AesCipher();
        cipher.setKey(key);
        return cipher;
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    // ---------------------------------------------------------------------------------------------
    // Firmware

    /** S models: Quintic OTA on the lock's own address. Others only in their bootloader. */
    @Override
    public void updateFirmware(File firmware, StandInRadio.FirmwareListener listener) {
        if (!spec.isSModel()) {
            listener.onFailed("not in DFU mode");
            return;
        }
        transfer(firmware, listener, null);
    }

    /** Takes the image in ten parts, reporting each, then runs the new version. */
    private void transfer(final File firmware, final StandInRadio.FirmwareListener listener,
                          final Bootloader from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String version;
                try {
                    version = imageVersion(firmware);
                    long size = firmware.length();
                    long step = Math.max(1, size / 10);
                    try (InputStream in = new FileInputStream(firmware)) {
                        byte[] buffer = new byte[(int) Math.min(step, 64 * 1024)];
                        long done = 0;
                        int n;
                        int reported = 0;
                        while ((n = in.read(buffer)) > 0) {
                            done += n;
                            int percent = (int) (done * 100 / Math.max(1, size));
                            if (percent >= reported + 10 && percent < 100) {
                                reported = percent - percent % 10;
                                listener.onProgress(reported);
                                Thread.sleep(20);
                            }
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    listener.onFailed(e.toString());
                    return;
                }
                if (version == null) {
                    listener.onFailed("the image names no version");
                    return;
                }
                synchronized (StandInLock.this) {
                    firmwareVersion = version;
                    if (from != null && bootloader == from) {
                        bootloader = null;
                    }
                }
                if (from != null) {
                    StandInRadio.unregister(from.getMac());
                }
                listener.onProgress(100);
                listener.onCompleted();
            }
        }, "lock-firmware-" + spec.mac).start();
    }

    private static final Pattern VERSION_LINE = Pattern.compile("version=([0-9A-Za-z._-]+)");
    private static final Pattern NAME_NUMBER = Pattern.compile("([0-9]+(?:\\.[0-9]+)*)(?!.*[0-9])");

    private static String imageVersion(File firmware) throws IOException {
        byte[] head = new byte[512];
        int n;
        try (InputStream in = new FileInputStream(firmware)) {
            n = Math.max(0, in.read(head));
        }
        Matcher m = VERSION_LINE.matcher(new String(head, 0, n, StandardCharsets.ISO_8859_1));
        if (m.find()) {
            return m.group(1);
        }
        String name = firmware.getName();
        int dot = name.lastIndexOf('.');
        m = NAME_NUMBER.matcher(dot > 0 ? name.substring(0, dot) : name);
        return m.find() ? m.group(1) : null;
    }

    /** The lock's DFU bootloader: advertises at the MAC + 1 and takes one firmware image. */
    private final class Bootloader implements StandInRadio.Device {
        private final String mac;

        Bootloader() {
            byte[] bytes = ByteArrayUtils.addressToBytes(spec.mac);
            bytes[5] = (byte) (bytes[5] + 1);
            mac = ByteArrayUtils.bytesToAddress(bytes);
        }

        @Override
        public String getMac() {
            return mac;
        }

        @Override
        public StandInRadio.Advertisement advertise() {
            byte[] name = "DfuTarg".getBytes(StandardCharsets.US_ASCII);
            byte[] record = ByteUtils.concat(new byte[]{2, 0x01, 0x06},
                    new byte[]{(byte) (name.length + 1), 0x09}, name);
            return new StandInRadio.Advertisement(mac, "DfuTarg", -50, record);
        }

        @Override
        public boolean onConnect(StandInRadio.Link link) {
            return false;
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public boolean onNotify(UUID service, UUID characteristic, boolean enabled) {
            return false;
        }

        @Override
        public boolean onWrite(UUID service, UUID characteristic, byte[] value) {
            return false;
        }

        @Override
        public byte[] onRead(UUID service, UUID characteristic) {
            return null;
        }

        @Override
        public void updateFirmware(File firmware, StandInRadio.FirmwareListener listener) {
            transfer(firmware, listener, this);
        }
    }
}
