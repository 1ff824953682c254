/*
 * Holds the device's reply to BindCheck; the base DeviceResponse keeps its error id and response
 * id.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Reply to the binding key.
 */
public class SLBindCheckResponse extends DeviceResponse {

    public SLBindCheckResponse(byte errorId, byte responseId) {
        super(CommandType.BindCheck, errorId, responseId);
    }
}
