/*
 * Holds what an S-model device sends in its init message after auth: the challenge bytes and the
 * status it reports.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;

/**
 * Init request an S-model device sends after auth: a challenge and its status.
 */
public class InitRequest extends DeviceResponse {
    byte[] challengeData;
    DeviceStatus deviceStatus;

    public InitRequest(byte[] challengeData, DeviceStatus deviceStatus) {
        // Error and response id are both 0, because this message is sent by the device rather than
        // being a reply to a command.
        super(CommandType.Init, (byte) 0, (byte) 0);
        this.challengeData = challengeData;
        this.deviceStatus = deviceStatus;
    }

    public byte[] getChallengeData() {
        return challengeData;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
