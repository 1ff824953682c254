package com.zalmerio.sherlockble.bluetooth.entities;

/**
 * Bind info a device returns: its id2 and serial number.
 */
public class BindInfo {
    public String id2;
    public String sn;

    @Override
    public String toString() {
        return "BindInfo{id2='" + id2 + "', sn='" + sn + "'}";
    }
}
