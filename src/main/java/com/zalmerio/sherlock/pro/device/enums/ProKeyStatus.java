/*
 * Maps key statuses to the odd string codes "1" to "9"; compare against getCode, because ordinal
 * runs from 0 to 4 instead.
 */
package com.zalmerio.sherlock.pro.device.enums;

public enum ProKeyStatus {
    //正常
    NORMAL("1"),
    //已删除
    DELETED("3"),
    //未激活
    INACTIVE("5"),
    //失效
    INVALID("7"),
    //停用
    DISABLE("9");

    private String code;

    ProKeyStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
