package com.zalmerio.sherlockble.bluetooth.entities;

/**
 * Status a device reports: from the GetDeviceStatus reply (non-S models) or the init request sent
 * after login (S models).
 */
public class DeviceStatus {
    public boolean bound;
    public boolean securityMode;
    public boolean keyPush;
    public boolean keyTurn;
    public boolean reversed;
    public boolean touchBarDisabled;
    public boolean resetKeyDisabled;
    public boolean autoLock;
    public int lockCounts;
    public int battery;
    public String firmwareVersion;
}
