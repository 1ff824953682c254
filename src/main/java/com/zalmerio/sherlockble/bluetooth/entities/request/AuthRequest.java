package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Auth request an S-model device sends once notifications are on: its MAC and a session key id.
 */
public class AuthRequest extends DeviceResponse {
    byte[] macData;
    byte[] sessionKeyIdData;

    public AuthRequest(byte[] macData, byte[] sessionKeyIdData) {
        super(CommandType.Auth, (byte) 0, (byte) 0);
        this.macData = macData;
        this.sessionKeyIdData = sessionKeyIdData;
    }

    public byte[] getMacData() {
        return macData;
    }

    public byte[] getSessionKeyIdData() {
        return sessionKeyIdData;
    }
}
