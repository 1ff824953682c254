// Stand-in for BluetoothKit's BleWriteResponse (called under its obfuscated name connect.c.i here):
// a(code) with 0 when the write succeeded.
package com.inuker.bluetooth.library.connect.c;

public abstract class i {
    /** Write result: onResponse(code). */
    public abstract void a(int code);
}
