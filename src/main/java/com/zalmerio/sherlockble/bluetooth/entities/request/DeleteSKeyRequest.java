package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Deletes the smart key with the given address bytes.
 */
public class DeleteSKeyRequest extends SLRequest {
    byte[] addressData;

    public DeleteSKeyRequest(byte[] addressData) {
        super(CommandType.DeleteSKey);
        this.addressData = addressData;
    }

    public byte[] getAddressData() {
        return addressData;
    }
}
