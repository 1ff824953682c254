/*
 * Key and event-name constants for device data and device-added notifications.
 */
package com.zalmerio.sherlock.commonsdk.core;

public interface DeviceConstants {

    String DEVICE_KEY = "DEVICE";
    String DEVICE_ADDED_EVENT = "DEVICE/added";
}
