package com.zalmerio.sherlockble.bluetooth.entities;

/**
 * Bind signature a device returns: its id2 and the auth code (hex text).
 */
public class BindSign {
    public String id2;
    public String authCode;

    @Override
    public String toString() {
        return "BindSign{id2='" + id2 + "', authCode='" + authCode + "'}";
    }
}
