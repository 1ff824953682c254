/*
 * Holds a single stock state, Normal with code "1"; fromValue parses that code and toString emits
 * it.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum DeviceStockStatus {

    Normal("1"); //"现货"

    private static final Map<String, DeviceStockStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (DeviceStockStatus e : DeviceStockStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    DeviceStockStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static DeviceStockStatus fromValue(String value) {
        // Empty or null input also yields Normal, so only a non-empty code other than "1" produces
        // null.
        if (TextUtils.isEmpty(value))
            return DeviceStockStatus.Normal;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
