// Stand-in for BluetoothKit's BluetoothUtils.
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalmerio.standin.lock.StandInRadio;

public class BluetoothUtils {
    private BluetoothUtils() {
    }

    public static boolean isBluetoothEnabled() {
        return StandInRadio.isEnabled();
    }

    /** The device handle for a valid MAC while Bluetooth is on, else null. */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !StandInRadio.isEnabled() || mac == null
                || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            return null;
        }
        return adapter.getRemoteDevice(mac.toUpperCase());
    }
}
