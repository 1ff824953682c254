// Stand-in for RxAndroidBle 2's BleException: a failed BLE operation.
package com.polidea.rxandroidble2.exceptions;

public class BleException extends RuntimeException {
    public BleException(String message) {
        super(message);
    }
}
