/*
 * Turns strings into Long, Integer, Float or Double values without letting a NumberFormatException
 * escape. Each one-argument method passes a zero default to its two-argument twin. The
 * two-argument form tries the matching JDK parse, and on failure logs an info line under TAG and
 * returns the caller's default. isNumeric reuses the two-argument forms with a null default, so a
 * null result marks a failed parse.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import android.util.Log;

/**
 * Parses strings into numbers, returning a default value when parsing fails.
 */
public final class IntUtil {
    public static final String TAG = "m";

    /**
     * Throwing here keeps the class static-only even if the constructor is reached by reflection.
     */
    private IntUtil() {
        throw new AssertionError();
    }


    public static Long parseLong(String value) {
        return IntUtil.parseLong(value, (long) 0);
    }

    /**
     * Long.parseLong takes an optional sign and decimal digits only, so "12.5", "0x1F" or an empty
     * string all return defaultValue.
     */
    public static Long parseLong(String value, Long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Log.i(TAG, "cannot convert the string to the number");
            return defaultValue;
        }
    }

    public static Integer parseInteger(String value) {
        return IntUtil.parseInteger(value, (int) 0);
    }

    public static Integer parseInteger(String value, Integer defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Log.i(TAG, "cannot convert the string to the number");
            return defaultValue;
        }
    }

    public static Float parseFloat(String value) {
        return IntUtil.parseFloat(value, (float) 0);
    }

    /**
     * Float.parseFloat also accepts exponents and surrounding whitespace, so " 1e3 " gives 1000.0
     * rather than the default.
     */
    public static Float parseFloat(String value, Float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            Log.i(TAG, "cannot convert the string to the number");
            return defaultValue;
        }
    }

    public static Double parseDouble(String value) {
        return IntUtil.parseDouble(value, (double) 0);
    }

    public static Double parseDouble(String value, Double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Log.i(TAG, "cannot convert the string to the number");
            return defaultValue;
        }
    }

    /**
     * Tries the narrowest type first and stops at the first success. For "3.5" the integer and
     * long parses fail, the float parse succeeds and the result is true, while "abc" fails all
     * four and gives false.
     */
    public static boolean isNumeric(String value) {
        return (null != IntUtil.parseInteger(value, null)
                || null != IntUtil.parseLong(value, null)
                || null != IntUtil.parseFloat(value, null)
                || null != IntUtil.parseDouble(value, null));
    }
}
