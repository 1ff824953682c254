/*
 * Holds a lock_id and an auth_key, both plain public strings.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

public class DeviceActiveResp {
    public String lock_id;
    public String auth_key;
}
