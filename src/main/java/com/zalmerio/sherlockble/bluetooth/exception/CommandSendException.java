/*
 * Exception for a command that could not be sent, tied to a SherlockError and the CommandType
 * being sent. Both main constructors copy the error's code into errorCode when the exception is
 * built. Later changes through SherlockError.setErrorCode therefore don't reach an exception that
 * already exists. The message is the error's own text unless one is passed in.
 */
package com.zalmerio.sherlockble.bluetooth.exception;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;

public class CommandSendException extends Exception {
    private SherlockError mSherlockError;
    private int errorCode;
    private String macAddress;
    private CommandType mCommandType;


    public CommandSendException(SherlockError error, CommandType commandType) {
        super(error.getErrorMessage());
        this.mSherlockError = error;
        this.errorCode = error.getErrorCode();
        this.mCommandType = commandType;
    }

    public CommandSendException(SherlockError error, CommandType commandType, String message) {
        super(message);
        this.mSherlockError = error;
        this.errorCode = error.getErrorCode();
        this.mCommandType = commandType;
    }

    public CommandType getCommandType() {
        return mCommandType;
    }

    public void setCommandType(CommandType commandType) {
        this.mCommandType = commandType;
    }

    public SherlockError getSherlockError() {
        return mSherlockError;
    }

    public void setSherlockError(SherlockError sherlockError) {
        this.mSherlockError = sherlockError;
    }

    /**
     * Leaves the error, command type and message null and errorCode 0, so callers must fill them
     * through the setters.
     */
    public CommandSendException() {
        super();
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }


    public String getMacAddress() {
        return macAddress;
    }

    /**
     * macAddress is set only here; no constructor fills it.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
