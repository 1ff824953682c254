package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Deletes the fingerprint stored under an index (decimal text).
 */
public class DeleteFingerprintRequest extends SLRequest {
    String index;

    public DeleteFingerprintRequest(String index) {
        super(CommandType.DeleteFingerprint);
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
