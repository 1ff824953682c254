/*
 * Build-time constants for the common SDK library: a release build with the debug, log and mock
 * switches all false.
 */
package com.zalmerio.sherlock.commonsdk;

public final class CommonSdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zalmerio.sherlock.commonsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18121001;
  public static final String VERSION_NAME = "0.0.3";
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_MOCK = false;
}
