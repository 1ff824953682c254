/*
 * Wraps one byte for the AutoLock command and passes it through unchanged, with no check of its
 * range.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Carries the one-byte setting for CommandType.AutoLock unchanged.
 */
public class AutoLockRequest extends SLRequest {
    byte autoLock;

    public AutoLockRequest(byte autoLock) {
        super(CommandType.AutoLock);
        this.autoLock = autoLock;
    }

    /**
     * Returns the byte exactly as it was given to the constructor.
     */
    public byte getValue() {
        return autoLock;
    }
}
