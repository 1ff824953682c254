package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Answer to an S-model auth request (encrypted with the auth key together with a new session key).
 */
public class AuthResponse extends DeviceResponse {

    public AuthResponse(byte errorId, byte responseId) {
        super(CommandType.Auth, errorId, responseId);
    }
}
