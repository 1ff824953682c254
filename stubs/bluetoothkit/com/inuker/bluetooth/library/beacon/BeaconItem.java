// Stand-in for BluetoothKit's BeaconItem: one AD structure.
package com.inuker.bluetooth.library.beacon;

public class BeaconItem {
    /** Length byte (type byte plus payload). */
    public final int len;
    /** The AD type (0xFF manufacturer data, 0x16 service data ...). */
    public final int type;
    /** The payload without the length and type bytes. */
    public final byte[] bytes;

    public BeaconItem(int len, int type, byte[] bytes) {
        this.len = len;
        this.type = type;
        this.bytes = bytes;
    }
}
