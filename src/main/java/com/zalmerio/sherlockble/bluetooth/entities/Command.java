package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Root of every message exchanged with a device: a command for it, or a reply or report from it.
 * Subclasses that learn their type from the device data assign commandType themselves.
 */
public class Command {
    public CommandType commandType;

    public Command(CommandType commandType) {
        this.commandType = commandType;
    }

    public CommandType getCommandType() {
        return commandType;
    }
}
