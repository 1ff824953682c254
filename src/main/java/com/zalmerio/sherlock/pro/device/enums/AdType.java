/*
 * Pairs each ad type with a string code: SPLASH is "1" and HOME_PAGE_BANNER is "2", even though
 * they are declared in the reverse order.
 */
package com.zalmerio.sherlock.pro.device.enums;

/**
 * 广告类型枚举
 */
public enum AdType {
    //首页Banner
    HOME_PAGE_BANNER("2"),
    //开屏广告
    SPLASH("1");

    private String code;

    AdType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
