/*
 * Listener for lock commands and authentication, receiving codes, auth data, key-update requests,
 * responses, status, battery events and errors. SherlockBluetooth.sendCommand calls onError2 when
 * config keys are missing. isBound and getAuthEntity are queries the listener answers rather than
 * events.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth;

import com.zalmerio.sherlockble.bluetooth.entities.DeviceAuthEntity;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;

public interface SherlockListener {

    void onCode(int code);

    void onAuth(DeviceAuthEntity authEntity);

    void onKeyUpdate(SKeyUpdateRequest request);

    void onResponse(DeviceResponse resp);

    void onStatus(GetDeviceStatusResponse deviceStatusResponse);

    void onBattery(BatteryStatus batteryStatus);

    void onError2(CommandSendException e);

    boolean isBound();

    DeviceAuthEntity getAuthEntity();
}
