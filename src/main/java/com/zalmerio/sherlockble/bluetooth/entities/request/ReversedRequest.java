/*
 * Tags a request with CommandType.Reversed through SLRequest and carries the one raw byte that
 * getValue returns.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class ReversedRequest extends SLRequest {
    byte reversed;

    public ReversedRequest(byte reversed) {
        super(CommandType.Reversed);
        this.reversed = reversed;
    }

    public byte getValue() {
        return reversed;
    }
}
