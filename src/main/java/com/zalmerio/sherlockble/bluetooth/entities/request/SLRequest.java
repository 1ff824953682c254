package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * A command sent to a device, built by the connection into a frame of its protocol.
 */
public class SLRequest extends Command {
    public SLRequest(CommandType commandType) {
        super(commandType);
    }
}
