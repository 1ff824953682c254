// Stand-in for the locks of a run (the locks are an outside party, no hardware here): the one list of
// the locks that exist on a run, with their MACs, serial numbers, models and factory keys. The lock
// stand-in (StandInLock) and the server stand-in (its device stock) both read it.
package com.zalmerio.standin.lock;

import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The run's locks. Each leaves the factory unbound: non-S models (ED frames) are bound by pressing
 * their button and letting the app run the BindInfo/BindSign/BindCheck/BindComplete exchange with
 * the server; S models (EF frames) are bound from the text of their QR label
 * ({@link Spec#qrText()}: md5 UUID, serial number, setup key).
 */
public final class StandInLocks {

    /** One lock as it left the factory. */
    public static final class Spec {
        /** MAC address, upper case with colons. */
        public final String mac;
        /** Serial number; it starts with the model name (DeviceModel.fromSn). */
        public final String sn;
        public final DeviceModel model;
        /**
         * Factory key, 16 bytes as hex. Non-S models: the key the lock signs binding challenges
         * with and logs the app in with (the server hands it out as auth_key). S models: the setup
         * key printed in the QR label.
         */
        public final String key;
        /** S models: the md5 of the device UUID (16 bytes as hex) from the QR label; else "". */
        public final String md5uuid;
        /** The security chip's id the lock reports while binding. */
        public final String id2;
        /** Firmware version at the factory. */
        public final String firmwareVersion;

        Spec(String mac, String sn, DeviceModel model, String key, String md5uuid, String id2,
             String firmwareVersion) {
            this.mac = mac;
            this.sn = sn;
            this.model = model;
            this.key = key;
            this.md5uuid = md5uuid;
            this.id2 = id2;
            this.firmwareVersion = firmwareVersion;
        }

        /** S models speak the EF frames; all others the ED frames. */
        public boolean isSModel() {
            return model == DeviceModel.S1 || model == DeviceModel.S2;
        }

        /** The advertised name: SherLock_ and the last three characters of the serial number. */
        public String name() {
            return "SherLock_" + sn.substring(sn.length() - 3);
        }

        /** The text of an S lock's QR label ("md5uuid sn setupKey"); null for other models. */
        public String qrText() {
            return isSModel() ? md5uuid + " " + sn + " " + key : null;
        }

        /**
         * The lock's signature of a binding challenge (the stock's random_code, sent as its
         * characters): AES under the factory key, as hex. The server checks the signature the
         * app pre-adds with against it.
         */
        public String bindSign(String challenge) {
            return seal(challenge.getBytes(StandardCharsets.UTF_8));
        }

        /** The secret that proves a pre-add to the lock: the signature sealed again, as hex. */
        public String bindSecret(String signHex) {
            byte[] sign = HexUtils.hexToBytes(signHex);
            return sign == null ? "" : seal(sign);
        }

        private String seal(byte[] data) {
            AesCipher cipher = new AesCipher();
            cipher.setKey(HexUtils.hexToBytes(key));
            return HexUtils.bytesToHex(cipher.encrypt(data));
        }
    }

    private static final List<Spec> LOCKS = Collections.unmodifiableList(new ArrayList<Spec>() {{
        add(new Spec("C8:FD:19:5A:01:10", "G1A1901010010", DeviceModel.G1,
                "3A9F0C2E7B41D85A6C13E09F4B27D6A1", "", "ID2G1A1901010010", "1.0.3"));
        add(new Spec("C8:FD:19:5A:01:20", "F1A1901010020", DeviceModel.F1,
                "5C0E8B7D13A246F09E3B2C7D8A61F405", "", "ID2F1A1901010020", "2.1.0"));
        add(new Spec("C8:FD:19:5A:01:30", "SF1A190101030", DeviceModel.SF1,
                "91D2E47A0C3B58F6A7E1046C2D9B83F5", "", "ID2SF1A190101030", "1.2.0"));
        add(new Spec("C8:FD:19:5A:02:10", "S1A1901020010", DeviceModel.S1,
                "7E25A9C04D1B36F8E2A05C9D1B47F360", "0F8A6D2C91E347B5A6C0D1E2F3049B7A", "", "105"));
        add(new Spec("C8:FD:19:5A:02:20", "S2A1901020020", DeviceModel.S2,
                "B4C1D07E29A5F3468C0E1B7A5D93E2F1", "6A1B2C3D4E5F60718293A4B5C6D7E8F9", "", "107"));
    }});

    private static final Map<String, StandInLock> IN_RANGE = new LinkedHashMap<>();

    private StandInLocks() {
    }

    /** Every lock of the run. */
    public static List<Spec> all() {
        return LOCKS;
    }

    /** The lock with this MAC (any case), or null. */
    public static Spec byMac(String mac) {
        for (Spec spec : LOCKS) {
            if (spec.mac.equalsIgnoreCase(mac)) {
                return spec;
            }
        }
        return null;
    }

    /** The S lock with this md5 UUID (any case), or null. */
    public static Spec byMd5uuid(String md5uuid) {
        for (Spec spec : LOCKS) {
            if (!spec.md5uuid.isEmpty() && spec.md5uuid.equalsIgnoreCase(md5uuid)) {
                return spec;
            }
        }
        return null;
    }

    /**
     * Puts every lock of the run in radio range (StandInRadio), each built once per process and
     * keeping its state from then on, as the real locks keep theirs between app starts.
     */
    public static synchronized void putInRange() {
        for (Spec spec : LOCKS) {
            StandInLock lock = IN_RANGE.get(spec.mac);
            if (lock == null) {
                lock = new StandInLock(spec);
                IN_RANGE.put(spec.mac, lock);
            }
            StandInRadio.register(lock);
        }
    }

    /** The lock in range with this MAC (after putInRange), e.g. to press its button; or null. */
    public static synchronized StandInLock lock(String mac) {
        Spec spec = byMac(mac);
        return spec == null ? null : IN_RANGE.get(spec.mac);
    }
}
