package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Reply of an S-model device to Setup: the 16-byte device uuid data and 24-byte serial number data (zero unless both ids are 0).
 */
public class SetupResponse extends DeviceResponse {
    byte[] deviceUuidData;
    byte[] serialNumberData;

    public SetupResponse(byte errorId, byte responseId, byte[] deviceUuidData, byte[] serialNumberData) {
        super(CommandType.Setup, errorId, responseId);
        this.deviceUuidData = deviceUuidData;
        this.serialNumberData = serialNumberData;
    }

    public byte[] getDeviceUuidData() {
        return deviceUuidData;
    }

    public byte[] getSerialNumberData() {
        return serialNumberData;
    }
}
