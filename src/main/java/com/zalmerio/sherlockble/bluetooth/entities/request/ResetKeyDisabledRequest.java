/*
 * Tags a request with CommandType.ResetKeyDisabled through SLRequest and carries the one raw byte
 * that getValue returns.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class ResetKeyDisabledRequest extends SLRequest {
    byte disabled;

    public ResetKeyDisabledRequest(byte disabled) {
        super(CommandType.ResetKeyDisabled);
        this.disabled = disabled;
    }

    public byte getValue() {
        return disabled;
    }
}
