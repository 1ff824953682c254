package com.zalmerio.sherlockblenet.entity.req;

import com.zalmerio.sherlockblenet.entity.SherlockRequest;

/**
 * Body of device/active and parts/active: the bound device and where it goes.
 */
public class DeviceActiveReq extends SherlockRequest {
    public String mac_address;
    public String sn;
    public String node_id;
    public String project_id;

    public DeviceActiveReq(String mac_address, String sn) {
        this.mac_address = mac_address;
        this.sn = sn;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }
}
