package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * The user's identity on a device (admin, user, ...) and its status as the server reports them;
 * one row per deviceId.
 */
public class DevicePermission extends LitePalSupport implements Serializable {
    private String userId;
    private String deviceId;
    private String identity;
    private String status;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
