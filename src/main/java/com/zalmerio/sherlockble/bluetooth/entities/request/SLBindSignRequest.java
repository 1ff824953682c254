package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Sends the stock challenge for the device to sign.
 */
public class SLBindSignRequest extends SLRequest {
    byte[] challengeData;

    public SLBindSignRequest(byte[] challengeData) {
        super(CommandType.BindSign);
        this.challengeData = challengeData;
    }

    public byte[] getChallengeData() {
        return challengeData;
    }
}
