/*
 * Records test status as Tested "1" or NotTested "3", converted to and from that code.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum TestedStatus {

    Tested("1"), //已进行质检测试
    NotTested("3"); //未进行质检测试

    private static final Map<String, TestedStatus> STRING_MAPPING = new HashMap<>();
    private final String value;

    static {
        for (TestedStatus e : TestedStatus.values()) {
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    TestedStatus(String value) {this.value = value;}

    public String toString() {
        return value;
    }

    public static TestedStatus fromValue(String value) {
        // An absent value counts as Tested, not NotTested; any unknown non-empty code yields null.
        if (TextUtils.isEmpty(value))
            return TestedStatus.Tested;
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
