// Stand-in for BluetoothKit's BleConnectResponse: connect result, 0 with the GATT profile on success.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
