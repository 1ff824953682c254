/*
 * Holds the device's reply to BindComplete; the base DeviceResponse keeps its error id and
 * response id.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Reply to bind complete.
 */
public class SLBindCompleteResponse extends DeviceResponse {

    public SLBindCompleteResponse(byte errorId, byte responseId) {
        super(CommandType.BindComplete, errorId, responseId);
    }
}
