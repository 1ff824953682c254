// Stand-in for BluetoothKit's BleGattProfile: the profile of a connected device (its address here;
// callers only log it).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
    private final String address;

    public BleGattProfile(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
