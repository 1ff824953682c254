/*
 * Carries the login key bytes for the AuthCheck command.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Logs in with the login key.
 */
public class SLAuthCheckRequest extends SLRequest {
    byte[] loginKeyData;

    /**
     * The array is kept, not copied, so later changes to it show through in this request.
     */
    public SLAuthCheckRequest(byte[] loginKeyData) {
        super(CommandType.AuthCheck);
        this.loginKeyData = loginKeyData;
    }

    public byte[] getLoginKeyData() {
        return loginKeyData;
    }
}
