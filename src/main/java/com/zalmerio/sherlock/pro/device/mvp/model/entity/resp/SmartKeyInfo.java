package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

/**
 * One smart key (key fob) of a lock, as listed by /skey/list.
 */
public class SmartKeyInfo {

    public String skey_id;
    public String name;
    public String mac_address;

    public String getSkey_id() {
        return skey_id;
    }

    public String getName() {
        return name;
    }

    public String getMac_address() {
        return mac_address;
    }
}
