/*
 * Carries the token, MAC address, serial number and node id, each set once by the constructor in
 * the order the fields are declared.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class DeviceActiveReq {
    public String token;
    public String mac_address;
    public String sn;
    public String node_id;

    public DeviceActiveReq(String token, String mac_address, String sn, String node_id) {
        this.token = token;
        this.mac_address = mac_address;
        this.sn = sn;
        this.node_id = node_id;
    }
}
