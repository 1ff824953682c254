/*
 * Maps message action codes "0" through "10" to constants from Other to DisableVisitor, so an
 * action code can be turned into a constant and back.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import java.util.HashMap;
import java.util.Map;

public enum MsgActionType {

    Other("0"), //其他

    Share("1"), //分享临时键
    DeleteKey("2"), //删除密钥
    Unlock("3"), //确认开锁
    Lock("4"), //确认关锁
    UpdateKey("5"), //提醒授权
    AddDevice("6"), //添加新设备
    ResetDevice("7"), //设备重置
    EnableVisitor("8"), // 激活访客
    DeleteVisitor("9"), // 删除访客
    DisableVisitor("10");//禁用访客

    private static final Map<String, MsgActionType> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (MsgActionType e : MsgActionType.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    MsgActionType(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static MsgActionType fromValue(String value) {
        // Lookup is on the exact text: "10" finds DisableVisitor, but "010" returns null, as does
        // any unknown code. A null argument throws.
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
