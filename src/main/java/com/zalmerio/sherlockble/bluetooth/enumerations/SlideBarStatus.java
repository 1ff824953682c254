/*
 * Represents the slide-bar setting as Enabled "1" or Disabled "3", parsed by fromValue and emitted
 * by toString.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum SlideBarStatus {

    Enabled("1"), //"已开启"
    Disabled("3"); //"已关闭"

    private static final Map<String, SlideBarStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (SlideBarStatus e : SlideBarStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    SlideBarStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static SlideBarStatus fromValue(String value) {
        // Empty or null input reads as Enabled; an unlisted non-empty code returns null.
        if (TextUtils.isEmpty(value))
            return SlideBarStatus.Enabled;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
