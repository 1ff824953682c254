/*
 * Delivers a device response paired with an integer request code.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;

public interface DeviceResponseCallback {

    void onResponse(int requestCode, DeviceResponse response);
}
