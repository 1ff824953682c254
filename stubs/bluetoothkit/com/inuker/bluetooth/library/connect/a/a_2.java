// Stand-in for BluetoothKit's connect status listener (BleConnectStatusListener, called under its
// obfuscated name connect.a.a_2 here): a(mac, status) with status 0x10 link up, 0x20 link down.
package com.inuker.bluetooth.library.connect.a;

public abstract class a_2 {
    /** Connect status changed: onConnectStatusChanged(mac, status). */
    public abstract void a(String mac, int status);
}
