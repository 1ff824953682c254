// Stand-in for RxAndroidBle 2's ScanRecord: the raw advertisement bytes.
package com.polidea.rxandroidble2.scan;

public class ScanRecord {
    private final byte[] bytes;

    ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    /** getBytes. */
    public byte[] g() {
        return bytes;
    }
}
