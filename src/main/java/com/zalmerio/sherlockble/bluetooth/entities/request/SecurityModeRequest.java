/*
 * Tags a request with CommandType.SecurityMode through SLRequest and carries the one raw byte that
 * getValue returns.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class SecurityModeRequest extends SLRequest {
    byte mode;

    public SecurityModeRequest(byte mode) {
        super(CommandType.SecurityMode);
        this.mode = mode;
    }

    public byte getValue() {
        return mode;
    }
}
