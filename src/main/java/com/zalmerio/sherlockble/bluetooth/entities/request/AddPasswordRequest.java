package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Stores a password under an index (both as entered, the index as decimal text).
 */
public class AddPasswordRequest extends SLRequest {
    String index;
    String password;

    public AddPasswordRequest(String index, String password) {
        super(CommandType.AddPassword);
        this.index = index;
        this.password = password;
    }

    public String getIndex() {
        return index;
    }

    public String getPassword() {
        return password;
    }
}
