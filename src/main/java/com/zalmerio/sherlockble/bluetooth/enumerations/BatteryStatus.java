/*
 * Four battery levels, each carrying an int status from 0 to 3, returned by getStatus.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

public enum BatteryStatus {

    Normal(0), //正常电量
    Mid(1), //标准电量
    Low(2), //低电量
    Lowest(3); //最低电量

    private int status;

    BatteryStatus(int status) { this.status = status; }

    public int getStatus() {return status;}
}
