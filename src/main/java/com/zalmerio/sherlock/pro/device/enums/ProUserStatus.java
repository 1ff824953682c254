/*
 * Maps user status to string codes; NORMAL and DISABLE use the same "1" and "9" as the matching
 * ProKeyStatus constants.
 */
package com.zalmerio.sherlock.pro.device.enums;

/**
 *  用户状态
 */
public enum ProUserStatus {
    //正常
    NORMAL("1"),
    //停用
    DISABLE("9");

    private String code;

    ProUserStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
