/*
 * Exception for a failed bind step, holding a SherlockError and, optionally, the command type, a
 * numeric error code and the device's response. The two message constructors take their text from
 * the argument or from the SherlockError. Every field can be changed through its setter after
 * construction.
 */
package com.zalmerio.sherlockble.bluetooth.exception;

import android.support.annotation.Nullable;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.enums.SherlockError;

public class BindError extends Exception {
    private SherlockError mSherlockError;

    @Nullable
    private int mErrorCode;
    @Nullable
    private DeviceResponse mDeviceResponse;

    private CommandType mCommandType;

    public BindError(SherlockError error) {
        this(error, error.getErrorMessage());
    }

    public BindError(SherlockError error, String message) {
        super(message);
        this.mSherlockError = error;
    }

    /**
     * Sets no message, so getMessage() returns null for this form. Only this constructor fills the
     * command type, code and response; the other constructors leave the code at 0 and both
     * references null.
     */
    public BindError(SherlockError error, CommandType commandType, @Nullable int errorCode,
                     @Nullable DeviceResponse deviceResponse) {
        this.mSherlockError = error;
        this.mCommandType = commandType;
        this.mErrorCode = errorCode;
        this.mDeviceResponse = deviceResponse;
    }

    public SherlockError getSherlockError() {
        return mSherlockError;
    }

    public void setSherlockError(SherlockError sherlockError) {
        this.mSherlockError = sherlockError;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public DeviceResponse getDeviceResponse() {
        return mDeviceResponse;
    }

    public void setDeviceResponse(DeviceResponse deviceResponse) {
        this.mDeviceResponse = deviceResponse;
    }

    public CommandType getCommandType() {
        return mCommandType;
    }

    public void setCommandType(CommandType mCommandType) {
        this.mCommandType = mCommandType;
    }
}
