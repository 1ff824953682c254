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
        add(new Spec("C8:FD:19:5A:01:40", "G1A1901010040", DeviceModel.G1,
                "D16B4E0A92C7F3582E0B6A9C41D7F35E", "", "ID2G1A1901010040", "1.0.3"));
        // Kept for the device home: an S lock whose batteries run low.
        add(new Spec("C8:FD:19:5A:02:80", "S2A1901020080", DeviceModel.S2,
                "5A0D8C3E6F1B92474E2A7C0D9B3F5168", "8E1C5A3F7B0D24699D3F1B7E5C0A2846", "", "107"));
        add(new Spec("C8:FD:19:5A:01:30", "SF1A190101030", DeviceModel.SF1,
                "91D2E47A0C3B58F6A7E1046C2D9B83F5", "", "ID2SF1A190101030", "1.2.0"));
        add(new Spec("C8:FD:19:5A:02:10", "S1A1901020010", DeviceModel.S1,
                "7E25A9C04D1B36F8E2A05C9D1B47F360", "0F8A6D2C91E347B5A6C0D1E2F3049B7A", "", "105"));
        add(new Spec("C8:FD:19:5A:02:20", "S2A1901020020", DeviceModel.S2,
                "B4C1D07E29A5F3468C0E1B7A5D93E2F1", "6A1B2C3D4E5F60718293A4B5C6D7E8F9", "", "107"));
        // Kept for the lock settings screens (rename, toggles, test, firmware, QR code, delete).
        add(new Spec("C8:FD:19:5A:01:60", "G1A1901010060", DeviceModel.G1,
                "4B8E2F6A0D7C93E15A2B8F4C6E0D9A17", "", "ID2G1A1901010060", "1.0.3"));
        add(new Spec("C8:FD:19:5A:02:40", "S2A1901020040", DeviceModel.S2,
                "8D3F6A1C5E9B02477C1E5A9D3B6F0C28", "3F7B1D9E5A2C60844B8E2D6A0C9F1E57", "", "107"));
        // Kept for the fingerprint and keypad-password screens.
        add(new Spec("C8:FD:19:5A:01:70", "F1A1901010070", DeviceModel.F1,
                "A0C7E3591B4D862F3E9A1C5B7D20F864", "", "ID2F1A1901010070", "2.1.0"));
        add(new Spec("C8:FD:19:5A:01:80", "G1A1901010080", DeviceModel.G1,
                "1F6D3B8A5C0E92474A7C1E3D9B5F0862", "", "ID2G1A1901010080", "1.0.3"));
        // Kept for the keys screens (users, visitors, shares, the lock's log).
        add(new Spec("C8:FD:19:5A:01:90", "G1A1901010090", DeviceModel.G1,
                "5D9A0E3C7B1F48262C6E0A4D8F1B3957", "", "ID2G1A1901010090", "1.0.3"));
        // Kept for the smart-key screens (add, rename, remove a fob).
        add(new Spec("C8:FD:19:5A:02:60", "S2A1901020060", DeviceModel.S2,
                "C61E0B9D47A2F5383D9B6E1A0F4C72D5", "4D0A8E2B6F1C93577A2E5C0B8D4F1A36", "", "107"));
        // Kept for the ads and the home-screen widget.
        add(new Spec("C8:FD:19:5A:01:A0", "G1A1901010100", DeviceModel.G1,
                "9B2E6D0A4C8F13577E3A9C1B5D0F2E64", "", "ID2G1A1901010100", "1.0.3"));
        // Kept for the parts screens: two fingerprint pads (one still in its box, added from the
        // app's screens) and the lock a pad is related to.
        add(new Spec("C8:FD:19:5A:01:B0", "SF1A190101110", DeviceModel.SF1,
                "E2A6C0194D7B35F8B1D4E7A03C6F925B", "", "ID2SF1A190101110", "1.2.0"));
        add(new Spec("C8:FD:19:5A:01:C0", "SF1A190101120", DeviceModel.SF1,
                "4F1B7D3A9E0C62855C2E8A6F0B3D9147", "", "ID2SF1A190101120", "1.2.0"));
        add(new Spec("C8:FD:19:5A:02:70", "S2A1901020070", DeviceModel.S2,
                "7C3E9A15F0B2D4683D1F6B0E9A5C2748", "2B8D4F0A6C1E93575E9B3D7F1A0C4E68", "", "107"));
        // Still in their boxes: added to an account from the app's add-lock screens.
        add(new Spec("C8:FD:19:5A:01:50", "G1A1901010050", DeviceModel.G1,
                "6F2A9D04C8B1E7358A0C4F6B2D91E7A3", "", "ID2G1A1901010050", "1.0.3"));
        add(new Spec("C8:FD:19:5A:02:30", "S2A1901020030", DeviceModel.S2,
                "2E7C05B9A1D4F8634B0A9E2C7D15F6B8", "9C3E1A7B5D2F40618E7A3B9C1D5F2E04", "", "107"));
        add(new Spec("C8:FD:19:5A:02:50", "S2A1901020050", DeviceModel.S2,
                "83D0F6A2C5E9147B3A6D0E8F1C42B975", "E5B7290C4A1D3F86B2E0C7A95D1F4063", "", "107"));
        add(new Spec("C8:FD:19:5A:01:D0", "P2A1901010130", DeviceModel.P2,
                "0B7E3D9A5C1F82646E2A0C8B4D6F1935", "", "ID2P2A1901010130", "1.1.0"));
        // A lock of the Mi range (M1): the add-lock screens only tell the user how it is added.
        add(new Spec("C8:FD:19:5A:03:10", "M1A1901030010", DeviceModel.M1,
                "6C0A2E8D4B1F93573F9D5B1E7A0C2846", "", "ID2M1A1901030010", "1.0.0"));
        // Kept for the parts screens: a keypad pad (SG1), bound to the parts account at set-up.
        add(new Spec("C8:FD:19:5A:01:E0", "SG1A190101140", DeviceModel.SG1,
                "A35D1F7B9E0C24683B7D1A5F9C2E0B46", "", "ID2SG1A190101140", "1.2.0"));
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
