// Stand-in for BluetoothKit's BleNotifyResponse: result of enabling notifications, then each value.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID characteristic, byte[] value);

    void onResponse(int code);
}
