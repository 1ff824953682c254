package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Asks the device for its bind info (id2, serial number).
 */
public class SLBindInfoRequest extends SLRequest {

    public SLBindInfoRequest() {
        super(CommandType.BindInfo);
    }
}
