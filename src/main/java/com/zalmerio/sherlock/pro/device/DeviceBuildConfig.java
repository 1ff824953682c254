/*
 * Release build constants for the device module, plus three feature switches, all false. Being
 * compile-time constants, they are inlined into any code that reads them, so a change needs that
 * code recompiled.
 */
package com.zalmerio.sherlock.pro.device;

public final class DeviceBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalmerio.sherlock.pro.device";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 18121001;
    public static final String VERSION_NAME = "0.0.3";
    public static final boolean ENABLE_OPTION_1 = false;
    public static final boolean ENABLE_OPTION_2 = false;
    public static final boolean ENABLE_OPTION_3 = false;
}
