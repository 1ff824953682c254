// Stand-in for BluetoothKit's SearchResult: one device seen by a scan, its rssi and raw scan record.
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public final Device device;
    public final int rssi;
    public final byte[] scanRecord;

    public SearchResult(String address, String name, int rssi, byte[] scanRecord) {
        this.device = new Device(address, name);
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The remote device (the library holds an android BluetoothDevice; callers read these two). */
    public static class Device {
        private final String address;
        private final String name;

        Device(String address, String name) {
            this.address = address;
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return address;
        }
    }
}
