// Stand-in for the Quintic OTA library's GATT adapter (vendor jar com.quintic.libota, not served;
// called under its obfuscated name a_2): holds the BluetoothGatt of the device to update.
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;

public class a_2 {
    private BluetoothGatt gatt;

    /** Sets the GATT connection the update runs on; false for null. */
    public boolean a(BluetoothGatt gatt) {
        this.gatt = gatt;
        return gatt != null;
    }

    BluetoothGatt gatt() {
        return gatt;
    }
}
