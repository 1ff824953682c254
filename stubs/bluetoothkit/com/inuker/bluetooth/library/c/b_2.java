// Stand-in for BluetoothKit's BluetoothUtils (called under its obfuscated name c.b_2 here).
package com.inuker.bluetooth.library.c;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalmerio.standin.lock.StandInRadio;

public class b_2 {
    private b_2() {
    }

    /** isBluetoothEnabled. */
    public static boolean c() {
        return StandInRadio.isEnabled();
    }

    /** getRemoteDevice(mac): the device handle for a valid MAC while Bluetooth is on, else null. */
    public static BluetoothDevice b(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !StandInRadio.isEnabled() || mac == null
                || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            return null;
        }
        return adapter.getRemoteDevice(mac.toUpperCase());
    }
}
