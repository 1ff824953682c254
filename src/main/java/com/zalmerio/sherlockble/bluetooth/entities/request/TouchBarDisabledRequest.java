/*
 * Tags a request with CommandType.TouchBarDisabled through SLRequest and carries the one raw byte
 * that getValue returns.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class TouchBarDisabledRequest extends SLRequest {
    byte disabled;

    public TouchBarDisabledRequest(byte disabled) {
        super(CommandType.TouchBarDisabled);
        this.disabled = disabled;
    }

    public byte getValue() {
        return disabled;
    }
}
