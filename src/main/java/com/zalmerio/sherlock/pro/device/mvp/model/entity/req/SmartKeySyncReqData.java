package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

/**
 * One smart key in the JSON list sent as SmartKeySyncReq.data: its MAC address and name.
 */
public class SmartKeySyncReqData {

    private String mac_address;
    private String name;

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
