/*
 * Holds an identity and a status, both public unvalidated strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceSupremeResp {
    public String identity;
    public String status;
}
