package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Deletes the password stored under an index (decimal text).
 */
public class DeletePasswordRequest extends SLRequest {
    String index;

    public DeletePasswordRequest(String index) {
        super(CommandType.DeletePassword);
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
