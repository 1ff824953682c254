package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Tells the device that binding is complete.
 */
public class SLBindCompleteRequest extends SLRequest {

    public SLBindCompleteRequest() {
        super(CommandType.BindComplete);
    }
}
