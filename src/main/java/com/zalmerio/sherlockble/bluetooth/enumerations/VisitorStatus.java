package com.zalmerio.sherlockble.bluetooth.enumerations;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a visitor.
 */
public enum VisitorStatus {
    Normal("1"), Deleted("3"), NotActive("5"), Invalid("7"), Disabled("9");

    private static final Map<String, VisitorStatus> STRING_MAPPING;

    static {
        STRING_MAPPING = new HashMap<String, VisitorStatus>();
        for (VisitorStatus e : values()) {
            // Keys come from toString(), which returns the code, so the map holds "1", "3", "5"
            // and so on, not the constant names.
            STRING_MAPPING.put(e.toString().toUpperCase(), e);
        }
    }

    private final String value;

    /**
     * Creates a new {@link VisitorStatus} object.
     *
     * @param value value
     */
    VisitorStatus(final String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * This method is used to get {@link VisitorStatus} by using it's string value.
     *
     * @param value String value
     * @return {@link VisitorStatus} object
     */
    public static VisitorStatus fromValue(String value) {
        // Null or empty input yields Normal; any other string without a matching code yields null.
        if (TextUtils.isEmpty(value)) {
            return Normal; // 默认正常状态
        }
        return STRING_MAPPING.get(value.toUpperCase());
    }


}
