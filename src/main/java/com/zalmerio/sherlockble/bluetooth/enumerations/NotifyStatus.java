/*
 * Represents the notification setting as Enabled "1" or Disabled "3". It is read with fromValue
 * and written with getValue or toString, which return the same code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum NotifyStatus {

    Enabled("1"), //"已开启"
    Disabled("3"); //"已关闭"

    private static final Map<String, NotifyStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (NotifyStatus e : NotifyStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    NotifyStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static NotifyStatus fromValue(String value) {
        // Unlike AutoLockStatus, empty input here defaults to Enabled; unknown non-empty codes
        // return null.
        if (TextUtils.isEmpty(value))
            return NotifyStatus.Enabled;
        return STRING_MAPPING.get(value.toUpperCase());
    }

    public String getValue() {
        return value;
    }
}
