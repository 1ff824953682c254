/*
 * A LitePal row with four String fields and plain accessors. Each row ties one action and the time
 * it happened to a user and a device. Nothing here orders, validates or deduplicates rows.
 */
package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * An operation on a lock waiting to be uploaded to the server (queued while offline).
 */
public class UploadingLog extends LitePalSupport implements Serializable {
    private String userId;
    private String deviceId;
    /**
     * This is stored as a String, so sorting rows by it compares text, not times.
     */
    private String logTime;
    /**
     * The action is an opaque String; this class does not interpret it.
     */
    private String action;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
