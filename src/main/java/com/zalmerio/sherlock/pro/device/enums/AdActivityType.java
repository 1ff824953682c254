/*
 * Maps each ad activity type to a fixed integer code read through getCode; the codes are 23, 25,
 * 26 and 27, so they are not consecutive.
 */
package com.zalmerio.sherlock.pro.device.enums;

/**
 * 广告活动类型
 */
public enum AdActivityType {
    //BANNER页
    ACTIVITY_BANNER(23),
    //弹窗
    ACTIVITY_DIALOG(25),
    //分享连接
    ACTIVITY_SHARE_URL(26),
    //打开app
    ACTIVITY_OPEN_APP(27);

    private int code;

    AdActivityType(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
