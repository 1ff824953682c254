// Stand-in for BluetoothKit's BleUnnotifyResponse: result of turning notifications off.
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
