/*
 * Holds the device's reply to the AuthNonce command: an error id, a response id and the raw nonce
 * bytes.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Reply to the nonce request: the nonce bytes.
 */
public class SLAuthNonceResponse extends DeviceResponse {
    byte[] nonceData;

    public SLAuthNonceResponse(byte errorId, byte responseId, byte[] nonceData) {
        // The nonce array is stored as given, not copied.
        super(CommandType.AuthNonce, errorId, responseId);
        this.nonceData = nonceData;
    }

    public byte[] getNonceData() {
        return nonceData;
    }
}
