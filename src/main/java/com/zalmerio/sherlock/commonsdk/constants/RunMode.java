/*
 * Holds the app's current run mode as one mutable static int that defaults to 10, with predicates
 * that test it against groups of mode codes. setCurrentMode accepts any int without checks, and a
 * value outside the listed codes makes every group predicate false.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public class RunMode {
    public static final int MODE_10 = 10;
    public static final int MODE_11 = 11;

    public static final int MODE_12 = 12;

    public static final int MODE_20 = 20;
    public static final int MODE_21 = 21;

    public static final int MODE_30 = 30;
    public static final int MODE_31 = 31;

    public static final int MODE_50 = 50;
    public static final int MODE_51 = 51;

    public static final int MODE_40 = 40;
    public static final int MODE_41 = 41;

    /**
     * Shared by all callers through the static field; the group checks read it on each call, so
     * they reflect the last setCurrentMode.
     */
    public static int currentMode = MODE_10;

    public static boolean isModeGroupThirty() {
        return currentMode == MODE_30 || currentMode == MODE_31;
    }

    public static boolean isModeTwelve(){
        return currentMode == MODE_12;
    }

    public static boolean isModeGroupTen() {
        return currentMode == MODE_10 || currentMode == MODE_11;
    }

    /**
     * Covers 40, 41, 50 and 51, so it overlaps isModeGroupForty. With mode 41, both return true
     * while isModeGroupFiftyOnly returns false.
     */
    public static boolean isModeGroupFifty() {
        return currentMode == MODE_50 || currentMode == MODE_51 || currentMode == MODE_40 || currentMode == MODE_41;
    }

    public static boolean isModeGroupFiftyOnly() {
        return currentMode == MODE_50 || currentMode == MODE_51;
    }

    public static boolean isModeGroupForty() {
        return currentMode == MODE_40 || currentMode == MODE_41;
    }

    public static boolean isModeGroupTwenty() {
        return currentMode == MODE_20 || currentMode == MODE_21;
    }


    public static int getCurrentMode() {
        return currentMode;
    }

    public static void setCurrentMode(int currentMode) {
        RunMode.currentMode = currentMode;
    }

    /**
     * Tests the argument, not currentMode. It is true for the codes ending in 1 (11, 21, 31, 41
     * and 51) and false for 12 and the codes ending in 0.
     */
    public static boolean isModeSecondary(int runMode) {
        return runMode == MODE_11 || runMode == MODE_21 ||
                runMode == MODE_31 || runMode == MODE_51 || runMode == MODE_41;
    }

}
