// Stand-in for BluetoothKit's Beacon (called under its obfuscated name a.a_2 here): splits a scan
// record into its AD structures.
package com.inuker.bluetooth.library.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** The AD structures (mItems), in order. */
    public final List<b> b = new ArrayList<>();

    public a_2(byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int len = scanRecord[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xFF;
            byte[] bytes = new byte[len - 1];
            System.arraycopy(scanRecord, pos + 2, bytes, 0, len - 1);
            b.add(new b(len, type, bytes));
            pos += len + 1;
        }
    }
}
