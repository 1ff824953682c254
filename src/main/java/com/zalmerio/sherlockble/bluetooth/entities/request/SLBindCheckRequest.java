package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Sends the binding key (the pre-add secret from the server).
 */
public class SLBindCheckRequest extends SLRequest {
    byte[] bindingKeyData;

    public SLBindCheckRequest(byte[] bindingKeyData) {
        super(CommandType.BindCheck);
        this.bindingKeyData = bindingKeyData;
    }

    public byte[] getBindingKeyData() {
        return bindingKeyData;
    }
}
