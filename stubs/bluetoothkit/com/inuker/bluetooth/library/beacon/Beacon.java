// Stand-in for BluetoothKit's Beacon: splits a scan
// record into its AD structures.
package com.inuker.bluetooth.library.beacon;

import com.inuker.bluetooth.library.beacon.BeaconItem;

import java.util.ArrayList;
import java.util.List;

public class Beacon {
    /** The AD structures (mItems), in order. */
    public final List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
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
            mItems.add(new BeaconItem(len, type, bytes));
            pos += len + 1;
        }
    }
}
