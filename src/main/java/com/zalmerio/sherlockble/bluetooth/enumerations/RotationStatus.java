/*
 * Represents rotation direction as Normal "1" or Reversed "3". The code is what toString returns
 * and what fromValue parses.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum RotationStatus {

    Normal("1"), //"正常"
    Reversed("3"); //"反向"

    private static final Map<String, RotationStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (RotationStatus e : RotationStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    RotationStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static RotationStatus fromValue(String value) {
        // Missing input is taken as Normal rotation; other unrecognised codes return null.
        if (TextUtils.isEmpty(value))
            return RotationStatus.Normal;
        return STRING_MAPPING.get(value.toUpperCase());
    }

}
