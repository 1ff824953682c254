/*
 * Holds one lock_id string, which stays null if never assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceAddResp {
    public String lock_id;
}
