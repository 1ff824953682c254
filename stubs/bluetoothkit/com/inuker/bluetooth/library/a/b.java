// Stand-in for BluetoothKit's BeaconItem (called under its obfuscated name a.b here): one AD structure.
package com.inuker.bluetooth.library.a;

public class b {
    /** len: length byte (type byte plus payload). */
    public final int a;
    /** type: the AD type (0xFF manufacturer data, 0x16 service data ...). */
    public final int b;
    /** bytes: the payload without the length and type bytes. */
    public final byte[] c_3;

    public b(int len, int type, byte[] bytes) {
        this.a = len;
        this.b = type;
        this.c_3 = bytes;
    }
}
