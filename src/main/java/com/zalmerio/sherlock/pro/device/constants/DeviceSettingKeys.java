/*
 * Key names for the status map uploaded by SherlockDevicePresenter; applyDeviceStatus uses every
 * key except testedKey, split between S-model and other devices.
 */
package com.zalmerio.sherlock.pro.device.constants;

public interface DeviceSettingKeys {
    String firmwareCodeKey = "firmware_code";
    String keyHorizontalityKey = "key_horizontality";
    String keyTiptopKey = "key_tiptop";
    String securityModeKey = "security_mode";
    String batteryKey = "battery";
    String rotationKey = "rotation";
    String allowInitKey = "allow_init";
    String slideBarKey = "slide_bar";
    String batteryStatusKey = "battery_status";
    String autolockKey = "autolock";
    String testedKey = "tested";
}
