// Stand-in for BluetoothKit's BleConnectStatusListener: status 0x10 link up, 0x20 link down.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
