/*
 * Names SUCCESS and seven error outcomes as plain constants with no codes, so only the name and
 * ordinal identify each one.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

public enum OTAResult {

    SUCCESS,

    FILE_ERROR,

    BLUETOOTH_ERROR,

    CONNECT_DEVICE_ERROR,

    NOT_SUPPORT_OTA_ERROR,

    SENDING_ERROR,

    SCANNING_TIME_OUT,

    SCANNING_NO_DEVICE_FOUND,
}
