/*
 * A plain holder for one operation log awaiting upload: user, device, time and action as Strings,
 * plus a nullable Long key. It mirrors UploadingLog's four fields but has no LitePal base, and
 * adds a toString that prints every field.
 */
package com.zalmerio.sherlockpro.old.entity;

/**
 * An operation log waiting to be uploaded.
 */
public class SherlockUploadingLog {
    /**
     * Row key; null until the object is first stored.
     */
    Long _id;
    String userId;
    String deviceId;
    /**
     * Kept as a String, so ordering logs by it compares text rather than times.
     */
    String logTime;
    String action;

    /**
     * Fields print in declaration order, with null shown as "null".
     */
    @Override
    public String toString() {
        return SherlockUploadingLog.class.getSimpleName() + ":{" +
                "_id:" + _id +
                ", userId:" + userId +
                ", deviceId:" + deviceId +
                ", logTime:" + logTime +
                ", action:" + action +
                "}";
    }

    /**
     * A null value marks a log that has not been stored yet. Unboxing it to long in that state
     * throws.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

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
