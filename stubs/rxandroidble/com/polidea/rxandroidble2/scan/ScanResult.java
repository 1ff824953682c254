// Stand-in for RxAndroidBle 2's ScanResult; its getters are called under obfuscated letters.
package com.polidea.rxandroidble2.scan;

import com.polidea.rxandroidble2.RxBleDevice;

public class ScanResult {
    private final RxBleDevice device;
    private final int rssi;
    private final ScanRecord scanRecord;

    public ScanResult(RxBleDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = new ScanRecord(scanRecord);
    }

    /** getBleDevice. */
    public RxBleDevice a() {
        return device;
    }

    /** getRssi. */
    public int b() {
        return rssi;
    }

    /** getScanRecord. */
    public ScanRecord e() {
        return scanRecord;
    }
}
