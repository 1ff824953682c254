/*
 * Base for every reply from the device, holding the command type plus error and response bytes.
 * The MAC address is not set by the constructor and stays null until setMacAddress is called.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class DeviceResponse extends Command {
    byte errorId;
    byte responseId;
    String macAddress;

    public DeviceResponse(CommandType commandType, byte errorId, byte responseId) {
        super(commandType);

        this.errorId = errorId;
        this.responseId = responseId;
    }

    public byte getErrorId() {
        return errorId;
    }

    public byte getResponseId() {
        return responseId;
    }

    /**
     * Both bytes must be zero; a zero errorId with responseId 1 still counts as a failure.
     */
    public boolean isSuccess() {
        return errorId == 0 && responseId == 0;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
