/*
 * Plain record of one device's settings for one user, which Cupboard persists with one column per
 * field. The battery status is held as text and converted to and from the BatteryStatus enum by
 * its accessors. toString prints every field.
 */
package com.zalmerio.sherlockpro.old.entity;

import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;

public class SherlockDeviceSettings {
    /**
     * Cupboard's row key: null until the row is inserted, then the generated id.
     */
    Long _id;
    String userId;
    String deviceId;
    /**
     * Primitive fields default to false or 0 on a new object, so an unset flag reads as false
     * rather than as missing.
     */
    boolean autoLock;
    boolean reversed;
    boolean securityMode;
    boolean timingLock;
    int timingLockTime;
    boolean touchBarDisabled;
    boolean resetKeyDisabled;
    int battery;
    /**
     * Kept as a String so the column stores the enum's text form; the typed accessors below
     * convert it, and reading or writing this field directly skips that conversion.
     */
    String batteryStatus;
    String firmwareVersion;
    boolean keyPush;
    boolean keyTurn;
    boolean tested;
    String updateTime;
    long lastCheckFirmware;
    boolean needUpload;

    @Override
    public String toString() {
        // Output looks like SherlockDeviceSettings:{_id:5, userId:..., ...}; a null field prints
        // as null, and a new field must be added here by hand to appear.
        return SherlockDeviceSettings.class.getSimpleName() +
                ":{" +
                "_id:" + _id +
                ", userId:" + userId +
                ", deviceId:" + deviceId +
                ", autoLock:" + autoLock +
                ", reversed:" + reversed +
                ", securityMode:" + securityMode +
                ", timingLock:" + timingLock +
                ", timingLockTime:" + timingLockTime +
                ", touchBarDisabled:" + touchBarDisabled +
                ", resetKeyDisabled:" + resetKeyDisabled +
                ", battery:" + battery +
                ", batteryStatus:" + batteryStatus +
                ", firmwareVersion:" + firmwareVersion +
                ", keyPush:" + keyPush +
                ", keyTurn:" + keyTurn +
                ", tested:" + tested +
                ", updateTime:" + updateTime +
                ", lastCheckFirmware:" + lastCheckFirmware +
                ", needUpload:" + needUpload +
                "}";
    }

    /**
     * The id is a boxed Long, so a row not yet saved returns null rather than 0.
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

    /**
     * The userId and deviceId setters store any value unchecked, null included.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isAutoLock() {
        return autoLock;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(boolean securityMode) {
        this.securityMode = securityMode;
    }

    public boolean isTimingLock() {
        return timingLock;
    }

    public void setTimingLock(boolean timingLock) {
        this.timingLock = timingLock;
    }

    public int getTimingLockTime() {
        return timingLockTime;
    }

    public void setTimingLockTime(int timingLockTime) {
        this.timingLockTime = timingLockTime;
    }

    public boolean isTouchBarDisabled() {
        return touchBarDisabled;
    }

    public void setTouchBarDisabled(boolean touchBarDisabled) {
        this.touchBarDisabled = touchBarDisabled;
    }

    public boolean isResetKeyDisabled() {
        return resetKeyDisabled;
    }

    public void setResetKeyDisabled(boolean resetKeyDisabled) {
        this.resetKeyDisabled = resetKeyDisabled;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Needs a stored status: a null field makes valueOf throw NullPointerException, and text that
     * names no BatteryStatus constant throws IllegalArgumentException.
     */
    public BatteryStatus getBatteryStatus() {
        return BatteryStatus.valueOf(batteryStatus);
    }

    /**
     * Stores batteryStatus.toString(), which the getter reads back with valueOf, so the pair
     * round-trips only while toString returns the constant's name. A null argument throws
     * NullPointerException.
     */
    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus.toString();
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isKeyPush() {
        return keyPush;
    }

    public void setKeyPush(boolean keyPush) {
        this.keyPush = keyPush;
    }

    public boolean isKeyTurn() {
        return keyTurn;
    }

    public void setKeyTurn(boolean keyTurn) {
        this.keyTurn = keyTurn;
    }

    public boolean isTested() {
        return tested;
    }

    public void setTested(boolean tested) {
        this.tested = tested;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getLastCheckFirmware() {
        return lastCheckFirmware;
    }

    public void setLastCheckFirmware(long lastCheckFirmware) {
        this.lastCheckFirmware = lastCheckFirmware;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }
}
