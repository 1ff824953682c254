package com.zalmerio.sherlock.pro.device.enums;

/**
 * Carries no code of its own, so name() and ordinal() change if constants are renamed or
 * reordered.
 */
public enum DeviceSettingsItem {
    NAME, ACCESSORIES_RELATE_DEVICE, ALIAS, BATTERY, QRCODE,
    //自动关门
    AUTO_LOCK,
    //反锁
    REVERSED,
    //安心模式
    SECURITY_MODE,
    //闪锁
    SHAKE_UNLOCK,
    //自动开门
    AUTO_UNLOCK,
    //定时放闸
    TIMING_LOCK,
    //触摸栏
    TOUCH_BAR,
    //重置钥匙事件
    RESET_KEY,
    //校准
    ADJUSTING,
    PASSWORD_SETTING, FINGERPRINT_SETTING,
    //提醒项
    NOTIFY,
    FIRMWARE, OTA_MODE, FIRM_CHECK_TIME, DEFAULT, DELETE
}
