/*
 * Identifies device models in two ways: fromValue parses a model code such as "101" or "m1", and
 * fromSn infers the model from a serial-number prefix. None, with code "0", is the result for
 * empty input to either method, and toString and getValue both return the code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum DeviceModel {

    None("0"), //没有设备
    M1("m1"), //门铃
    S1("101"), //指纹锁
    S2("102"), //密码锁
    G1("201"), //智能返璞
    P2("302"), //智能互感
    A1("401"), //智能百变
    D1("601"), //智能路人甲
    F1("501"), //智能无暇
    SG1("901"), //智能夺命剑
    SF1("801"); //智能天外来客


    private static final Map<String, DeviceModel> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        // M1's lowercase code is stored uppercased as "M1", and fromValue also uppercases its
        // input, so both "m1" and "M1" resolve to M1.
        for (DeviceModel e : DeviceModel.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    DeviceModel(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public static DeviceModel fromValue(String value) {
        if (TextUtils.isEmpty(value))
            return DeviceModel.None;
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public static DeviceModel fromSn(String sn) {
        if (TextUtils.isEmpty(sn))
            return DeviceModel.None;
        // Uppercasing first makes the prefix checks case-insensitive: "sf1-0042" becomes
        // "SF1-0042", fails the five two-letter checks and matches SF1. Any other prefix returns
        // None.
        sn = sn.toUpperCase();
        if (sn.startsWith("S1"))
            return DeviceModel.S1;
        if (sn.startsWith("S2"))
            return DeviceModel.S2;
        if (sn.startsWith("G1"))
            return DeviceModel.G1;
        if (sn.startsWith("F1"))
            return DeviceModel.F1;
        if (sn.startsWith("P2"))
            return DeviceModel.P2;
        if (sn.startsWith("SF1"))
            return DeviceModel.SF1;
        if (sn.startsWith("SG1"))
            return DeviceModel.SG1;
        return DeviceModel.None;
    }
}
