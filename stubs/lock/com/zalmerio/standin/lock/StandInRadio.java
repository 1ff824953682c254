// Stand-in radio (no Bluetooth hardware here): the one place where the client stand-ins
// (BluetoothKit, RxAndroidBle, Nordic DFU, Quintic OTA) meet the stand-in lock devices.
package com.zalmerio.standin.lock;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A registry of stand-in devices in radio range, and the calls a BLE client makes on them.
 *
 * <p>Client side (the library stand-ins call these): {@link #scan()}, {@link #connect},
 * {@link #disconnect}, {@link #isConnected}, {@link #setNotify}, {@link #write}, {@link #read},
 * {@link #updateFirmware}, {@link #isEnabled}. Every call is synchronous and thread-safe; the
 * client stand-ins move results onto the threads their callers expect (BluetoothKit: the main
 * looper).
 *
 * <p>Device side (a stand-in lock implements {@link Device} and is put in range with
 * {@link #register}):
 * <ul>
 * <li>{@link Device#advertise()} is asked on every scan; return {@code null} to stay silent. The
 *     {@link Advertisement#scanRecord} holds raw AD structures (length, type, payload ...), e.g.
 *     type 0xFF manufacturer data for names starting {@code SherLock_}.</li>
 * <li>{@link Device#onConnect(Link)} is called on connect; return false to refuse (the client sees
 *     a failed connect). Keep the {@link Link}: {@link Link#notify} sends a notification value to
 *     the client (only delivered while the client has notifications on for that characteristic),
 *     {@link Link#drop()} ends the link from the device side (the client sees a disconnect).</li>
 * <li>{@link Device#onWrite} receives every written value (the SDK writes 20-byte chunks of its
 *     ED/EF frames to the write characteristic, waiting for each write to succeed); the device
 *     reassembles, answers through {@link Link#notify}. Return false to fail the write.</li>
 * <li>{@link Device#onNotify} is told when the client turns notifications on or off (an EF lock
 *     starts its 10001 auth request once they are on).</li>
 * <li>{@link Device#onDisconnect()} is called when the client disconnects (not after
 *     {@link Link#drop()}).</li>
 * <li>{@link Device#updateFirmware} receives a firmware file (Nordic DFU / Quintic OTA) and reports
 *     through the {@link FirmwareListener}: onProgress(0..100), then onCompleted or onFailed.
 *     It may report from any thread, also after returning.</li>
 * </ul>
 * Protocol helpers the lock needs (ED/EF framing, checksum and parity, AES, key derivation, nonce
 * transform) live in the SDK's own classes: {@code SLPacket}, {@code Packet}, {@code AesCipher}
 * ({@code transform}), {@code AuthCipher}, {@code crypto.BleScanner.deriveKey}, {@code ByteUtils},
 * {@code HexUtils}, {@code ByteArrayUtils} in {@code com.zalmerio.sherlockble.bluetooth}.
 *
 * A client that addresses characteristics by UUID alone (RxAndroidBle) passes a null service.
 *
 * <p>Without registered devices: a scan finds nothing, connect fails, writes fail, firmware
 * updates fail with "device not found".
 */
public final class StandInRadio {

    /** One advertisement seen by a scan. */
    public static final class Advertisement {
        public final String mac;
        public final String name;
        public final int rssi;
        /** Raw AD structures: [len][type][payload len-1 bytes] ... */
        public final byte[] scanRecord;

        public Advertisement(String mac, String name, int rssi, byte[] scanRecord) {
            this.mac = mac;
            this.name = name;
            this.rssi = rssi;
            this.scanRecord = scanRecord;
        }
    }

    /** The device's side of one connection. */
    public interface Link {
        /** Sends a notification value on a characteristic to the connected client. */
        void notify(UUID service, UUID characteristic, byte[] value);

        /** Ends the link from the device side. */
        void drop();
    }

    /** Firmware transfer progress, reported by the device. */
    public interface FirmwareListener {
        void onProgress(int percent);

        void onCompleted();

        void onFailed(String reason);
    }

    /** A stand-in device in radio range. */
    public interface Device {
        /** The device's MAC address, upper case with colons (AA:BB:CC:DD:EE:FF). */
        String getMac();

        /** What the device advertises now, or null when it does not advertise. */
        Advertisement advertise();

        boolean onConnect(Link link);

        void onDisconnect();

        boolean onNotify(UUID service, UUID characteristic, boolean enabled);

        boolean onWrite(UUID service, UUID characteristic, byte[] value);

        byte[] onRead(UUID service, UUID characteristic);

        void updateFirmware(File firmware, FirmwareListener listener);
    }

    /** The client's side of one connection: what the device sends to it. */
    public interface ClientListener {
        void onNotify(String mac, UUID service, UUID characteristic, byte[] value);

        /** The link ended from the device side. */
        void onDropped(String mac);
    }

    private static final Map<String, Device> devices = new LinkedHashMap<>();
    private static final Map<String, Connection> connections = new LinkedHashMap<>();
    private static boolean enabled = true;

    private StandInRadio() {
    }

    private static final class Connection implements Link {
        final String mac;
        final ClientListener client;
        final List<String> notifying = new ArrayList<>();
        boolean open = true;

        Connection(String mac, ClientListener client) {
            this.mac = mac;
            this.client = client;
        }

        @Override
        public void notify(UUID service, UUID characteristic, byte[] value) {
            synchronized (StandInRadio.class) {
                if (!open || !(notifying.contains(service + "/" + characteristic)
                        || notifying.contains("null/" + characteristic))) {
                    return;
                }
            }
            client.onNotify(mac, service, characteristic, value == null ? new byte[0] : value.clone());
        }

        @Override
        public void drop() {
            synchronized (StandInRadio.class) {
                if (!open) {
                    return;
                }
                open = false;
                connections.remove(mac);
            }
            client.onDropped(mac);
        }
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase();
    }

    /** Puts a device in range (replaces one with the same MAC). */
    public static synchronized void register(Device device) {
        devices.put(key(device.getMac()), device);
    }

    /** Takes a device out of range; an open link to it drops. */
    public static void unregister(String mac) {
        Connection c;
        synchronized (StandInRadio.class) {
            devices.remove(key(mac));
            c = connections.get(key(mac));
        }
        if (c != null) {
            c.drop();
        }
    }

    /** Removes every device and link (between test runs). */
    public static synchronized void reset() {
        devices.clear();
        connections.clear();
        enabled = true;
    }

    /** Whether the phone's Bluetooth is on (on unless a test turns it off). */
    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    /** The advertisements of every device in range that advertises now. */
    public static List<Advertisement> scan() {
        List<Device> inRange;
        synchronized (StandInRadio.class) {
            if (!enabled) {
                return new ArrayList<>();
            }
            inRange = new ArrayList<>(devices.values());
        }
        List<Advertisement> found = new ArrayList<>();
        for (Device device : inRange) {
            Advertisement adv = device.advertise();
            if (adv != null) {
                found.add(adv);
            }
        }
        return found;
    }

    /** Opens a link; false when Bluetooth is off, no such device is in range or it refuses. */
    public static boolean connect(String mac, ClientListener client) {
        Device device;
        Connection connection;
        synchronized (StandInRadio.class) {
            device = enabled ? devices.get(key(mac)) : null;
            if (device == null) {
                return false;
            }
            if (connections.containsKey(key(mac))) {
                return true;
            }
            connection = new Connection(key(mac), client);
            connections.put(key(mac), connection);
        }
        if (!device.onConnect(connection)) {
            synchronized (StandInRadio.class) {
                connection.open = false;
                connections.remove(key(mac));
            }
            return false;
        }
        return true;
    }

    /** Closes the link from the client side; false when there was none. */
    public static boolean disconnect(String mac) {
        Device device;
        synchronized (StandInRadio.class) {
            Connection c = connections.remove(key(mac));
            if (c == null) {
                return false;
            }
            c.open = false;
            device = devices.get(key(mac));
        }
        if (device != null) {
            device.onDisconnect();
        }
        return true;
    }

    public static synchronized boolean isConnected(String mac) {
        return connections.containsKey(key(mac));
    }

    /** Turns notifications of a characteristic on or off; false without a link. */
    public static boolean setNotify(String mac, UUID service, UUID characteristic, boolean on) {
        Device device;
        synchronized (StandInRadio.class) {
            Connection c = connections.get(key(mac));
            device = devices.get(key(mac));
            if (c == null || device == null) {
                return false;
            }
            String id = service + "/" + characteristic;
            c.notifying.remove(id);
            if (on) {
                c.notifying.add(id);
            }
        }
        return device.onNotify(service, characteristic, on);
    }

    /** Writes a value to a characteristic; false without a link or when the device refuses. */
    public static boolean write(String mac, UUID service, UUID characteristic, byte[] value) {
        Device device = linkedDevice(mac);
        return device != null && device.onWrite(service, characteristic, value == null ? new byte[0] : value.clone());
    }

    /** Reads a characteristic; null without a link. */
    public static byte[] read(String mac, UUID service, UUID characteristic) {
        Device device = linkedDevice(mac);
        return device == null ? null : device.onRead(service, characteristic);
    }

    /** Hands a firmware file to the device with that MAC (no link needed, DFU connects itself). */
    public static void updateFirmware(String mac, File firmware, FirmwareListener listener) {
        Device device;
        synchronized (StandInRadio.class) {
            device = enabled ? devices.get(key(mac)) : null;
        }
        if (device == null) {
            listener.onFailed("device not found: " + mac);
            return;
        }
        if (firmware == null || !firmware.isFile()) {
            listener.onFailed("firmware file missing: " + firmware);
            return;
        }
        device.updateFirmware(firmware, listener);
    }

    private static synchronized Device linkedDevice(String mac) {
        return connections.containsKey(key(mac)) ? devices.get(key(mac)) : null;
    }
}
