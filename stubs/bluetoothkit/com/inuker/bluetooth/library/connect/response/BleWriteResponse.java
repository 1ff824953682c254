// Stand-in for BluetoothKit's BleWriteResponse: code 0 when the write succeeded.
package com.inuker.bluetooth.library.connect.response;

public abstract class BleWriteResponse {
    public abstract void onResponse(int code);
}
