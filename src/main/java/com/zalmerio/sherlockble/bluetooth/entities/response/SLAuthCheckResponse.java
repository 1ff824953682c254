package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Reply to the login key: success means logged in.
 */
public class SLAuthCheckResponse extends DeviceResponse {

    public SLAuthCheckResponse(byte errorId, byte responseId) {
        super(CommandType.AuthCheck, errorId, responseId);
    }
}
