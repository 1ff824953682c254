package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Asks the device for a login nonce.
 */
public class SLAuthNonceRequest extends SLRequest {

    public SLAuthNonceRequest() {
        super(CommandType.AuthNonce);
    }
}
