/*
 * LitePal model holding one device's settings and status, keyed by deviceId, which
 * SherlockDbHelper uses as its upsert condition. The fields map to columns of the same names.
 * Primitive fields default to false or 0 until they are set. It is also Serializable, so a whole
 * settings object can be serialized along with its values.
 */
package com.zalmerio.sherlockdb.entity;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DeviceSettings extends LitePalSupport implements Serializable {
    /**
     * LitePal maps a field named id to the table's own id column and fills it when the row is
     * saved.
     */
    @Column(unique = true)
    private long id;
    /**
     * The unique constraint allows at most one settings row per device, which matches saving by
     * deviceId.
     */
    @Column(unique = true)
    private String deviceId;
    /**
     * Stored but not part of the upsert key, so updating a row can overwrite a different userId.
     */
    private String userId;
    /**
     * These flags all start false on a new object, so only values that are set explicitly read as
     * enabled.
     */
    private boolean autoLock;
    private boolean reversed;
    private boolean securityMode; //安全模式
    private boolean timingLock;
    /**
     * A plain int with no range check, 0 when unset.
     */
    private int timingLockTime;
    private boolean touchBarDisabled;
    private boolean resetKeyDisabled;
    private boolean keyPush;
    private boolean keyTurn;
    /**
     * Battery values are plain ints stored as given, 0 until set.
     */
    private int battery;
    private int batteryStatus;
    /**
     * Kept as a string, so nothing here compares or parses versions.
     */
    private String firmwareVersion;
    private boolean tested;
    private boolean needUpdate;
    /**
     * A long that defaults to 0 until the caller records a value.
     */
    private long lastCheckFirmware;
    /**
     * A plain flag kept in the row. Nothing in this class sets or clears it on its own.
     */
    private boolean needUpload;
    /**
     * Stored as a string, with no parsing or format check.
     */
    private String updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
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

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
